/*
 * Wraps the progressBar property of one ProductDetailsFragment as a bound, writable property
 * reference: get returns the fragment's current CustomProgressBar and set replaces it.
 */
package com.vallevik.ui.fragments

import com.vallevik.utilities.CustomProgressBar

import kotlin.jvm.internal.MutablePropertyReference0Impl

class OnDetachProgressBarReference(receiver : ProductDetailsFragment) : MutablePropertyReference0Impl(receiver, ProductDetailsFragment::class.java, "progressBar", "getProgressBar()Lcom/vallevik/utilities/CustomProgressBar;",0){
    override fun get(): Any? {
        return (this.receiver as ProductDetailsFragment).progressBar
    }

    /**
     * A value that is not a CustomProgressBar, or null, throws at the cast before the field is
     * written.
     */
    override fun set(value: Any?) {
        (this.receiver as ProductDetailsFragment).progressBar = value as CustomProgressBar;
    }

}
