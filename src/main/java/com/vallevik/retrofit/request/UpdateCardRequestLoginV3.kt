/*
 * Request body for a vendor, device and list of cart products, with update defaulting to true,
 * additional_info to false, and customerDistance sent under the key customer_distance.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName
import com.vallevik.retrofit.response.GuestCartProductDB

data class UpdateCardRequestLoginV3(
    val vendor_id: String,
    val device_id: String,
    val product_data: ArrayList<GuestCartProductDB>,
    val update: Boolean = true,
    val additional_info: Boolean = false,
    @SerializedName("customer_distance")
    var customerDistance : String? = "",
    val source: String? = null
)
