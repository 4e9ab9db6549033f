/*
 * Signup result with success flag, optional customer and message, all defaulted so it builds
 * without arguments.
 */
package com.vallevik.retrofit.response

class SignupResponse constructor(
    var success: Boolean = false,
    var customer: Customer? = null,
    var message: String = ""
)
