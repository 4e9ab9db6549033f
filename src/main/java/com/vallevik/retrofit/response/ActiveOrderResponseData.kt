/*
 * Holds a list of orders plus last_id and config_limit strings; every parameter has a default, so
 * missing JSON keys leave an empty list or empty string.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ActiveOrderResponseData(
        @SerializedName("orders")
        var orders: ArrayList<Order> = ArrayList(),
        @SerializedName("last_id")
        var lastId: String = "",
        @SerializedName("config_limit")
        var configLimit: String = ""
)
