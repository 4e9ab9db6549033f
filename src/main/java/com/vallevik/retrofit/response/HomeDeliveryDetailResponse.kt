/*
 * Wraps the home-delivery details (fees, tip heading, totals and charges for express and slotted
 * delivery) by passing a HomeDeliveryData instance to the BaseResponse constructor.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class HomeDeliveryDetailResponse(data: HomeDeliveryDetailResponse.HomeDeliveryData) :
    BaseResponse<HomeDeliveryDetailResponse.HomeDeliveryData>(data) {
    /**
     * Fees are kept as strings; the list fields start as empty lists, but their types allow null,
     * so callers must null-check them before use.
     */
    open class HomeDeliveryData {
        @SerializedName("express_fee")
        var expressFee: String? = null

        @SerializedName("slotted_fee")
        var slottedFee: String? = null

        @SerializedName("tip_heading")
        var tipHeading: String? = null

        @SerializedName("express_total")
        var expressTotal: ArrayList<Total>? = arrayListOf()

        @SerializedName("slotted_total")
        var slottedTotal: ArrayList<Total>? = arrayListOf()

        @SerializedName("express_charge")
        var expressCharge: ArrayList<String>? = arrayListOf()

        @SerializedName("slotted_charge")
        var slottedCharge: ArrayList<String>? = arrayListOf()

    }
}
