/*
 * Holds the terms text, read from the JSON key policy rather than terms, and empty by default.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class SmartPickTermsData {
    @SerializedName("policy")
    var terms: String = ""
}
