/*
 * Exposes one HomeFragmentBottom's homePageCallbacks as a bound mutable property reference, with
 * get and set forwarding to that field on the receiver.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.HomePageCallbacks

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HomeFragmentBottomPageCallbacksReference(bottom: HomeFragmentBottom) : MutablePropertyReference0Impl(bottom,HomeFragmentBottom::class.java,"homePageCallbacks","getHomePageCallbacks()Lcom/vallevik/listeners/HomePageCallbacks;",0) {

    override fun get(): Any? {
        return (receiver as HomeFragmentBottom).homePageCallbacks
    }

    /**
     * Null is allowed and clears the callbacks, while other types throw ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragmentBottom).homePageCallbacks = value as HomePageCallbacks?
    }

}
