/*
 * Serializable Gson model for a coupon: each nullable string maps one JSON key through
 * @SerializedName and remains null when that key is missing.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CouponResponse : Serializable {

    @SerializedName("coupon_id")
    val coupon_id: String? = null

    @SerializedName("coupon_code")
    val coupon_code: String? = null

    @SerializedName("your_friend_get")
    val your_friend_get: String? = null

    @SerializedName("you_get_back")
    val you_get_back: String? = null

    @SerializedName("earn_upto")
    val earn_upto: String? = null


}
