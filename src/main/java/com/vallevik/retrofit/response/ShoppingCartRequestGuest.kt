/*
 * Guest cart request carrying GuestCartProductDB items with device and vendor IDs; its distance
 * defaults to "0", not empty.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

data class ShoppingCartRequestGuest(val device_id: String, val vendor_id: String,
                                    val products:ArrayList<GuestCartProductDB>, @SerializedName("customer_distance") val customerDistance: String = "0")
