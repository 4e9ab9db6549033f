/*
 * Generic reply envelope pairing a typed data payload with a code, a success flag, a message and
 * errors.
 */
package com.vallevik.retrofit.response

open class BaseResponse<T>(var data:T) {

    var code = 0
    var success = false;

    var message = ""

    var errors:ArrayList<String> = arrayListOf()
    /**
     * Computed once when the constructor runs, so reassigning data later leaves it unchanged.
     */
    var isFailure = data == null

    val errorIfNotMsg:String
        get() = if (errors.isNullOrEmpty()) message else errorsAsSingleString

    val errorsAsSingleString:String
        get() = errors.joinToString(separator = ", ")

}
