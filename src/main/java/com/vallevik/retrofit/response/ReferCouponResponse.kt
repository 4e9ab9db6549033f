/*
 * Wraps a CouponResponse payload in BaseResponse, seeded with a default-constructed instance.
 */
package com.vallevik.retrofit.response

class ReferCouponResponse : BaseResponse<CouponResponse>(CouponResponse())
