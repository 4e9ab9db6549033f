/*
 * Bundles a numeric pincode with version, device and auth_token strings; only pincode can be
 * reassigned.
 */
package com.vallevik.retrofit.request

data class AreaListRequest(var pincode: Int, val api_version:String,
                           val device_id: String, val auth_token: String)
