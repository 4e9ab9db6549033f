package com.vallevik.ui.activities

import f.n.a.d_2

import k.e.c.m_2

/**
 * Property handle to HomePageActivity.navigator; set throws ClassCastException for any value that
 * is not d_2.
 */
class LoginNavigatorReference(activity: HomePageActivity) : m_2(activity,
    HomePageActivity::class.java, "navigator", "getNavigator()Lcom/pandora/bottomnavigator/BottomNavigator;", 0) {
    override fun get(): Any? = (receiver as HomePageActivity).navigator

    override fun set(value: Any?) {
        (receiver as HomePageActivity).navigator = value as d_2
    }

}
