/*
 * Holds one review's rating, comment and date as a Serializable value whose equality covers all
 * three fields.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ReviewListData(
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("date")
    val date: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReviewListData

        if (rating != other.rating) return false
        if (comment != other.comment) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        // Zero maps to 0 so 0f and -0f hash alike, matching equals, where the Float != comparison
        // treats them as equal.
        var result = if (rating == 0f) 0 else rating.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }
}
