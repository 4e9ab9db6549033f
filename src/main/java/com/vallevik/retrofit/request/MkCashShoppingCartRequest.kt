/*
 * Carries vendor_id and sub_total for a request, both held as strings.
 */
package com.vallevik.retrofit.request

data class MkCashShoppingCartRequest(
    val vendor_id: String,
    val sub_total: String,
)
