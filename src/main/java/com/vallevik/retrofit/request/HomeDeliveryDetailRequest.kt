/*
 * Holds device_id, vendor_id and customer_distance, each defaulting to an empty string. Only
 * customerDistance is nullable and read-only.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class HomeDeliveryDetailRequest(
    @SerializedName("device_id")
    var deviceId: String = "",
    @SerializedName("vendor_id")
    var vendor_id: String = "",
    @SerializedName("customer_distance")
    val customerDistance: String? = ""
)
