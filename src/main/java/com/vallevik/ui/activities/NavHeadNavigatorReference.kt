package com.vallevik.ui.activities

import f.n.a.d_2

import k.e.c.m_2

/**
 * Same navigator handle as LoginNavigatorReference; set throws ClassCastException for non-d_2
 * values.
 */
class NavHeadNavigatorReference(it: HomePageActivity) : m_2(it,
    HomePageActivity::class.java, "navigator", "getNavigator()Lcom/pandora/bottomnavigator/BottomNavigator;", 0) {
    override fun set(value: Any?) {
        (receiver as HomePageActivity).navigator = value as d_2
    }

    override fun get(): Any? = (receiver as HomePageActivity).navigator
}
