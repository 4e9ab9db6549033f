/*
 * Holds the cart item total, the active order count and an auth token read from "auth_token".
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

data class CartCountResponse(
    val cart_total: Int,
    val active_orders: Int,
    @SerializedName("auth_token")
    var authToken: String
)
