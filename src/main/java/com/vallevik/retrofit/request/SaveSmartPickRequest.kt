/*
 * Fields for saving a smart pick; vendor_id, order_id and formatted_address may be null.
 */
package com.vallevik.retrofit.request

data class SaveSmartPickRequest(
        var customer_id: String,
        var mobile: String,
        var vendor_id: String?,
        var order_id: String?,
        var name: String,
        var formatted_address: String?
        )
