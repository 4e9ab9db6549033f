package com.vallevik.ui.activities

import com.pandora.bottomnavigator.BottomNavigator

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property handle to HomePageActivity.navigator; set throws ClassCastException for any value that
 * is not a BottomNavigator.
 */
class LoginNavigatorReference(activity: HomePageActivity) : MutablePropertyReference0Impl(activity,
    HomePageActivity::class.java, "navigator", "getNavigator()Lcom/pandora/bottomnavigator/BottomNavigator;", 0) {
    override fun get(): Any? = (receiver as HomePageActivity).navigator

    override fun set(value: Any?) {
        (receiver as HomePageActivity).navigator = value as BottomNavigator
    }

}
