/*
 * OTP request result whose property names must match the JSON keys exactly.
 */
package com.vallevik.retrofit.response

class OtpGenerateResponse(val success:Boolean=false,
                          val message:String="",
                          val otp_token:String="")
