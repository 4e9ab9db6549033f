/*
 * Holds a required mobile number and OTP, both reassignable after construction.
 */
package com.vallevik.retrofit.request

class VerifyOtpRequestForPersonalDetails(
    var mobile: String,
    var otp: String
)
