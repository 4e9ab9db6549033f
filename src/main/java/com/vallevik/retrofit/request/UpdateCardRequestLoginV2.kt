/*
 * Batch cart body sending a list of GuestCartProductDB entries with vendor and device ids; update
 * defaults to true and additional_info to false.
 */
package com.vallevik.retrofit.request

import com.vallevik.retrofit.response.GuestCartProductDB

data class UpdateCardRequestLoginV2(val vendor_id: String, val device_id: String,
                                    val product_data: ArrayList<GuestCartProductDB>,
                                    val update: Boolean = true, val additional_info: Boolean = false)
