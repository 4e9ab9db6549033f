/*
 * Holds a consent flag with a mobile and an order_id. The @field target puts each name on the
 * backing field, where Gson reads it.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class ConsentRequest(
    @field:SerializedName(value = "is_consent")
    val is_consent: Boolean,
    @field:SerializedName(value = "mobile")
    val mobile: String,
    @field:SerializedName(value = "order_id")
    val order_id: String
)
