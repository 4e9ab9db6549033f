/*
 * Error-response shape; every field starts with a non-null default, and data is untyped.
 */
package com.vallevik.retrofit.response

class FailureResponse {
    var code = 0
    var success = false
    var message = ""
    var errors = ArrayList<String>()
    var data: Any = Any()
}
