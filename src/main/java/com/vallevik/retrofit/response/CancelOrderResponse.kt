/*
 * Envelope for order cancellation whose data payload is untyped.
 */
package com.vallevik.retrofit.response

class CancelOrderResponse(data: Any) : BaseResponse<Any>(data)
