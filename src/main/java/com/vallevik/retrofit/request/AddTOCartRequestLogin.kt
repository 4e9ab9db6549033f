/*
 * Request body for adding one product with an option map to a cart; additional_info defaults to
 * true.
 */
package com.vallevik.retrofit.request

data class AddTOCartRequestLogin(
    val product_id: String,
    val quantity: Int,
    var option:Map<String,String>,
    val api_version:String,
    val vendor_id: String,
    val additional_info: Boolean = true,
    val device_id: String)
