/*
 * Payload carried inside the reply to an OTP send.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class SendOtpData {
    /**
     * Stays false when the JSON omits this key.
     */
    @SerializedName("is_registered_user")
    var isRegisteredUser:Boolean = false
}
