/*
 * Mobile number and OTP type sent to request an OTP.
 */
package com.vallevik.retrofit.request

class SentOtpRequest(var mobile: String, var otp_type: String)
