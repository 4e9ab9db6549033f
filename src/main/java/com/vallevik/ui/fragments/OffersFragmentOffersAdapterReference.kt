/*
 * Wraps OffersFragment.productOffersAdapter as a mutable property reference, with get and set
 * working directly on the receiver fragment.
 */
package com.vallevik.ui.fragments

import com.vallevik.ui.adapters.ProductListAdapter

import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("NO_TYPE_PARAMETERS_ON_PROPERTY")
class OffersFragmentOffersAdapterReference(fragment: OffersFragment) : MutablePropertyReference0Impl(fragment, OffersFragment::class.java, "productOffersAdapter", "getProductOffersAdapter()Lcom/vallevik/ui/adapters/ProductListAdapter;", 0) {
    override fun get(): Any? {
        return (receiver as OffersFragment).productOffersAdapter
    }

    /**
     * Assigning a value that is not a ProductListAdapter fails at the cast with
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as OffersFragment).productOffersAdapter = value as ProductListAdapter
    }
}
