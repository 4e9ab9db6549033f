/*
 * Carries five required strings, including a password and its repeat, which this class does not
 * compare.
 */
package com.vallevik.retrofit.request

class ForgotPassValidateRequest(val forgot_mobile: String, val forgot_mobile_otp_code: String, val forgot_password: String, val forgot_repeat_password: String, val device_id: String)
