/*
 * Groups Slider images with a width value and a color code for display.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

data class StaticImages(
    val imageWidth: String,
    val images: ArrayList<Slider>,
    val colorCode: String
)
