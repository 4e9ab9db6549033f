/*
 * Response that passes a new QuestionsOptions to BaseResponse; its title falls back to a fixed
 * prompt and its options to an empty list when the JSON lacks them.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class AccountFeedbackQuesResponse : BaseResponse<AccountFeedbackQuesResponse.QuestionsOptions>(QuestionsOptions()) {

    open class QuestionsOptions {
        @SerializedName("title")
        var title = "Please select an option"
        @SerializedName("options")
        var options : ArrayList<Answer> = ArrayList() }
}
