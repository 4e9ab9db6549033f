package com.vallevik.retrofit.request

/**
 * List Saved Delivery Addresses
 */
data class SavedAddressesRequest(
        val api_version: String,
        val auth_token: String
        )
