/*
 * Holds the JSON order object; the private setter blocks outside writes.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class PendingOrder {
    @SerializedName("order")
    var order: PendingOrderDetail? = null
        private set
}
