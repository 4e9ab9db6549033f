/*
 * Response type that fixes BaseResponse's data to OtpTokenData, seeded with a default-constructed
 * OtpTokenData.
 */
package com.vallevik.retrofit.request

import com.vallevik.retrofit.response.BaseResponse

class TokenOtpResponse : BaseResponse<OtpTokenData>(OtpTokenData())
