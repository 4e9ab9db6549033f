/*
 * Wraps a list of strings that Gson writes under the key vendor_ids.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

data class RecommendedShopsReviewRequest(
    @SerializedName("vendor_ids")
    var vendorId:List<String>
)
