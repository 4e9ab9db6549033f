package com.vallevik.retrofit.response

/**
 * Response Model Class for Order Fetch
 */
class OrderDetailResponse(data: OrderDetailData) : BaseResponse<OrderDetailData>(data) {

}
