/*
 * Carries a list of GuestCartProductDB entries for one vendor and device; unlike the
 * single-product requests, additional_info defaults to false.
 */
package com.vallevik.retrofit.request

import com.vallevik.retrofit.response.GuestCartProductDB

data class AddToCartRequestLoginV2 (val vendor_id: String,
                                    val device_id: String,
                                    val product_data: ArrayList<GuestCartProductDB>,
                                    val additional_info: Boolean=false)
