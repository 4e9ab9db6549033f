/*
 * Carries pincode, area, API version, device id and an integer auto_select.
 */
package com.vallevik.retrofit.request

data class RecommendedShopListRequest(
    val pincode:String,
    val api_version: String,

    val area: String,

    //mandatory
    val device_id: String,

    val auto_select: Int
)
