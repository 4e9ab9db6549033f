/*
 * Minimal response that exposes only the success flag; Gson skips any other JSON keys.
 */
package com.vallevik.retrofit.response

data class FilterResponse(
    val success: Boolean
)
