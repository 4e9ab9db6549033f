/*
 * Holds a slug lookup result mapped from the JSON keys message, type, slug_id and name; all four
 * fields are mutable and have no defaults.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class SlugData(
    @SerializedName("message") var message: String,
    @SerializedName("type") var type: String,
    @SerializedName("slug_id") var slugId: String,
    @SerializedName("name") var name: String
)
