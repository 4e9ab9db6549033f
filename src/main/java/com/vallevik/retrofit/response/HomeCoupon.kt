/*
 * Coupon record filled by Gson; every field is a string that starts empty, minimumOrder included.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class HomeCoupon {
    @SerializedName("coupon_id")
    var couponId: String = ""
    @SerializedName("name")
    var name: String = ""
    @SerializedName("minimum_order")
    var minimumOrder: String = ""
    @SerializedName("code")
    var code: String = ""
    @SerializedName("icon")
    var icon: String = ""
    /**
     * Read from the JSON key coupon, despite the property name.
     */
    @SerializedName("coupon")
    var description: String = ""
}
