/*
 * Describes a display block with header, background colour, a centre Slider and a list of Slider
 * items, where every field but colorCode has a default.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

class NativeStaticBlock(
    var type: String = "",
    var sub_type: String = "",
    var header_image: String = "",
    var header_title: String = "",
    var bg_color: String = "",
    var centerImage: Slider = Slider(),
    var showViewAll: Boolean = false,
    var data: ArrayList<Slider> = arrayListOf(),
    val colorCode: String
)
