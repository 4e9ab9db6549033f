/*
 * Wraps one HomeFragmentBottom's commonFragmentToActivityListener as a bound mutable property
 * reference, whose get and set read and write that field on the receiver given at construction.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HomeFragmentBottomActivityListenerReference(bottom: HomeFragmentBottom) : MutablePropertyReference0Impl(bottom,HomeFragmentBottom::class.java,"commonFragmentToActivityListener","getCommonFragmentToActivityListener()Lcom/vallevik/listeners/ValleVikListener\$CommonFragmentToActivityListeners;",0) {

    override fun get(): Any? {
        return (receiver as HomeFragmentBottom).commonFragmentToActivityListener
    }

    /**
     * Null is accepted and clears the listener, while a value of any other type throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragmentBottom).commonFragmentToActivityListener = value as ValleVikListener.CommonFragmentToActivityListeners?
    }

}
