/*
 * Holds a nullable token and telephone, read from the JSON keys auth_token and telephone.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class OtpTokenData{
    @SerializedName("auth_token")
    var token: String? = null

    @SerializedName("telephone")
    var telephone: String? = null
}
