package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName
import com.vallevik.utilities.Helper

/**
 * device_id defaults to Helper.deviceId, called anew for each instance built.
 */
class OtpGenerateRequest(

    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("otp_type")
    val otp_type: String,
    @SerializedName("device_id")
    val device_id: String = Helper.deviceId

)
