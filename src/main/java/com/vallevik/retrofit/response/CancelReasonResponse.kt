/*
 * Envelope whose data holds the cancellation reason strings and fee text; both stay null when the
 * JSON omits them.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class CancelReasonResponse : BaseResponse<CancelReasonResponse.ReasonsClass>(ReasonsClass())
{

    class ReasonsClass
    {
        @SerializedName("cancel_reason")
        var cancelReasons:ArrayList<String>? = null

        @SerializedName("cancellation_fee_text")
        var cancelChangesString:String? = null
    }
}
