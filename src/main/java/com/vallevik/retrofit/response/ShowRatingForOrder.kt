/*
 * Holds an order ID, serialized as order_id, defaulting to an empty string.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ShowRatingForOrder {
    @SerializedName("order_id")
    var order_id:String = ""
}
