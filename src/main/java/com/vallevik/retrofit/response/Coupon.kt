/*
 * Gson model of one coupon. The JSON key sortdescription maps to sortDescription and code maps to
 * couponCode, and every field defaults to empty.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class Coupon {
    @SerializedName("coupon_id")
    var couponId = ""

    @SerializedName("name")
    var name = ""

    @SerializedName("sortdescription")
    var sortDescription = ""

    @SerializedName("full_description")
    var fullDescription = ""

    @SerializedName("description")
    var description = ""

    @SerializedName("code")
    var couponCode = ""
}
