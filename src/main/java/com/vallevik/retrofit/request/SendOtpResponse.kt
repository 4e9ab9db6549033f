/*
 * Reply to an OTP send, wrapping SendOtpData and adding an OTP time limit in seconds.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName
import com.vallevik.retrofit.response.BaseResponse

class SendOtpResponse : BaseResponse<SendOtpData>(SendOtpData()) {
    /**
     * Keeps 60 when the reply omits the key.
     */
    @SerializedName("config_otp_link_time_limit_in_second")
    var configOtpCounter:Int = 60

}
