/*
 * Wraps review summary data in BaseResponse; Gson reads store_rating from store_rating or
 * vendor_rating, and outside code cannot reassign store_rating or total_reviews.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ReviewResponse(data: ReviewData) : BaseResponse<ReviewResponse.ReviewData>(data) {

    open class ReviewData {
        @SerializedName(value = "store_rating", alternate = ["vendor_rating"])
        var store_rating: Float = 0f
            private set
        @SerializedName("total_reviews")
        var total_reviews: Int = 0
            private set
        @SerializedName("reviews")
        val reviews: String = "0"
        @SerializedName("order_delivered")
        val order_delivered: String = "0"
        /**
         * Stays 24 when the key is missing, as Gson builds ReviewData through its no-arg
         * constructor.
         */
        @SerializedName("delivery_time")
        val delivery_time: Int = 24
    }
}
