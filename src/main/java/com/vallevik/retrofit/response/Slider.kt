/*
 * Describes one slider or banner item read by Gson; every property has a default, so Kotlin also
 * generates a no-argument constructor, and any key absent from the JSON keeps an empty string or
 * false.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

data class Slider(

    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("banner_slider_id")
    val bannerSliderId: String = "",
    @SerializedName("show_view_all")
    val showViewAll: Boolean = false,
    @SerializedName("sort_order")
    val sortOrder: String = "",
    @SerializedName("api")
    val api: String = ""

)
