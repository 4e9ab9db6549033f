package com.vallevik.retrofit.response

/**
 * Holds a success flag plus message and error strings, defaulting to false and empty strings.
 */
class VerifyOtpResponse (
    val success:Boolean = false,
    val message:String = "",
    val error:String = "")
