// Stands in for Places 2.x FindAutocompletePredictionsRequest (Places 6.x, the one served, has setCountries/setTypesFilter instead).
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.TypeFilter

/**
 * Only query, country and type filter are kept; the real builder also takes a session token and
 * location bias or restriction.
 */
class FindAutocompletePredictionsRequest private constructor(val query: String?, val country: String?, val typeFilter: TypeFilter?) {
    class Builder internal constructor() {
        private var query: String? = null
        private var country: String? = null
        private var typeFilter: TypeFilter? = null

        fun setQuery(query: String?) = apply { this.query = query }
        fun setCountry(country: String?) = apply { this.country = country }
        fun setTypeFilter(typeFilter: TypeFilter?) = apply { this.typeFilter = typeFilter }
        fun build() = FindAutocompletePredictionsRequest(query, country, typeFilter)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<com.google.android.libraries.places.api.model.AutocompletePrediction>)
