/*
 * Holds the parsed "status" flag, which defaults to false.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class CancelHoldStatus {

    @SerializedName("status")
    var statusCancel:Boolean = false
}
