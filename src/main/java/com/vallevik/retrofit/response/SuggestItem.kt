/*
 * Holds one search suggestion read by Gson. The url value also accepts a "website" key, and type
 * has no annotation, so Gson matches it by field name.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

data class SuggestItem(@SerializedName("icon") val icon:String? = null,
                       @SerializedName("name") val name: String = "",
                       @SerializedName("url", alternate = ["website"]) val url: String? = null,
                       @SerializedName("cat_id") val cat_id:String = "",
                       @SerializedName("manufacturer") val manufacturer: String = "",
                       var type: Int = 1,
                       @SerializedName("product_id") val product_id: String? = null)
