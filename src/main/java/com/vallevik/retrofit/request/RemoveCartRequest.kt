/*
 * Request body for removing a cart product; api_version defaults to the shared Constants value.
 */
package com.vallevik.retrofit.request

import com.vallevik.utilities.Constants

data class RemoveCartRequest(
        val api_version: String = Constants.api_version,
        val product_key: String,
        val auth_token: String,
        val device_id: String,
        val vendor_id: String
        )
