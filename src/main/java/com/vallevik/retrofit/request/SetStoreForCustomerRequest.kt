/*
 * Vendor and device identifiers sent to set a customer's store.
 */
package com.vallevik.retrofit.request

data class SetStoreForCustomerRequest(
        val vendor_id: String,
        val device_id: String
)
