/*
 * Cart update body without device id, with api_version defaulting to Constants.api_version; since
 * that default comes first, callers that omit it must name later arguments.
 */
package com.vallevik.retrofit.request

import com.vallevik.utilities.Constants

data class UpdateCardRequestLogin(
        val api_version: String = Constants.api_version,
        val quantity: Int, val option: Map<String, String>, val product_id: String,
        val vendor_id: String, val update: Boolean, val additional_info: Boolean = true)
