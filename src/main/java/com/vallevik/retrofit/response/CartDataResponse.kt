/*
 * Cart payload holding a product count and detailed cart items, which default to an empty
 * CartItems.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

open class CartDataResponse {
    @SerializedName("total_products")
    var totalProducts = 0

    @SerializedName("cart_items")
    var cartItems: CartItems = CartItems()
}
