package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * Saved addresses are asked for relative to this point (the store's coordinates).
 */
class GetAddressRequest {
    @SerializedName("latitude")
    var latitude: String? = ""

    @SerializedName("longitude")
    var longitude: String? = ""
}
