/*
 * Three outcomes of a network call, each optionally carrying its Request: parsed data, an error
 * body, or a failure message.
 */
package com.vallevik.retrofit

import okhttp3.Request
import okhttp3.ResponseBody

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T, val request: Request? = null) : Result<T>()
    data class Error<out T>(val data: ResponseBody?, val request: Request? = null) : Result<T>()
    data class Failure<out T>(val data: String?, val request: Request? = null) : Result<T>()
}
