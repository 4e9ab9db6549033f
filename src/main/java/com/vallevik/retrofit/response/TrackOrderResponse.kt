/*
 * Tracking-order reply: BaseResponse preset with an empty DataClass payload.
 */
package com.vallevik.retrofit.response

class TrackOrderResponse : BaseResponse<DataClass>(data = DataClass()) {

}
