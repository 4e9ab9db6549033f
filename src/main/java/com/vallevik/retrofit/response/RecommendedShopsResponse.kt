/*
 * Holds a shop-recommendation reply plus the pincode, area and coordinates searched, and collects
 * the storeCode of each vendor whose call_serviceability_api flag is set.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

data class RecommendedShopsResponse(
    var error: Boolean = false,
    var success: Boolean = false,
    @SerializedName("serviceability_message") var serviceabilityMsg: String,
    @SerializedName("auto_select_available") val auto_select_available: Boolean,
    var vendors: ArrayList<Vendors>?
) {

    var pincodeSearched: String? = ""
    var areaSearched: String? = ""
    var latitudeSearched: String? = ""
    var longitudeSearched: String? = ""

    fun getVendorsIDs(): ArrayList<String> {
        val vendorIds = ArrayList<String>()
        // vendors must be non-null or the !! throws; an empty list gives an empty result.
        vendors!!.forEach {
            if (it.call_serviceability_api)
                vendorIds.add(it.storeCode)
        }
        return vendorIds
    }

}
