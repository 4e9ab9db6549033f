/*
 * Feedback submission body whose mutable fields are serialized under the snake_case names given by
 * their SerializedName annotations, starting at zero or empty strings.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class SubmitFeedbackRequest{
    @SerializedName("rating_id")
    var ratingId: Int = 0
    @SerializedName("order_id")
    var orderId : String= ""
    @SerializedName("answers")
    var answers: String = ""
    @SerializedName("quest_id")
    var questionId: String = ""
    @SerializedName("remarks")
    var remarks: String = ""
}
