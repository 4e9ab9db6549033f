/*
 * Delivery status response with an empty string list as data, plus store text and a serviceability
 * string list.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RecommendedShopsDeliveryStatusResponse : BaseResponse<ArrayList<String>>(data = arrayListOf()){

    @SerializedName("store_text")
    var store_text: String? = null

    @SerializedName("serviceability")
    var serviceability: ArrayList<String> = ArrayList()
}
