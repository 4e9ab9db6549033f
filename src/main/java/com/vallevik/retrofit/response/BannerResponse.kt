/*
 * Serializable banner image list that stays null unless parsing supplies "products", since only
 * this class can set it.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BannerResponse : Serializable {
    @SerializedName("products")
    var products: ArrayList<Images>? = null
        private set

    inner class Images(@SerializedName("image") val image: String) : Serializable

}
