// Stands in for Places 2.x TypeFilter (only Places 6.x is served, without it).
package com.google.android.libraries.places.api.model

enum class TypeFilter { GEOCODE, ESTABLISHMENT }
