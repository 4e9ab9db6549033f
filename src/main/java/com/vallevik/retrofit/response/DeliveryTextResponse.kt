/*
 * Response envelope with success, message, code and errors, whose data holds a status flag and
 * cart_text; @field: puts each annotation on the backing field that Gson reads.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class DeliveryTextResponse(
    @field:SerializedName("success") var isSuccess: Boolean,
    @field:SerializedName("message") var isMessage: String,
    @field:SerializedName("code") var code: Int,
    @field:SerializedName("errors") var errors: ArrayList<String>?,
    @field:SerializedName("data") var data: Data
) {
    class Data(
        @field:SerializedName("status") var status: Boolean,
        @field:SerializedName("cart_text") var cartText: String
    )
}
