/*
 * Collects the order fields as mutable properties that Gson writes under snake_case keys. Callers
 * set them one by one after construction. Most strings start empty rather than null, so unset
 * strings still go out as empty values.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class PlaceOrderRequest {

    /**
     * wallet_amount alone starts as null, so Gson's default settings leave it out until set; the
     * same applies to any nullable field set to null.
     */
    @SerializedName("wallet_amount")
    var wallet_amount:Double? = null

    @SerializedName("vendor_id")
    var vendorId = ""

    @SerializedName("device_id")
    var deviceId = ""

    @SerializedName("address_id")
    var addressId: String? = ""

    @SerializedName("shipping_method")
    var shippingMethod = ""

    @SerializedName("slot_id")
    var slotId = ""

    @SerializedName("slot_id_new")
    var slotIdNew = ""

    @SerializedName("self_ship")
    var selfShip: Boolean? = false

    @SerializedName("slot_date")
    var slotDate = ""

    @SerializedName("arranged_time")
    var arrangedTime = ""

    @SerializedName("payment_code")
    var payment_code:String = ""

    @SerializedName("vendor_distance")
    var vendorDistance: String? = ""

    @SerializedName("customer_distance")
    var customerDistance: String? = ""

    @SerializedName("a")
    var a:Int = 1

    @SerializedName("api_source")
    var apiSource = "android-6.0.11"

    @SerializedName("order_comment")
    var orderComment:String = ""

    @SerializedName("campaign_id")
    var campaignId:String = ""
}
