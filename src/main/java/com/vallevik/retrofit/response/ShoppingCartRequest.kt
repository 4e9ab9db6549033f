/*
 * Cart request keyed by device and vendor; customer distance defaults to an empty string.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

data class ShoppingCartRequest(val device_id: String, val vendor_id: String, @SerializedName("customer_distance") val customerDistance: String = "")
