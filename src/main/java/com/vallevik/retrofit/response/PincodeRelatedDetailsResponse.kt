/*
 * Pincode lookup response. BaseResponse starts with an empty PincodeResponse whose nested
 * PostcodeDetails is also pre-built, so readers get a non-null details object unless the JSON
 * sends null.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class PincodeRelatedDetailsResponse : BaseResponse<PincodeRelatedDetailsResponse.PincodeResponse>(PincodeResponse()) {

    open class PincodeResponse {
        @SerializedName("postcode_details")
        var postcodeDetails: PostcodeDetails = PostcodeDetails()
    }

    open class PostcodeDetails {

        @SerializedName("postcode")
        var postcode: String? = ""

        @SerializedName("city")
        var city: String? = ""

        /**
         * Filled from the JSON locality array.
         */
        @SerializedName("locality")
        var areaList: ArrayList<String> = ArrayList()

        @SerializedName("state")
        var state: String? = ""

        @SerializedName("zone_id")
        var zoneId: String? = ""

    }

}
