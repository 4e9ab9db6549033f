/*
 * Wraps one OffersFragment as a mutable property reference whose get and set cast the bound
 * receiver back to OffersFragment and act on its progressBar field at each call.
 */
package com.vallevik.ui.fragments

import com.vallevik.utilities.CustomProgressBar

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reads and writes progressBar, as in OffersFragmentOnDetachProgressBarReference; get throws before onCreateView
 * runs.
 */
@Suppress("NO_TYPE_PARAMETERS_ON_PROPERTY")
class OffersFragmentOnPauseProgressBarReference(fragment: OffersFragment) : MutablePropertyReference0Impl(fragment, OffersFragment::class.java, "progressBar", "getProgressBar()Lcom/vallevik/utilities/CustomProgressBar;", 0) {
    override fun get(): Any? {
        return (receiver as OffersFragment).progressBar
    }

    /**
     * A null or non-CustomProgressBar value fails the non-null cast and throws, so this setter
     * cannot clear the field.
     */
    override fun set(value: Any?) {
        (receiver as OffersFragment).progressBar = value as CustomProgressBar
    }
}
