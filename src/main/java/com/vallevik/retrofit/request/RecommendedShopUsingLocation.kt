/*
 * Carries string coordinates, API version, device id and an integer auto_select value.
 */
package com.vallevik.retrofit.request

data class RecommendedShopUsingLocation(
    //mandatory
    val lat:String,
    //mandatory
    val long: String,

    val api_version:String,

    //mandatory
    val device_id: String,
    val auto_select: Int
)
