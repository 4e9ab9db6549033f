/*
 * Groups a list of Slider items with a source label and a color code.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

data class SliderWithSource(
    val source: String,
    val sliderList: ArrayList<Slider>,
    val colorCode: String
)
