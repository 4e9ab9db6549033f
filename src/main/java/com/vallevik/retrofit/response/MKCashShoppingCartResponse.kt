/*
 * Gson maps a cart reply onto these classes: an outer envelope with a success flag, message text,
 * a numeric code and an optional error list, which nests a Data object holding campaign details,
 * cart and checkout texts.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MKCashShoppingCartResponse(
    @SerializedName("success")
    var isSuccess: Boolean,
    @SerializedName("message")
    var isMessage: String,
    @SerializedName("code")
    var code: Int,
    @SerializedName("errors")
    var errors: ArrayList<String>?,
    @SerializedName("data") var data: Data

) {

    class Data(
        @SerializedName("status")
        var status: Boolean,
        @SerializedName("campaign_id")
        var campaignId: String,
        @SerializedName("campaign_name")
        var campaignName: String,
        @SerializedName("cart_text")
        var cartText: String,
        @SerializedName("checkout_text")
        var checkoutText: String,
        @SerializedName("message")
        var message: String,
        @SerializedName("icon_status")
        var iconStatus: Int,

        @SerializedName("order_type")
        var orderType: String
    )
}
