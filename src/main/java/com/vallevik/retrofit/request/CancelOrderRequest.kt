/*
 * Carries an order cancellation body made of four strings, each set once in init.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class CancelOrderRequest (orderId: String, total: String, name: String, comment: String) {

    @SerializedName("order_id")
    var orderId: String

    @SerializedName("total")
    var total: String

    @SerializedName("name")
    var name: String

    @SerializedName("comment")
    var comment: String

    /**
     * None of these vars has an initializer, so each one must be assigned here for the class to
     * compile.
     */
    init {
        this.orderId = orderId
        this.total = total
        this.name = name
        this.comment = comment
    }
}
