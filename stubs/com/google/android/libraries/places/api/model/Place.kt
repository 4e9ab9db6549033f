// Stands in for Places 2.x Place, AddressComponents and AddressComponent (Places 6.x, the one served, renamed the fields the code asks for).
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(val id: String?, val latLng: LatLng?, val address: String?, val addressComponents: AddressComponents?) {
    enum class Field { ID, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS }
}

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList() = components
}

class AddressComponent(val name: String, val types: List<String>)
