/*
 * One page of orders with last_id and config_limit strings, where all three fields default to
 * empty when built in Kotlin without arguments.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MyOrderResponseData(
    @SerializedName("orders")
    var orders: ArrayList<Order> = arrayListOf(),
    @SerializedName("last_id")
    var lastId: String = "",
    @SerializedName("config_limit")
    var configLimit: String = "",

)
