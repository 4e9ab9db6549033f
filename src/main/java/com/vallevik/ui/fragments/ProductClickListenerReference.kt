/*
 * Binds BannerClickFragment's productClickListener as a mutable property reference, so reading or
 * assigning through it goes straight to that field on the captured fragment.
 */
package com.vallevik.ui.fragments

import com.vallevik.listeners.ValleVikListener

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ProductClickListenerReference(receiver: BannerClickFragment) : MutablePropertyReference0Impl(
    receiver,
    BannerClickFragment::class.java,
    "productClickListener",
    "getProductClickListener\$app_productionRelease()Lcom/vallevik/listeners/ValleVikListener\$CommonFragmentToActivityListeners;",
    0
) {
    override fun get(): Any? {
        return (receiver as BannerClickFragment).productClickListener
    }

    /**
     * Null or a value that is not a CommonFragmentToActivityListeners fails the cast and throws,
     * leaving the field unchanged.
     */
    override fun set(value: Any?) {
        (receiver as BannerClickFragment).productClickListener =
            value as ValleVikListener.CommonFragmentToActivityListeners
    }
}
