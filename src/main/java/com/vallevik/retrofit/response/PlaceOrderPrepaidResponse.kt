/*
 * Prepaid order response: the caller supplies a PrepaidParams whose four strings map to the JSON
 * keys order_id, encRequest, access_code and action.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class PlaceOrderPrepaidResponse(data: PrepaidParams) : BaseResponse<PlaceOrderPrepaidResponse.PrepaidParams>(data) {

    open class PrepaidParams {
        @SerializedName("order_id")
        var orderId: String = ""
        @SerializedName("encRequest")
        var encRequest: String = ""
        @SerializedName("access_code")
        var access_code: String = ""
        @SerializedName("action")
        var action: String = ""

    }
}
