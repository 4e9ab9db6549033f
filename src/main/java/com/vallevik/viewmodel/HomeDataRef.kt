/*
 * Acts as a mutable property reference bound to one HomePageViewModel, reading and writing that
 * instance's homeData through get and set.
 */
package com.vallevik.viewmodel

import com.vallevik.datasource.HomeDataSourceFactory
import kotlin.jvm.internal.MutablePropertyReference0Impl

class HomeDataRef(receiver: HomePageViewModel) :
    MutablePropertyReference0Impl(
        receiver, HomePageViewModel::class.java, "homeData",
        "getHomeData()Lcom/vallevik/datasource/HomeDataSourceFactory;", 0
    ) {
    override fun get(): Any? {
        return (this.receiver as HomePageViewModel).homeData
    }

    /**
     * The cast throws for null or for any value that is not a HomeDataSourceFactory.
     */
    override fun set(value: Any?) {
        (this.receiver as HomePageViewModel).homeData = value as HomeDataSourceFactory
    }
}
