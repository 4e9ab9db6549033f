/*
 * Carries search results grouped by vendor, plus a page limit that arrives as text.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MultiVendorSearchData(
    @SerializedName("vendors_products")
    var vendorProducts: ArrayList<MultiVendorSearchVendorProduct>,
    @SerializedName("config_limit")
    var configLimit: String = "0",
    ) {

    /**
     * Parses configLimit on every read, and any text that will not parse, such as "abc" or " 10",
     * yields 0.
     */
    val configLimitInt: Int
        get() = try {
            configLimit.toInt()
        } catch (e: NumberFormatException) {
            0
        }
}
