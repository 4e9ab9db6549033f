package com.vallevik.ui.fragments

import com.vallevik.utilities.CustomProgressBar

import k.e.c.m_2

/**
 * Reads and writes progressBar by name and getter signature; get throws before onCreateView
 * assigns it.
 */
@Suppress("NO_TYPE_PARAMETERS_ON_PROPERTY")
class OffersFragmentOnDetach1(fragment: OffersFragment) : m_2(fragment, OffersFragment::class.java, "progressBar", "getProgressBar()Lcom/vallevik/utilities/CustomProgressBar;", 0) {
    override fun get(): Any? {
        return (receiver as OffersFragment).progressBar
    }

    override fun set(value: Any?) {
        (receiver as OffersFragment).progressBar = value as CustomProgressBar
    }
}
