/*
 * Gson model of store contact details: two phone numbers, promoter name and mobile, and opening
 * and closing times. All are strings that stay empty when their keys are absent.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ContactInfo {
    @SerializedName("telephone")
    val telephone: String = ""

    @SerializedName("telephone2")
    val telephone2: String = ""

    @SerializedName("promoter_name")
    val promoterName: String = ""

    @SerializedName("promoter_mobile")
    val promoterMobile: String = ""

    @SerializedName("opening_time")
    val openingTime: String = ""

    @SerializedName("closing_time")
    val closingTime: String = ""
}
