/*
 * Exposes one fragment's listener_toolbar field as a bound mutable property reference: get casts
 * the captured receiver back to its fragment class and returns the field, and set casts the value
 * to the toolbar listener type and stores it.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ListenerToolbarReference(receiver: BannerClickFragment) : MutablePropertyReference0Impl(receiver,
    BannerClickFragment::class.java, "listener_toolbar",
    "getListener_toolbar\$app_productionRelease()Lcom/vallevik/listeners/ValleVikListener\$setToolbarListener;",
    0) {
    override fun get(): Any? {
        return (receiver as BannerClickFragment).listener_toolbar
    }

    /**
     * A null or wrongly typed value fails this cast and throws before the field changes.
     */
    override fun set(value: Any?) {
        (receiver as BannerClickFragment).listener_toolbar = value as ValleVikListener.setToolbarListener
    }
}

/**
 * Same pattern for ProductDetailsFragment, whose getter signature string has no name suffix.
 */
class ListenerToolbarReference2(receiver : ProductDetailsFragment) : MutablePropertyReference0Impl(receiver, ProductDetailsFragment::class.java, "listener_toolbar", "getListener_toolbar()Lcom/vallevik/listeners/ValleVikListener\$setToolbarListener;",0){
    override fun get(): Any? {
        return (this.receiver as ProductDetailsFragment).listener_toolbar
    }

    override fun set(value: Any?) {
        (this.receiver as ProductDetailsFragment).listener_toolbar = value as ValleVikListener.setToolbarListener;
    }

}
