/*
 * Extends BaseResponse with an untyped payload and two time-limit settings held as strings, empty
 * by default.
 */
package com.vallevik.retrofit.response

class VerifyOtpResponseForPersonalDetails(data:Any) : BaseResponse<Any>(data) {
    var config_otp_time_limit_in_minute = ""
    var config_otp_link_time_limit_in_second = ""
}
