/*
 * Adds bearer, signature and JSON headers to each outgoing request, then acts on the reply. On 403
 * it refreshes the token under a lock on the interceptor, stores it through Helper and replays the
 * request once. On 401 it clears the saved customer. Helper.customer.auth_token is the shared
 * state: it is read before the call and read again inside the lock. The companion builds the
 * client that the refresh call itself goes through.
 */
package com.vallevik.retrofit

import android.content.Context
import android.util.Log

import com.vallevik.ValleVikApplicationClass
import com.vallevik.R
import com.vallevik.repository.BaseRepository
import com.vallevik.utilities.Helper

import java.util.concurrent.TimeUnit

import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor(val applicationContext: Context) : Interceptor {

    /**
     * Set only by a successful refresh in this instance and empty until then; the failed-refresh
     * path replays with it.
     */
    private var latestToken = ""
    private var refreshTokenLock = Any()

    /**
     * header() replaces any existing value with the same name, so calling this again on a copied
     * builder overwrites the previous bearer and signature. A blank token leaves any Authorization
     * already on the builder in place.
     */
    private fun addHeaders(
        requestBuilder: Request.Builder,
        token: String
    ): Request.Builder {
        if (token.isNotBlank())
            requestBuilder.header("Authorization", "Bearer $token")

        // MD5 of the app key resource joined with the current UTC time string, recomputed on every
        // call, so each replay carries a fresh value.
        requestBuilder.header(
            "api-secret",
            Helper.md5(applicationContext.getString(R.string.app_hash_key) + Helper.getUTCdatetimeAsString())
        )
        requestBuilder.header("Content-Type", "application/json")

        return requestBuilder
    }

    /**
     * Used before re-adding headers with a possibly blank token, because addHeaders alone would
     * keep the bearer already on the builder.
     */
    private fun removeHeaders(
        requestBuilder: Request.Builder
    ): Request.Builder {
        requestBuilder.removeHeader("Authorization")
        return requestBuilder
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        Log.d("AuthInterceptorDebug", " ${Helper.getUTCdatetimeAsString()}")
        // Kept so the 403 branch can tell whether the stored token changed after this request went
        // out.
        val sentToken = Helper.customer.auth_token
        var newRequestBuilder = addHeaders(
            request.newBuilder(),
            sentToken
        )
        val newRequest = newRequestBuilder.build()
        val response = chain.proceed(newRequest)
        try {
            // Only 403 and 401 are acted on; any other status returns the first response
            // unchanged.
            when (response.code) {
                403 -> {
                    // Inside the lock, a stored token that differs from the one this request
                    // sent means another thread already refreshed, so this thread skips its own
                    // refresh and replays with the stored token.
                    synchronized(this) {
                        Log.d("interceptor", "intercepted")
                        val storedToken = Helper.customer.auth_token
                        if (storedToken.isNotBlank() && storedToken != sentToken) {
                            // Another request already refreshed the token
                            response.close()
                            return chain.proceed(addHeaders(request.newBuilder(), storedToken).build())
                        }
                        // The refresh runs synchronously while the lock is held, so other threads
                        // hitting 403 wait here and then take the early replay above.
                        val apiInterface = BaseRepository().getAuthToken(client)
                        val apiResponse = apiInterface.execute()
                        val token: String?
                        if (apiResponse.isSuccessful) {
                            Log.d("interceptor", "success")
                            if (apiResponse.body()?.data != null) {
                                Log.d("Auth app", "auth token received")
                                Helper.updateAuthToken(apiResponse.body()?.data!!.auth_token)
                                token = apiResponse.body()?.data!!.auth_token
                            } else {
                                Log.d("interceptor", "null token")
                                token = null
                                Helper.removeCustomer(applicationContext)
                            }
                        } else {
                            Log.d("interceptor", "failure")
                            token = null
                            Helper.removeCustomer(applicationContext)
                        }

                        Log.d("Auth interceptor", if (token != null) "token refreshed" else "null token")
                        if (token == null) {
                            Log.d("interceptor", "retrying with latest token")
                            // newRequest still carries sentToken, so that header is stripped
                            // first. If latestToken is blank, the replay goes out with no
                            // Authorization at all.
                            newRequestBuilder = addHeaders(removeHeaders(newRequest.newBuilder()), latestToken)

                            val newRequest1 = newRequestBuilder.build()
                            response.close()
                            return chain.proceed(newRequest1)
                        }
                        // The token is stored in the field and in the customer record before the
                        // replay, so later requests and a later failed refresh can use it.
                        latestToken = token
                        Helper.updateCustomerToken(token)
                        Log.d("Auth interceptor header", "customer token updated")
                        newRequestBuilder = addHeaders(request.newBuilder(), token)
                        val newRequest1 = newRequestBuilder.build()
                        Log.e("interceptor", "new")
                        // Closing the 403 response frees its body before the chain is proceeded
                        // again.
                        response.close()
                        return chain.proceed(newRequest1)
                    }
                }
                // The customer is cleared, but the 401 response is still returned to the caller.
                401 -> {
                    Helper.removeCustomer(applicationContext)
                }
            }
        } catch (e: Exception) {
            // Exceptions are only logged, and control falls through to return the first response.
            Log.e("Auth", e.toString())
        }
        Log.e("interceptor", "original")
        return response
    }

    companion object {
        /**
         * Each read creates a new Dispatcher that allows one request in total and one per host;
         * OkHttp applies these limits to asynchronously queued calls.
         */
        val dispatcher: Dispatcher
            get() {
                val dispatcher = Dispatcher()
                dispatcher.maxRequests = 1
                dispatcher.maxRequestsPerHost = 1
                return dispatcher
            }
        var sessionValidator: ValleVikApplicationClass.InvalidateUnAuthorizedSession? = null

        /**
         * Built once when the companion initializes and passed to getAuthToken for the refresh. It
         * holds its own AuthInterceptor instance, separate from the one in vallevikClient.
         */
        val client: OkHttpClient = ValleVikApiBase.builder.run {
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            dispatcher(Companion.dispatcher)
            addInterceptor(AuthInterceptor(ValleVikApiBase.context))
            build()
        }
    }
}
