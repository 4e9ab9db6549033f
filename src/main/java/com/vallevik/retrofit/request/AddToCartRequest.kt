/*
 * Holds the same fields as AddTOCartRequestLogin, but device_id comes before vendor_id in the
 * constructor.
 */
package com.vallevik.retrofit.request

data class AddToCartRequest(
    val product_id: String,
    val quantity: Int,
    var option:Map<String,String>,
    val api_version:String,
    val device_id: String,
    val vendor_id: String,
    val additional_info: Boolean=true
)
