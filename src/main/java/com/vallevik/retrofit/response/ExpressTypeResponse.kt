/*
 * BaseResponse wraps ExpressTypeData, whose delivery fields are read-only to callers and set by
 * Gson.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ExpressTypeResponse(data: ExpressTypeData) : BaseResponse<ExpressTypeResponse.ExpressTypeData>(data) {
    open class ExpressTypeData {
        @SerializedName("delivery_eta_check")
        var eta_check: Boolean = false
            private set

        /**
         * Stays "24 hr" when the JSON omits delivery_time, because Gson runs the no-arg
         * constructor.
         */
        @SerializedName("delivery_time")
        val delivery_time: String = "24 hr"

        @SerializedName("delivery_time_range")
        val deliveryTimeRange: String = ""

        @SerializedName("delivery_eta")
        val eta: String = ""

    }


}
