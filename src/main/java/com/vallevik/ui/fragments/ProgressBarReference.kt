/*
 * Binds BannerClickFragment's progressBar field as a mutable property reference for reading and
 * assigning it on the captured fragment.
 */
package com.vallevik.ui.fragments

import com.vallevik.utilities.CustomProgressBar

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ProgressBarReference(receiver: BannerClickFragment) : MutablePropertyReference0Impl(receiver,
    BannerClickFragment::class.java, "progressBar",
    "getProgressBar()Lcom/vallevik/utilities/CustomProgressBar;", 0) {
    override fun get(): Any? {
        // A null field is reported as uninitialized instead of being returned, so callers never
        // receive null.
        return (receiver as BannerClickFragment).progressBar ?: throw UninitializedPropertyAccessException("progressBar")
    }

    override fun set(value: Any?) {
        (receiver as BannerClickFragment).progressBar = value as CustomProgressBar
    }
}
