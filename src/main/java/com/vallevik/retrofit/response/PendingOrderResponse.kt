/*
 * Typed response that hands BaseResponse an empty PendingOrder as its starting data.
 */
package com.vallevik.retrofit.response

class PendingOrderResponse : BaseResponse<PendingOrder>(PendingOrder()){
}
