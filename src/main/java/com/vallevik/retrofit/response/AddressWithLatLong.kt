/*
 * Pairs an optional LatLng with address text fields, and formats them as a coordinate label or a
 * LatLngAndArea.
 */
package com.vallevik.retrofit.response

import com.google.android.gms.maps.model.LatLng

data class AddressWithLatLong(val latlong: LatLng?, val address: String?, val area: String?, val pincode: String?, val city: String? ="") {

    /**
     * A null latlong yields "lat/lng: (null,null)" rather than throwing.
     */
    fun toLatLong(): String {
        val res = StringBuilder(60)
        res.append("lat/lng: (")
        res.append(latlong?.latitude).append(",")
        res.append(latlong?.longitude)
        res.append(")")
        return res.toString()

    }

    fun toLatLongArea(): LatLngAndArea {
        val res = LatLngAndArea()
        res.latLng = toLatLong()
        // With a null latlong this stores the string "null", not an empty value.
        res.lattitude = latlong?.latitude.toString()
        res.longitude = latlong?.longitude.toString()
        // Each !! throws a NullPointerException if that field is null, including city when null is
        // passed explicitly instead of its "" default.
        res.formattedAddress = address!!
        res.area = area!!
        res.pincode = pincode!!
        res.city = city!!
        return res
    }
}
