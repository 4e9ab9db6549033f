/*
 * Wraps OffersFragment.listener as a mutable property reference, reading and writing the field on
 * the receiver fragment.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener

import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("NO_TYPE_PARAMETERS_ON_PROPERTY")
class OffersFragmentActivityListenerReference(fragment: OffersFragment) : MutablePropertyReference0Impl(fragment, OffersFragment::class.java, "listener", "getListener()Lcom/vallevik/listeners/ValleVikListener\$CommonFragmentToActivityListeners;", 0) {
    override fun get(): Any? {
        return (receiver as OffersFragment).listener
    }

    /**
     * The value is cast to CommonFragmentToActivityListeners, so a value of any other type throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as OffersFragment).listener = value as ValleVikListener.CommonFragmentToActivityListeners
    }
}
