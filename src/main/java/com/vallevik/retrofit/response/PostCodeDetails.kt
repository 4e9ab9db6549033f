/*
 * Postcode lookup result with city, state, string coordinates and a list of localities.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

data class PostCodeDetails(
    val postcode: String,
    val city: String,
    val locality:ArrayList<String>,
    val state:String,
    val state_code:String,
    val longitude:String,
    val latitude:String
)
