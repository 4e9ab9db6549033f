/*
 * Wraps OrderItemData as the typed payload of a BaseResponse.
 */
package com.vallevik.retrofit.response

class OrderItemResponse(data: OrderItemData) : BaseResponse<OrderItemData>(data) {}
