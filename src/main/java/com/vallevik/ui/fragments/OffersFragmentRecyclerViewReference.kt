/*
 * Wraps OffersFragment.productOffersRv as a mutable property reference, reading and writing the
 * list field on the receiver fragment.
 */
package com.vallevik.ui.fragments

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("NO_TYPE_PARAMETERS_ON_PROPERTY")
class OffersFragmentRecyclerViewReference(fragment: OffersFragment) : MutablePropertyReference0Impl(fragment, OffersFragment::class.java, "productOffersRv", "getProductOffersRv()Landroidx/recyclerview/widget/RecyclerView;", 0) {
    override fun get(): Any? {
        return (receiver as OffersFragment).productOffersRv
    }

    /**
     * The value is cast to RecyclerView, so assigning any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as OffersFragment).productOffersRv = value as RecyclerView
    }
}
