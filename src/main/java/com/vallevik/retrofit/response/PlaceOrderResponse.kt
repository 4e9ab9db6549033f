/*
 * Order placement response carrying only the order id under the JSON key order_id.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class PlaceOrderResponse(data: PlaceOrderData) : BaseResponse<PlaceOrderResponse.PlaceOrderData>(data) {

    open class PlaceOrderData {
        @SerializedName("order_id")
        var orderId: String = ""
    }
}
