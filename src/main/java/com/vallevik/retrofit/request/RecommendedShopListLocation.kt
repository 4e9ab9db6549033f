/*
 * Carries string coordinates, an API version and a device id.
 */
package com.vallevik.retrofit.request

data class RecommendedShopListLocation(

    val api_version: String,
    //mandatory
    val lat: String,
    //mandatory
    val long: String,
    //mandatory
    val device_id: String
)
