/*
 * Product detail response whose data payload defaults to an empty products instance.
 */
package com.vallevik.retrofit.response

class ProductDetailResponse : BaseResponse<products>(
    data = products()
)
