/*
 * Models a typed offer section; with no SerializedName annotations, the JSON keys must match the
 * snake_case property names exactly.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

class StaticImageOffers(
    var type: String = "",
    var sub_type: String = "",
    var bg_color: String = "",
    var title: String = "",
    var position: String = "",
    var data: ArrayList<StaticOffers> = arrayListOf()
)
