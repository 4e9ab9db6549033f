/*
 * Response envelope whose data defaults to an empty BannerResponse before parsing.
 */
package com.vallevik.retrofit.response

class  BannerLandingResponse : BaseResponse<BannerResponse>(BannerResponse())
