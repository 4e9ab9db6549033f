/*
 * Wraps an "auth_token" string in the shared envelope; the no-argument constructor gives an empty
 * token.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class AuthTokenResponse(data: AuthToken) : BaseResponse<AuthTokenResponse.AuthToken>(data) {

    class AuthToken(@SerializedName("auth_token") var auth_token: String)   {
        constructor() : this("")
    }

}
