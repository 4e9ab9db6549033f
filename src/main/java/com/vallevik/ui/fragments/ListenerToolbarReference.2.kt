package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener

import k.e.c.m_2

/**
 * Reads and writes the fragment's listener_toolbar through the receiver, by name and getter
 * signature.
 */
class ListenerToolbarReference(receiver : ProductDetailsFragment) : m_2(receiver, ProductDetailsFragment::class.java, "listener_toolbar", "getListener_toolbar()Lcom/vallevik/listeners/ValleVikListener\$setToolbarListener;",0){
    override fun get(): Any? {
        return (this.receiver as ProductDetailsFragment).listener_toolbar
    }

    /**
     * Assigning null or another type fails the cast and throws.
     */
    override fun set(value: Any?) {
        (this.receiver as ProductDetailsFragment).listener_toolbar = value as ValleVikListener.setToolbarListener;
    }

}
