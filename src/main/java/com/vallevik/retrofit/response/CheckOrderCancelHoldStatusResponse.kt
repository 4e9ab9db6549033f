/*
 * Typed envelope for a cancel-hold status, seeded with a default-constructed CancelHoldStatus.
 */
package com.vallevik.retrofit.response

class CheckOrderCancelHoldStatusResponse : BaseResponse<CancelHoldStatus?>(CancelHoldStatus())
