/*
 * Wraps MkCashpolicyData in BaseResponse and seeds it with an empty instance as its initial data.
 */
package com.vallevik.retrofit.response

class MkCashPolicyResponse:BaseResponse<MkCashpolicyData>(MkCashpolicyData())
