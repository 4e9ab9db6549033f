/*
 * Cart-update reply wrapping CartDataResponse, with adapterPosition defaulting to 0.
 */
package com.vallevik.retrofit.response

class UpdateCartResponse : BaseResponse<CartDataResponse>(data = CartDataResponse()) {
    var adapterPosition:Int=0
}
