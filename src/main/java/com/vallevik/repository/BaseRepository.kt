/*
 * Wraps network calls in result types: getResult turns a suspending call that returns a
 * BaseResponse into a Resource, and both safeApiCall overloads pass through safeApiResult, which
 * turns a Retrofit Response into a Result. Every path catches exceptions and returns an error
 * value, so nothing is thrown to callers. retrofit builds a client with the Gson converter against
 * Constants.BASE_WEB_URL, and getAuthToken uses it to create the API service.
 */
package com.vallevik.repository

import android.util.Log
import com.google.gson.Gson
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.response.AuthTokenResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.utilities.Constants
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class BaseRepository {
    private val TAG = BaseRepository::class.java.simpleName
    fun getAuthToken(client: OkHttpClient): Call<AuthTokenResponse> =
        retrofit(client).create(ValleVikApiService::class.java).getAuthToken()

    /**
     * Success needs both the success flag and non-null data, so a response with success true and
     * null data still goes to error(response.errorIfNotMsg).
     */
    suspend fun <T : Any> getResult(call: suspend () -> BaseResponse<T>): Resource<T> {
        try {
            val response = call()
            if (response.success && response.data != null)
                return Resource.success(response.data)
            return error(response.errorIfNotMsg)
        } catch (e: Exception) {
            Log.d("Auth", e.message ?: "Checkkkkk")
            // For HTTP errors the error body is parsed as a BaseResponse; an empty or unparseable
            // body gives null, so the HTTP status message is used instead.
            if (e is HttpException) {
                val gson = Gson()
                val errorResponse = runCatching {
                    gson.fromJson(
                        e.response()?.errorBody()?.string(),
                        BaseResponse::class.java
                    )
                }.getOrNull()
                return error(errorResponse?.errorIfNotMsg ?: e.message())
            }
            // Any exception that is not an HttpException, such as a network failure, gets this
            // generic message; its own message is only logged above.
            return error("Something went wrong")
        }
    }

    /**
     * Always returns an error Resource with null data, so callers have only the message to show.
     */
    private fun <T : Any> error(message: String): Resource<T> {
        Log.e("BaseDataSource", message)
        return Resource.error(null, message)
    }

    fun retrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder().client(client).baseUrl(Constants.BASE_WEB_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()


    suspend fun <T : Any> safeApiCall(
        call: suspend () -> Response<T>,
        errorMessage: String
    ): Result<T> = safeApiResult(call, errorMessage)

    /**
     * Awaits the Deferred inside a suspend lambda, so this overload shares safeApiResult's mapping
     * and exception handling.
     */
    suspend fun <T : Any> safeApiCall(message: String, deferred: () -> Deferred<Response<T>>): Result<T> =
        safeApiResult({ deferred().await() }, message)

    suspend fun <T : Any> safeApiResult(
        call: suspend () -> Response<T>,
        errorMessage: String
    ): Result<T> {
        return try {
            val response = call.invoke()
            // A non-2xx status becomes Result.Error carrying the raw error body, and an exception
            // becomes Result.Failure, so callers must handle all three cases.
            if (response.isSuccessful) Result.Success(
                response.body()!!,
                response.raw().request
            ) else Result.Error(
                response.errorBody(), response.raw().request
            )

        } catch (e: Throwable) {
            Log.e(TAG, e.toString())
            Result.Failure(e.message)
        }
    }
}
