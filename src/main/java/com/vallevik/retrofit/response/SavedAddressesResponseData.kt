/*
 * Holds one saved address as string fields plus a default flag; as a data class it gets equality,
 * copy and toString over every field.
 */
package com.vallevik.retrofit.response

data class SavedAddressesResponseData(
    val address_id: String,
    val is_default: Boolean,
    val firstname: String,
    val lastname: String,
    val mobile: String,
    val telephone: String,
    val company: String,
    val address_1: String,
    val address_2: String,
    val gstin: String,
    val postcode: String,
    val city: String,
    val zone_id: String,
    val zone: String,
    val zone_code: String,
    val country_id: String,
    val country: String,
    val iso_code_2: String,
    val iso_code_3: String,
    val address_format: String
)
