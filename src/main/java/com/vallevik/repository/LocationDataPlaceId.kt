/*
 * Holds an area name with an optional place id and a city that defaults to empty.
 */
package com.vallevik.repository

data class LocationDataPlaceId(
        val area: String,
        val placeId: String?,
        val city: String? = ""
)
