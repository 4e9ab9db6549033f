package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the checkout slot and availability calls: the store, the chosen address and the applied
 * coupon (null when none).
 */
class CheckoutSlotsRequest(
    @SerializedName("vendor_id")
    var vendorId: String = "",
    @SerializedName("address_id")
    var addressId: String? = null,
    @SerializedName("coupon_id")
    var couponId: String? = null
)
