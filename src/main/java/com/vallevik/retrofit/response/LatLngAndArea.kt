/*
 * Location record of fourteen string fields (coordinates, address parts, zone id) that can pass
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and the Creator reads them back in that same order, so both must change together when a
 * field is added or moved. The framework finds CREATOR to rebuild instances.
 */
package com.vallevik.retrofit.response

import android.os.Parcel
import android.os.Parcelable

data class LatLngAndArea(
        var latLng: String = "",
        var lattitude: String = "",
        var longitude: String = "",
        var area: String = "",
        var pincode: String = "",
        var city: String = "",
        var state: String = "",
        var country: String = "",
        var administrativeArea2: String = "",
        var route: String = "",
        var sublocality2: String = "",
        var sublocality3: String = "",
        var formattedAddress: String = "",
        var zoneId: String = ""
) : Parcelable {
        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(latLng)
                parcel.writeString(lattitude)
                parcel.writeString(longitude)
                parcel.writeString(area)
                parcel.writeString(pincode)
                parcel.writeString(city)
                parcel.writeString(state)
                parcel.writeString(country)
                parcel.writeString(administrativeArea2)
                parcel.writeString(route)
                parcel.writeString(sublocality2)
                parcel.writeString(sublocality3)
                parcel.writeString(formattedAddress)
                parcel.writeString(zoneId)
        }

        class Creator : Parcelable.Creator<LatLngAndArea> {
                // Fields are read back in the order writeToParcel wrote them
                override fun createFromParcel(parcel: Parcel): LatLngAndArea {
                        // Each readString is non-null-asserted, so a null string in the parcel
                        // throws NullPointerException; writeToParcel writes only non-null
                        // properties.
                        return LatLngAndArea(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                                parcel.readString()!!, parcel.readString()!!)
                }

                /**
                 * Returns a null-filled array of the requested size for the framework to fill.
                 */
                override fun newArray(size: Int): Array<LatLngAndArea?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LatLngAndArea> = Creator()
        }

}
