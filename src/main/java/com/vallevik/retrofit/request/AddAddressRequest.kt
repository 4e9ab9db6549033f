/*
 * Holds a new address as Gson fields that all start as empty strings, and turns it into a
 * LatLngAndArea. toLatLong formats the two coordinates as text. toLatLongArea copies the fields
 * across, adds that text and builds a single address line joined with commas.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName
import com.vallevik.retrofit.response.LatLngAndArea

class AddAddressRequest {

    @SerializedName("name")
    var name: String = ""

    @SerializedName("address_1")
    var address_1: String = ""

    @SerializedName("address_2")
    var address_2: String = ""

    @SerializedName("mobile")
    var mobile: String = ""

    @SerializedName("city")
    var city: String = ""

    @SerializedName("postcode")
    var postcode: String = ""

    @SerializedName("landmark")
    var landmark: String = ""

    @SerializedName("zone_id")
    var zoneId: String = ""

    @SerializedName("state")
    var state: String = ""

    @SerializedName("country")
    var country: String = ""

    @SerializedName("address_type")
    var addressType: String = ""

    @SerializedName("country_id")
    var countryId: String = ""

    @SerializedName("area")
    var area: String = ""

    @SerializedName("lat")
    var latitude: String = ""

    @SerializedName("long")
    var longitude: String = ""

    /**
     * Latitude 12.9 and longitude 77.6 give "lat/lng: (12.9,77.6)". The strings are appended as
     * stored, so empty fields give "lat/lng: (,)".
     */
    fun toLatLong(): String {
        return StringBuilder(60).apply {
            append("lat/lng: (")
            append(latitude)
            append(",")
            append(longitude)
            append(")")
        }.toString()
    }

    fun toLatLongArea(): LatLngAndArea {

        val latLngAndArea = LatLngAndArea().apply {
            this.latLng = toLatLong()
            this.lattitude = this@AddAddressRequest.latitude
            this.longitude = this@AddAddressRequest.longitude
            // Empty parts are kept, so a blank address_2 leaves ", , " in the text. The this@
            // references read this request's fields rather than LatLngAndArea's fields of the same
            // name inside apply.
            this.formattedAddress = "$address_1, $address_2, $landmark, ${this@AddAddressRequest.area}, ${this@AddAddressRequest.city} - $postcode, ${this@AddAddressRequest.country}"
            this.area = this@AddAddressRequest.area
            this.pincode = postcode
            this.city = this@AddAddressRequest.city
            this.country = this@AddAddressRequest.country
            this.zoneId = this@AddAddressRequest.zoneId
            this.state = this@AddAddressRequest.state

        }

        return latLngAndArea
    }

}
