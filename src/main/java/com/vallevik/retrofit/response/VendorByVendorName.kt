/*
 * Gson-mapped success flag, message and vendor id, plus an optional Intent with no JSON name.
 */
package com.vallevik.retrofit.response

import android.content.Intent
import com.google.gson.annotations.SerializedName

class VendorByVendorName {
    @SerializedName("success")
    var success = false

    @SerializedName("message")
    var message = ""

    @SerializedName("vendor_id")
    var vendorId = ""

    var intent:Intent?=null
}
