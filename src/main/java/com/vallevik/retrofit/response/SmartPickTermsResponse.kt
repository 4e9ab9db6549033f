/*
 * Specializes BaseResponse for SmartPickTermsData and passes an empty instance to its constructor.
 */
package com.vallevik.retrofit.response

class SmartPickTermsResponse : BaseResponse<SmartPickTermsData>(SmartPickTermsData())
