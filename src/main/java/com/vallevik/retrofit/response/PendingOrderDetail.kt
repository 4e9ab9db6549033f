/*
 * Read-only fields for one pending order, each mapped from its JSON key and starting as an empty
 * string.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class PendingOrderDetail {
    @SerializedName("order_id")
    val order_id: String=""
    @SerializedName("status")
    val status: String=""
    @SerializedName("order_text")
    val order_text: String=""
    @SerializedName("eta")
    val eta: String=""
}
