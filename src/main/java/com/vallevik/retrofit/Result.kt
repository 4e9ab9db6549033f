package com.vallevik.retrofit

import l.g0
import l.l0

/**
 * Success needs a non-null payload. Error and Failure may also keep the request that produced
 * them.
 */
sealed class Result<out T> {
    data class Success<out T : Any>(val data: T, val request: g0? = null) : Result<T>()
    data class Error<out T>(val data: l0?, val request: g0? = null) : Result<T>()
    data class Failure<out T>(val data: String?, val request: g0? = null) : Result<T>()
}
