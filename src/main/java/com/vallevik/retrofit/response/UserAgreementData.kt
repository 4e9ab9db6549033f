/*
 * Holds the user agreement as HTML, read from "user_agreement".
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class UserAgreementData{
    @SerializedName("user_agreement")
    var userAgreementHTML: String = ""
}
