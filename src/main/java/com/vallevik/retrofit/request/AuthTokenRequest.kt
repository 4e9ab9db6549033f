/*
 * Wraps a single token string, which is sent under the JSON key auth_token.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class AuthTokenRequest(authToken: String){

    @SerializedName("auth_token")
    var authToken : String =authToken
}
