/*
 * Open cart response whose BaseResponse payload starts as a fresh CartItems instance.
 */
package com.vallevik.retrofit.response

open class ShoppingCartResponse: BaseResponse<CartItems>(CartItems())
