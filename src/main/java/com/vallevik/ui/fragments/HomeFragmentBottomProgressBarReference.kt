/*
 * Exposes one HomeFragmentBottom's progressBar as a bound mutable property reference, with get and
 * set acting on that field of the receiver.
 */
package com.vallevik.ui.fragments

import com.vallevik.utilities.CustomProgressBar

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HomeFragmentBottomProgressBarReference(bottom: HomeFragmentBottom) : MutablePropertyReference0Impl(bottom, HomeFragmentBottom::class.java, "progressBar", "getProgressBar()Lcom/vallevik/utilities/CustomProgressBar;",0 ) {

    override fun get(): Any? {
        return (receiver as HomeFragmentBottom).progressBar

    }

    /**
     * A null value is accepted, while a value that is not a CustomProgressBar throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragmentBottom).progressBar = value as CustomProgressBar?

    }
}
