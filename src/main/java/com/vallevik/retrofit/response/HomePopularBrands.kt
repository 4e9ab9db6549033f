/*
 * Brand entry mapped by Gson; all seven fields are strings that start empty.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class HomePopularBrands {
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

    /**
     * Kept as a string, so sorting by it compares text: "10" comes before "9" unless callers
     * convert it.
     */
    @SerializedName("sort_order")
    var sortOrder: String = ""

}
