/*
 * Models the address-list response, whose payload holds a nullable list of Address entries mapped
 * from JSON keys, each field defaulting to an empty string or false. Address is Parcelable, so it
 * can be passed between Android components. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, with isDefault stored as a single byte between country and
 * addressType. toLatLong and toLatLongArea turn a stored address into a coordinate label and a
 * LatLngAndArea.
 */
package com.vallevik.retrofit.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AddressListResponse : BaseResponse<AddressListResponse.AddressResponse>(AddressResponse()) {

    /**
     * The list is nullable, so a JSON "addresses": null replaces the empty default and callers
     * must check it.
     */
    open class AddressResponse {
        @SerializedName("addresses")
        var allAddress: ArrayList<Address>? = ArrayList()
    }

    /**
     * The empty primary constructor is what Gson and the Parcel constructor both build on.
     */
    open class Address() : Parcelable {
        @SerializedName("address_id")
        var addressId: String = ""
        @SerializedName("customer_id")
        var customerId: String = ""
        @SerializedName("name")
        var name: String = ""
        @SerializedName("mobile")
        var mobile: String = ""
        @SerializedName("landmark")
        var landmark: String = ""
        @SerializedName("address_1")
        var address1: String = ""
        @SerializedName("area")
        var area: String = ""
        @SerializedName("city")
        var city: String = ""
        @SerializedName("postcode")
        var postcode: String = ""
        @SerializedName("state")
        var state: String = ""
        @SerializedName("country")
        var country: String = ""
        @SerializedName("address_type")
        var addressType: String = ""
        @SerializedName("zone_id")
        var zoneId: String = ""
        @SerializedName("lat")
        var latitude: String = ""
        @SerializedName("long")
        var longitude: String = ""

        // Read order must match writeToParcel
        constructor(parcel: Parcel) : this() {
            addressId = parcel.readString() ?: ""
            customerId = parcel.readString() ?: ""
            name = parcel.readString() ?: ""
            mobile = parcel.readString() ?: ""
            landmark = parcel.readString() ?: ""
            address1 = parcel.readString() ?: ""
            area = parcel.readString() ?: ""
            city = parcel.readString() ?: ""
            postcode = parcel.readString() ?: ""
            state = parcel.readString() ?: ""
            country = parcel.readString() ?: ""
            // Read here, between country and addressType, because writeToParcel writes the byte at
            // the same position. Moving either side shifts every later string.
            isDefault = parcel.readByte() != 0.toByte()
            addressType = parcel.readString() ?: ""
            zoneId = parcel.readString() ?: ""
            latitude = parcel.readString() ?: ""
            longitude = parcel.readString() ?: ""
        }

        /**
         * Although declared after the Parcel constructor, this initializer runs inside this()
         * before that constructor's body. So the value read from the parcel is not overwritten
         * with false.
         */
        @SerializedName("default_address")
        var isDefault: Boolean = false

        /**
         * Coordinates are the raw strings, not parsed. For example, latitude "12.9" and longitude
         * "77.6" give "lat/lng: (12.9,77.6)".
         */
        fun toLatLong(): String {
            val res = StringBuilder(60)
            res.append("lat/lng: (")
            res.append(latitude).append(",")
            res.append(longitude)
            res.append(")")
            return res.toString()
        }

        /**
         * Copies coordinates, area, postcode, city, country, zoneId and state. name, mobile, ids,
         * addressType and isDefault are not carried over.
         */
        fun toLatLongArea(): LatLngAndArea {
            val res = LatLngAndArea()
            res.latLng = toLatLong()
            res.lattitude = latitude
            res.longitude = longitude
            // Empty parts still keep their separators. For example, a blank landmark gives "Flat
            // 2, , Park, Pune - 411001, India".
            res.formattedAddress = address1 + ", " + landmark + ", " + area + ", " + city + " - " + postcode + ", " + country
            res.area = area
            res.pincode = postcode
            res.city = city
            res.country = country
            res.zoneId = zoneId
            res.state = state
            return res
        }

        /**
         * With a null parcel every call is skipped and nothing is written.
         */
        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            parcel?.writeString(addressId)
            parcel?.writeString(customerId)
            parcel?.writeString(name)
            parcel?.writeString(mobile)
            parcel?.writeString(landmark)
            parcel?.writeString(address1)
            parcel?.writeString(area)
            parcel?.writeString(city)
            parcel?.writeString(postcode)
            parcel?.writeString(state)
            parcel?.writeString(country)
            parcel?.writeByte(if (isDefault) 1 else 0)
            parcel?.writeString(addressType)
            parcel?.writeString(zoneId)
            parcel?.writeString(latitude)
            parcel?.writeString(longitude)
        }

        /**
         * Returns 0 because no field holds a file descriptor or other special object.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up this CREATOR field to rebuild Address objects from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                return Address(parcel)
            }

            /**
             * Slots start null, so callers fill them before use.
             */
            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
