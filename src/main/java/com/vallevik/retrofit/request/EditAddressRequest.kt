/*
 * Holds an editable address whose fields Gson maps to snake_case JSON keys, and which can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the sixteen strings in the same order, and CREATOR rebuilds instances through that
 * constructor. toLatLongArea copies the address into a LatLngAndArea and builds a lat/lng label
 * and a display address along the way.
 */
package com.vallevik.retrofit.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vallevik.retrofit.response.LatLngAndArea

/**
 * The empty primary constructor leaves every field as an empty string until it is assigned or
 * filled from a parcel.
 */
class EditAddressRequest() : Parcelable {
    @SerializedName(value = "address_id")
    var addressId: String = ""
    @SerializedName(value = "name")
    var name: String = ""
    @SerializedName(value = "address_1")
    var address_1: String = ""
    @SerializedName(value = "address_2")
    var address2: String = ""
    @SerializedName(value = "mobile")
    var mobile: String = ""
    @SerializedName(value = "city")
    var city: String = ""
    @SerializedName(value = "postcode")
    var postcode: String = ""
    @SerializedName(value = "landmark")
    var landmark: String = ""
    @SerializedName(value = "zone_id")
    var zoneId: String = ""
    @SerializedName(value = "state")
    var state: String = ""
    @SerializedName(value = "country")
    var country: String = ""
    @SerializedName(value = "address_type")
    var addressType: String = ""
    @SerializedName(value = "country_id")
    var countryId: String = ""
    @SerializedName(value = "area")
    var area: String = ""
    /**
     * The coordinates are stored as strings, so toLatLong adds them exactly as given, with no
     * number formatting.
     */
    @SerializedName(value = "lat")
    var latitude: String = ""
    @SerializedName(value = "long")
    var longitude: String = ""

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument i is unused. A new field must be written here and read in the Parcel
     * constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(addressId)
        parcel.writeString(name)
        parcel.writeString(address_1)
        parcel.writeString(address2)
        parcel.writeString(mobile)
        parcel.writeString(city)
        parcel.writeString(postcode)
        parcel.writeString(landmark)
        parcel.writeString(zoneId)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeString(addressType)
        parcel.writeString(countryId)
        parcel.writeString(area)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this() {
        // The fields are non-null, so writeToParcel never writes null here. The !! throws if a
        // read returns null.
        addressId = parcel.readString()!!
        name = parcel.readString()!!
        address_1 = parcel.readString()!!
        address2 = parcel.readString()!!
        mobile = parcel.readString()!!
        city = parcel.readString()!!
        postcode = parcel.readString()!!
        landmark = parcel.readString()!!
        zoneId = parcel.readString()!!
        state = parcel.readString()!!
        country = parcel.readString()!!
        addressType = parcel.readString()!!
        countryId = parcel.readString()!!
        area = parcel.readString()!!
        latitude = parcel.readString()!!
        longitude = parcel.readString()!!
    }

    /**
     * With latitude 12.5 and longitude 77.6 this returns lat/lng: (12.5,77.6), and with both empty
     * it returns lat/lng: (,). The 60 is only the starting buffer size.
     */
    fun toLatLong(): String {
        return java.lang.StringBuilder(60)
            .append("lat/lng: (").append(latitude).append(",").append(longitude).append(")")
            .toString()
    }

    /**
     * Fills a new LatLngAndArea, with postcode going to pincode. Name, mobile, addressType,
     * addressId and countryId are not copied.
     */
    fun toLatLongArea(): LatLngAndArea {
        val latLngAndArea = LatLngAndArea()
        latLngAndArea.latLng = this.toLatLong()
        latLngAndArea.lattitude = latitude
        latLngAndArea.longitude = longitude
        // The separators are added even when parts are empty, so an empty address2 and landmark
        // give A1, , , Hill, Oslo - 0150, Norway.
        latLngAndArea.formattedAddress =
            address_1 + ", " + address2 + ", " + landmark + ", " + area + ", " + city + " - " + postcode + ", " + country
        latLngAndArea.area = area
        latLngAndArea.pincode = postcode
        latLngAndArea.city = city
        latLngAndArea.country = country
        latLngAndArea.zoneId = zoneId
        latLngAndArea.state = state
        return latLngAndArea
    }

    /**
     * Android looks up the static CREATOR field, which the companion object named CREATOR
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<EditAddressRequest> {
        override fun createFromParcel(parcel: Parcel): EditAddressRequest {
            return EditAddressRequest(parcel)
        }

        /**
         * Returns an array of nulls of the given size.
         */
        override fun newArray(size: Int): Array<EditAddressRequest?> {
            return arrayOfNulls(size)
        }
    }
}
