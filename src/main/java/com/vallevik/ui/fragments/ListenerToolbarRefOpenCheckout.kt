/*
 * Property reference bound to one cart fragment's listener_toolbar; every get and set touches that
 * fragment's current value.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener
import kotlin.jvm.internal.MutablePropertyReference0Impl

class ListenerToolbarRefOpenCheckout(private val fragment:ShoppingCartFragment) : MutablePropertyReference0Impl(fragment, ShoppingCartFragment::class.java, "listener_toolbar", "getListener_toolbar()Lcom/vallevik/listeners/ValleVikListener\$setToolbarListener;", 0) {
    override fun get(): Any? {
        return fragment.listener_toolbar
    }

    override fun set(value:Any?) {
        // Null or another type fails the cast with an exception.
        fragment.listener_toolbar = value as ValleVikListener.setToolbarListener
    }
}
