/*
 * Customer profile that comes with a one-time code: @SerializedName maps the snake_case JSON keys
 * onto camelCase properties, and otp and valid_till arrive as plain strings.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class CustomerInfo(
    @SerializedName("customer_id")
    var customerId: String = "",
    @SerializedName("firstname")
    var firstName: String = "",
    @SerializedName("lastname")
    var lastName: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("telephone")
    var telephone: String = "",
    @SerializedName("otp")
    var otp: String = "",
    @SerializedName("valid_till")
    var validTill: String = ""
)
