/*
 * Acts as a mutable property reference bound to one HomePageViewModel: get returns that instance's
 * productData and set replaces it. The name and getter signature given to the superclass describe
 * the property to reflection, and the receiver is cast back to HomePageViewModel on each access.
 */
package com.vallevik.viewmodel

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CategoryBannerProductDataRef(receiver: HomePageViewModel) :
    MutablePropertyReference0Impl(
        receiver, HomePageViewModel::class.java, "productData",
        "getProductData()Landroidx/lifecycle/LiveData;", 0
    ) {
    override fun get(): Any? {
        return (this.receiver as HomePageViewModel).productData
    }

    override fun set(value: Any?) {
        (this.receiver as HomePageViewModel).productData = uncheckedCast(value)
    }
}

// Casts to whatever type the assignment target expects, without a runtime check.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any?): T = value as T
