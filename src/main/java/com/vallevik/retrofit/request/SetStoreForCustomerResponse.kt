/*
 * Reply to setting a store; latitude and longitude arrive as strings.
 */
package com.vallevik.retrofit.request

class SetStoreForCustomerResponse(
    val success: Boolean,
    val message: String,
    val pincode: String,
    val vendor_name: String,
    val latitude: String,
    val longitude: String
)
