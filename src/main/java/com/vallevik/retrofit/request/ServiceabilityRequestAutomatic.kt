/*
 * Serviceability request built from coordinates, which are kept as strings.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class ServiceabilityRequestAutomatic{
    @SerializedName("lat")
    var latitude = ""
    
    @SerializedName("vendor_id")
    var vendorId = ""
    
    /**
     * Serialized under the JSON key long.
     */
    @SerializedName("long")
    var longitude = ""
}
