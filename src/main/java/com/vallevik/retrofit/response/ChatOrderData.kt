/*
 * Holds the chat order list and the last rating id; both stay null when their JSON keys are
 * absent.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ChatOrderData : Serializable {
    @SerializedName("orders")
    val orders: ArrayList<ChatOrder>? = null

    @SerializedName("last_rating_id")
    val last_rating_id: String? = null

}
