/*
 * Holds a list of vendor strings, which Gson writes under the JSON key vendors.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class MultiVendorSearchRequest {
    @SerializedName("vendors")
    var vendors: ArrayList<String>

    constructor(vendors: ArrayList<String>) {
        this.vendors = vendors
    }



}
