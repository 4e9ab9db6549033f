/*
 * Parsed area lookup reply holding a status flag and postcode details.
 */
package com.vallevik.retrofit.response

data class AreaListResponse(
    val status: Boolean,
    val postcode_details: PostCodeDetails
)
