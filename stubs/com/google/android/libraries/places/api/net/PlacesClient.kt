// Stands in for Places 2.x PlacesClient (the served Places 6.x differs from the API the code calls): answers from places.json by matching the typed text.
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import org.json.JSONArray
import org.json.JSONObject

interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>

    companion object {
        internal fun fromData(): PlacesClient = DataPlacesClient
    }
}

private object DataPlacesClient : PlacesClient {
    private val places: List<JSONObject> by lazy {
        val json = Places::class.java.getResourceAsStream("places.json")!!.bufferedReader().use { it.readText() }
        JSONArray(json).let { array -> List(array.length()) { array.getJSONObject(it) } }
    }

    /** Places whose name or address contains every word typed, in the country and of the type asked for. */
    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val words = request.query.orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        val found = places.filter { place ->
            val text = (place.getString("name") + " " + place.getString("address")).lowercase()
            words.isNotEmpty() && words.all { it in text } &&
                (request.country == null || request.country.equals(place.getString("country"), ignoreCase = true)) &&
                (request.typeFilter == null || request.typeFilter.name.lowercase() in place.getJSONArray("types").toString())
        }
        // Matches by substring against a local file and returns an already completed Task, unlike
        // the real client, which asks Google's servers and completes later.
        return Tasks.forResult(FindAutocompletePredictionsResponse(found.map { AutocompletePrediction(it.getString("id"), it.getString("address")) }))
    }

    /** The place with the id asked for, with the fields asked for. */
    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = places.firstOrNull { it.getString("id") == request.placeId }
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place ${request.placeId}")))
        val fields = request.placeFields
        val components = place.getJSONArray("components").let { array ->
            List(array.length()) { array.getJSONArray(it).let { c -> AddressComponent(c.getString(0), listOf(c.getString(1))) } }
        }
        return Tasks.forResult(FetchPlaceResponse(Place(
            place.getString("id"),
            if (Place.Field.LAT_LNG in fields) LatLng(place.getDouble("lat"), place.getDouble("lng")) else null,
            if (Place.Field.ADDRESS in fields) place.getString("address") else null,
            if (Place.Field.ADDRESS_COMPONENTS in fields) AddressComponents(components) else null
        )))
    }
}
