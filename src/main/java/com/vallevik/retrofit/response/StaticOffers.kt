/*
 * Mutable Gson model for one entry in StaticImageOffers.data; it repeats Slider's id, name, image,
 * url, banner and sort keys, but carries a title instead of a description.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class StaticOffers {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("image")
    var image: String = ""

    @SerializedName("url")
    var url: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("banner_slider_id")
    var bannerSliderId: String = ""

    @SerializedName("sort_order")
    var sortOrder: String = ""
}
