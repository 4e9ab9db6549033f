/*
 * Works like StaticImages, but adds a mutable smartBasket flag that defaults to false.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

data class StaticImagesDynamic(
    val imageWidth: String,
    val images: ArrayList<Slider>,
    var smartBasket: Boolean = false,
    val colorCode: String
)
