/*
 * Exposes the fragment's listenerProductClick as a readable and writable property reference that
 * reads and writes the fragment's field on every call.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener
import kotlin.jvm.internal.MutablePropertyReference0Impl

class ListenerProductClickRef(private val fragment:ShoppingCartFragment) : MutablePropertyReference0Impl(fragment, ShoppingCartFragment::class.java, "listenerProductClick", "getListenerProductClick()Lcom/vallevik/listeners/ValleVikListener\$CommonFragmentToActivityListeners;", 0) {
    override fun get(): Any? {
        return fragment.listenerProductClick
    }

    override fun set(value:Any?) {
        // Throws if value is null or not that listener type.
        fragment.listenerProductClick = value as ValleVikListener.CommonFragmentToActivityListeners
    }
}
