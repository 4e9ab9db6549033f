/*
 * Wraps a ProductsResponse payload in BaseResponse, seeded with a default-constructed instance.
 */
package com.vallevik.retrofit.response

class RelatedProductResponse : BaseResponse<ProductsResponse>(ProductsResponse())
