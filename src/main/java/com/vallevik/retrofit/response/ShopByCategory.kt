/*
 * Section holding category sliders and a colour code, with default type and title.
 */
package com.vallevik.retrofit.response

data class ShopByCategory(
    val type: String = "shop_by_categories",
    val categories: ArrayList<Slider>,
    var title: String = "Shop By Category",
    val colorCode: String
)
