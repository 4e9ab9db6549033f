/*
 * Gson-mapped cart contents: products, coupons, totals, out-of-stock entries, and display strings
 * for savings, fees, tips and alerts. Each field starts with a default, so an omitted key leaves
 * an empty list, a blank string or zero.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

open class CartItems {
    @SerializedName("total_weight_in_kg")
    var totalOrderWeightKg = 0.0

    @SerializedName("total_products")
    var totalProducts = 0

    @SerializedName("products")
    var products: ArrayList<ProductCart> = arrayListOf()

    @SerializedName("coupons")
    var coupons: java.util.ArrayList<Coupon> = java.util.ArrayList()

    @SerializedName("totals")
    var totals: java.util.ArrayList<Total> = java.util.ArrayList()

    /**
     * Money amounts here and below stay strings exactly as sent, so any arithmetic needs parsing
     * first.
     */
    @SerializedName("total_saved")
    var totalSaved: String = ""

    @SerializedName("storepickup_total")
    var pickupFromStoreTotal: String = ""

    @SerializedName("coupon_applied")
    var appliedCoupon: AppliedCoupon = AppliedCoupon()


    /**
     * Nullable, like expressCharge below, so readers must handle null here but not for products.
     */
    @SerializedName("out_of_stock")
    var outOfStock: ArrayList<OutOfStock>? = arrayListOf()

    @SerializedName("express_charge")
    var expressCharge: ArrayList<String>? = arrayListOf()

    @SerializedName("express_fee")
    var expressFee: String = ""

    @SerializedName("tip_heading")
    var tipHeading: String = ""

    @SerializedName("hd_alert")
    var hdAlert: String = ""
}
