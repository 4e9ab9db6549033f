/*
 * An envelope that sets BaseResponse's data to order page data and adds no members of its own.
 */
package com.vallevik.retrofit.response

class MyOrdersResponse(data: MyOrderResponseData): BaseResponse<MyOrderResponseData>(data) {
}
