/*
 * Response typed to CartDataResponse that also carries a mutable adapterPosition starting at 0.
 */
package com.vallevik.retrofit.response

class AddToCartResponse : BaseResponse<CartDataResponse>(CartDataResponse()) {
    var adapterPosition: Int = 0
}
