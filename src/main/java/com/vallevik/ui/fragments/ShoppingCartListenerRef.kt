/*
 * Mutable property reference to the cart fragment's listener, reading and assigning the field on
 * that fragment directly on each call.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener
import kotlin.jvm.internal.MutablePropertyReference0Impl

class ShoppingCartListenerRef(private val fragment:ShoppingCartFragment) : MutablePropertyReference0Impl(fragment, ShoppingCartFragment::class.java, "listener", "getListener()Lcom/vallevik/listeners/ValleVikListener\$ShoppingCartFragmentListener;", 0) {
    override fun get(): Any? {
        return fragment.listener
    }

    override fun set(value:Any?) {
        // Null or any other type makes the cast throw.
        fragment.listener = value as ValleVikListener.ShoppingCartFragmentListener
    }
}
