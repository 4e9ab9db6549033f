package com.vallevik.ui.fragments

import com.vallevik.ui.adapters.ProductListAdapter

import k.e.c.m_2

/**
 * Reads and writes productOffersAdapter by name and getter signature; get throws before
 * onCreateView assigns it.
 */
@Suppress("NO_TYPE_PARAMETERS_ON_PROPERTY")
class OffersFragmentSetRecyclerViewPositionToZero2(fragment: OffersFragment) : m_2(fragment, OffersFragment::class.java, "productOffersAdapter", "getProductOffersAdapter()Lcom/vallevik/ui/adapters/ProductListAdapter;", 0) {
    override fun get(): Any? {
        return (receiver as OffersFragment).productOffersAdapter
    }

    override fun set(value: Any?) {
        (receiver as OffersFragment).productOffersAdapter = value as ProductListAdapter
    }
}
