/*
 * Wraps one HomeFragmentBottom's feedlist as a bound mutable property reference: get returns the
 * receiver's list and set replaces it.
 */
package com.vallevik.ui.fragments

import java.util.ArrayList

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HomeFragmentBottomFeedListReference(bottom: HomeFragmentBottom) : MutablePropertyReference0Impl(bottom, HomeFragmentBottom::class.java, "feedlist", "getFeedlist()Ljava/util/ArrayList;", 0) {

    override fun get(): Any? {
        return (receiver as HomeFragmentBottom).feedlist
    }

    /**
     * Only the ArrayList type is checked at run time, not its elements, and null throws because
     * the target type is non-null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as HomeFragmentBottom).feedlist = value as ArrayList<Any>
    }

}
