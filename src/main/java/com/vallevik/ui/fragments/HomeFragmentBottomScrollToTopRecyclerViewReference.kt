/*
 * Exposes one HomeFragmentBottom's recyclerView as a bound mutable property reference, with the
 * same name, signature and behaviour as HomeFragmentBottomFetchDataRecyclerViewReference.
 */
package com.vallevik.ui.fragments

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HomeFragmentBottomScrollToTopRecyclerViewReference(bottom: HomeFragmentBottom) : MutablePropertyReference0Impl(bottom, HomeFragmentBottom::class.java, "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;", 0) {

    override fun get(): Any? {
        return (receiver as HomeFragmentBottom).recyclerView
    }

    /**
     * Passing null throws, since the cast target is non-null.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragmentBottom).recyclerView = value as RecyclerView
    }

}
