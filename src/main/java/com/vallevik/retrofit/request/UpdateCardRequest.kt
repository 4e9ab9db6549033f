/*
 * Cart update body keyed by device id, with api_version defaulting to Constants.api_version; since
 * that default comes first, callers that omit it must name later arguments.
 */
package com.vallevik.retrofit.request

import com.vallevik.utilities.Constants

data class UpdateCardRequest(
        val api_version: String = Constants.api_version,
        val quantity: Int, val option: Map<String, String>, val product_id: String, val device_id: String,
        val update: Boolean, val vendor_id: String, val additional_info: Boolean = true)
