package com.vallevik.retrofit.request

/**
 * Create an account using this request
 */
class SignupRequest(
        val signup_mobile: String,
        val signup_mobile_otp_code: String,
        val device_id: String,
        val newsletter: Int = 0
)
