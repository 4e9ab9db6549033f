/*
 * Status for one id; both integer flags default to 0, message to null.
 */
package com.vallevik.retrofit.response

data class HDstatusModel(
    val id: String,
    var hdAvailabe: Int = 0,
    var storeServiceable: Int = 0,
    var errorMessage: String? = null
)
