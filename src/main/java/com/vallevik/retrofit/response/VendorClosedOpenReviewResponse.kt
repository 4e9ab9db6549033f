/*
 * BaseResponse whose payload is a list of VendorReviewData, starting empty; each entry holds
 * review count, order number and vendor id as strings, plus nullable review texts.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class VendorClosedOpenReviewResponse : BaseResponse<ArrayList<VendorClosedOpenReviewResponse.VendorReviewData>>(data = ArrayList()) {

    class VendorReviewData {
        @SerializedName("total_reviews")
        var totalReview: String = ""

        @SerializedName("order_no")
        var orderNo: String = ""

        @SerializedName("vendor_id")
        var vendorId: String = ""

        @SerializedName("review")
        var review: ArrayList<String>? = null
    }
}
