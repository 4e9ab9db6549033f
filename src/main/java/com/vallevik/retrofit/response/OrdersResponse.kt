/*
 * Response wrapper that passes its untyped data payload straight to BaseResponse.
 */
package com.vallevik.retrofit.response

class OrdersResponse(data: Any):BaseResponse<Any>(data){

}
