/*
 * Request body carrying device id, API version and auth token, all required and non-null.
 */
package com.vallevik.retrofit.request

data class SubCategoryRequest(val device_id: String, val api_version: String, val auth_token: String)
