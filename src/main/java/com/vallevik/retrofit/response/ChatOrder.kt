/*
 * Gson model of one chat order. Every field is a nullable string, so a missing JSON key leaves it
 * null, and the total arrives as text rather than a number.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ChatOrder : Serializable {
    @SerializedName("order_id")
    val order_id: String? = null

    @SerializedName("store_name")
    val store_name: String? = null

    @SerializedName("date")
    val date: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("total")
    val total: String? = null
}
