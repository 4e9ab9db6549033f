/*
 * Wraps serviceability details in BaseResponse; the nested open class holds the serviceable flag,
 * shop details and distances.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ServiceabilityResponse(data: ServiceabilityResponseData): BaseResponse<ServiceabilityResponse.ServiceabilityResponseData>(data) {
    open class ServiceabilityResponseData  {
        var openHomePage: Boolean = false

        @SerializedName("serviceability")
        var serviceability: Boolean = false
        var shopDetails: Vendors? = null
        @SerializedName("vendor_distance")
        var vendorDistance: String = ""
        @SerializedName("customer_distance")
        var customerDistance: String = ""
        var previousVendorId: String = ""
    }
}
