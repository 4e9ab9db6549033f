/*
 * Holds one guest cart line as Gson maps it from the short JSON keys p_id, po_id, pov_id and q.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

data class GuestCartProductDB (
    @SerializedName("p_id")
    val product_id: Int,
    @SerializedName("po_id")
    val product_option_id: Int,
    @SerializedName("pov_id")
    val product_option_value_id: Int,
    @SerializedName("q")
    val quantity: Int)
