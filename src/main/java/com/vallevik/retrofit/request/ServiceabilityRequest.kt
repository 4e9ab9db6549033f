/*
 * Manually entered address checked for serviceability; Gson writes each property under its
 * annotated key, and every field starts as an empty string.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

class ServiceabilityRequest{
    @SerializedName("postcode")
    var postcode = ""
    
    @SerializedName("vendor_id")
    var vendorId = ""
    
    @SerializedName("area")
    var area = ""

    @SerializedName("landmark")
    var landmark = ""

    @SerializedName("address1")
    var address1 = ""
    
    @SerializedName("city")
    var city = ""
    
    @SerializedName("state")
    var state = ""
    
    /**
     * This key is camelCase, unlike the others.
     */
    @SerializedName("addressId")
    var addressId = ""
    
}
