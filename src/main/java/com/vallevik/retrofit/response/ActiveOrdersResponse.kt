/*
 * Binds BaseResponse to ActiveOrderResponseData, passing the given data straight through.
 */
package com.vallevik.retrofit.response

class ActiveOrdersResponse(data: ActiveOrderResponseData) : BaseResponse<ActiveOrderResponseData>(data)
