/*
 * Holds a typed, sub-typed list of HomeCoupon items, defaulting to empty values.
 */
package com.vallevik.retrofit.response

class CouponSlider(
    var type: String = "",
    var sub_type: String = "",
    var data: ArrayList<HomeCoupon> = arrayListOf()
)
