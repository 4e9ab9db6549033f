/*
 * Exposes the listenerProductClickAndCartCounter property of one ProductDetailsFragment as a
 * bound, writable Kotlin property reference, so a holder of the reference can read or replace that
 * fragment's listener.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The property name and getter signature passed to the base class tell Kotlin reflection which
 * member of ProductDetailsFragment this reference stands for.
 */
class ListenerProductClickAndCartCounterReference(receiver : ProductDetailsFragment) : MutablePropertyReference0Impl(receiver, ProductDetailsFragment::class.java, "listenerProductClickAndCartCounter", "getListenerProductClickAndCartCounter()Lcom/vallevik/listeners/ValleVikListener\$CommonFragmentToActivityListeners;",0){
    override fun get(): Any? {
        return (this.receiver as ProductDetailsFragment).listenerProductClickAndCartCounter
    }

    /**
     * The value must be a CommonFragmentToActivityListeners; anything else, or null, fails the
     * cast and throws, so the field is left unchanged.
     */
    override fun set(value: Any?) {
        (this.receiver as ProductDetailsFragment).listenerProductClickAndCartCounter = value as ValleVikListener.CommonFragmentToActivityListeners;
    }

}
