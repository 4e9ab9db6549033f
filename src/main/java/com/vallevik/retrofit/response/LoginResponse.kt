/*
 * Login reply type: a BaseResponse whose data starts as a default Customer.
 */
package com.vallevik.retrofit.response

class LoginResponse : BaseResponse<Customer>(Customer())
