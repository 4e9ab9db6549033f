package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener

import k.e.c.m_2

/**
 * Reference to listener_toolbar. Reading it before newInstance has set the lateinit field throws,
 * and set rejects values of another type.
 */
internal class ListenerToolbarReference(receiver: BannerClickFragment) : m_2(receiver,
    BannerClickFragment::class.java, "listener_toolbar",
    "getListener_toolbar\$app_productionRelease()Lcom/vallevik/listeners/ValleVikListener\$setToolbarListener;",
    0) {
    override fun get(): Any? {
        return (receiver as BannerClickFragment).listener_toolbar
    }

    override fun set(value: Any?) {
        (receiver as BannerClickFragment).listener_toolbar = value as ValleVikListener.setToolbarListener
    }
}
