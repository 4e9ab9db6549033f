/*
 * Pairs a device_id with an api_version string, compared by value as a data class.
 */
package com.vallevik.retrofit.request

data class CategoryRequest(val device_id: String, val api_version: String)
