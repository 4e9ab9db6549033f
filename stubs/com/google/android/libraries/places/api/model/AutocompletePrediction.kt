// Stands in for Places 2.x AutocompletePrediction (the served Places 6.x differs from the API the code calls).
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle

class AutocompletePrediction(val placeId: String, private val fullText: String) {
    fun getFullText(matchStyle: CharacterStyle?) = SpannableString(fullText)
}
