/*
 * Holds a mobile number and OTP, both defaulting to empty strings.
 */
package com.vallevik.retrofit.request

class VerifyOtpRequest(
    val mobile: String = "",
    val otp: String = ""
)
