/*
 * Wraps OffersFragment.listener_toolbar as a mutable property reference, with get and set working
 * directly on the receiver fragment.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener

import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("NO_TYPE_PARAMETERS_ON_PROPERTY")
class OffersFragmentToolbarListenerReference(fragment: OffersFragment) : MutablePropertyReference0Impl(fragment, OffersFragment::class.java, "listener_toolbar", "getListener_toolbar()Lcom/vallevik/listeners/ValleVikListener\$setToolbarListener;", 0) {
    override fun get(): Any? {
        return (receiver as OffersFragment).listener_toolbar
    }

    /**
     * The value is cast to setToolbarListener, so a value of any other type throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as OffersFragment).listener_toolbar = value as ValleVikListener.setToolbarListener
    }
}
