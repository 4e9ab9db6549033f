/*
 * Gson model of one rating question: its ids, text, answer list, answer and remark type codes,
 * remark requirement flag and label. othersSelected has no annotation and defaults to zero, and
 * the class is open for subclassing.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

open class RatingQuestionnaireData {
    @SerializedName("rating")
    var rating = 0

    @SerializedName("quest_id")
    var questionId = 0

    @SerializedName("id")
    var id = 0

    @SerializedName("question")
    var question = ""

    @SerializedName("answers")
    var answers = ArrayList<Answer>()

    @SerializedName("answer_type")
    var answerType = 0

    @SerializedName("remark_type")
    var remarkType = 0

    @SerializedName("remark_required")
    var remarkRequired = 0

    @SerializedName("label")
    var label = ""

    var othersSelected: Int = 0
}
