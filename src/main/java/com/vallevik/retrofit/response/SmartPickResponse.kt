/*
 * Specializes BaseResponse for SmartPick and passes an empty SmartPick to its constructor.
 */
package com.vallevik.retrofit.response

class SmartPickResponse : BaseResponse<SmartPick>(SmartPick())
