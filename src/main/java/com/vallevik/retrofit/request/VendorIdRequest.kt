/*
 * Wraps one required vendor id, which Gson serializes under the key vendor_id.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class VendorIdRequest {
    @SerializedName("vendor_id")
    var vendorID: String

    constructor(vendorID: String) {
        this.vendorID = vendorID
    }
}
