/*
 * Serviceability result with two call-to-action texts that stay null when absent, while isMklite
 * falls back to false through the no-arg constructor.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class DistanceRangeServiceability {
    @SerializedName("serviceability")
    var serviceability: Boolean? = null

    @SerializedName("cta_text_one")
    var positiveButtonText: String? = null

    @SerializedName("cta_text_two")
    var nagativeButtonText: String? = null

    @SerializedName("isMklite")
    var isMklite: Boolean = false
}
