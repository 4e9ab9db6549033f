/*
 * Brand section model: display strings plus a HomePopularBrands list, all defaulting to empty.
 */
package com.vallevik.retrofit.response

class PopularBrands(
        var type: String = "",
        var sub_type: String = "",
        var bg_color: String = "",
        var title: String = "",
        var position: String = "",
        var data: ArrayList<HomePopularBrands> = ArrayList()
)
