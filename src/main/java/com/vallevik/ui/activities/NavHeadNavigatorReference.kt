/*
 * Binds a mutable property reference to one HomePageActivity, so that its navigator can be read
 * and replaced through the generic get and set of a property handle.
 */
package com.vallevik.ui.activities

import com.pandora.bottomnavigator.BottomNavigator

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Same navigator handle as LoginNavigatorReference; set throws ClassCastException for non-BottomNavigator
 * values.
 */
class NavHeadNavigatorReference(it: HomePageActivity) : MutablePropertyReference0Impl(it,
    HomePageActivity::class.java, "navigator", "getNavigator()Lcom/pandora/bottomnavigator/BottomNavigator;", 0) {
    /**
     * Replaces the bound activity's navigator; there is no check beyond the cast.
     */
    override fun set(value: Any?) {
        (receiver as HomePageActivity).navigator = value as BottomNavigator
    }

    override fun get(): Any? = (receiver as HomePageActivity).navigator
}
