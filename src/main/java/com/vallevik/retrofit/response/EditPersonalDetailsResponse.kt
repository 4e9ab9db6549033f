/*
 * BaseResponse carries CustomerPersonalDetails as data, plus two OTP time limits kept as strings,
 * one in minutes and one in seconds.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class EditPersonalDetailsResponse : BaseResponse<EditPersonalDetailsResponse.CustomerPersonalDetails> {

    var config_otp_time_limit_in_minute: String = ""
    var config_otp_link_time_limit_in_second: String = ""

    /**
     * Gson finds no no-arg constructor here, so it may allocate instances without running this
     * constructor or the field initializers above.
     */
    constructor(data: CustomerPersonalDetails) : super(data)

    class CustomerPersonalDetails(
        @SerializedName("customer_id")
        var customerId: String = "",
        @SerializedName("firstname")
        var firstName: String = "",
        @SerializedName("lastname")
        var lastName: String = "",
        @SerializedName("email")
        var email: String = "",
        @SerializedName("telephone")
        var telephone: String = ""
    )
}
