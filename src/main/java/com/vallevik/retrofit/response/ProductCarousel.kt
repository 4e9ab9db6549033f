/*
 * Describes a titled product carousel: its products, page limit, type, color code and a mutable
 * view-all flag.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

data class ProductCarousel(
    val title: String,
    val title_image: String,
    val products: ArrayList<ProductDataResponse>,
    var viewAllType: Boolean = false,
    val page_limit: Int,
    val carousel_type: String,
    val colorCode: String,
)
