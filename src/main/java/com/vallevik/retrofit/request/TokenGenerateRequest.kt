package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName
import com.vallevik.utilities.Helper

/**
 * Helper.deviceId runs on each construction that omits device_id.
 */
class TokenGenerateRequest(@SerializedName("mobile") val mobile : String,
                           @SerializedName("device_id") val device_id : String = Helper.deviceId)
