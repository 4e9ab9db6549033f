/*
 * Wraps ReturnPolicyData in BaseResponse, seeded with a default-constructed instance.
 */
package com.vallevik.retrofit.response

class ReturnPolicyResponse : BaseResponse<ReturnPolicyData>(ReturnPolicyData())
