package com.vallevik.retrofit

import android.content.Context
import android.util.Log

import com.vallevik.ValleVikApplicationClass
import com.vallevik.R
import com.vallevik.repository.BaseRepository
import com.vallevik.utilities.Helper

import java.util.concurrent.TimeUnit

import l.b0
import l.e0
import l.g0
import l.k0
import l.o0.c_2
import l.s

/**
 * On a 403 this refreshes the auth token under a lock and replays the request. On a 401 it removes
 * the stored customer.
 */
class AuthInterceptor(val applicationContext: Context) : b0 {

    private var hasExpired = false
    private var latestToken = ""
    private var refreshTokenLock = Any()

    private fun addHeaders(
        requestBuilder: g0.a,
        token: String
    ): g0.a {
        // A blank token sends the request without an Authorization header. This also applies when
        // latestToken is still empty.
        if (token.isNotBlank())
            requestBuilder.b("Authorization", "Bearer $token")

        // api-secret is hashed from the app key plus the current UTC time string. It is recomputed
        // on every attempt, including retries.
        requestBuilder.b(
            "api-secret",
            Helper.md5(applicationContext.getString(R.string.app_hash_key) + Helper.getUTCdatetimeAsString())
        )
        requestBuilder.b("Content-Type", "application/json")

        return requestBuilder
    }

    private fun removeHeaders(
        requestBuilder: g0.a
    ): g0.a {
        requestBuilder.d("Authorization")
        return requestBuilder
    }

    override fun intercept(chain: b0.a): k0 {
        val request = chain.request()

        Log.d("AuthInterceptorDebug", " ${Helper.getUTCdatetimeAsString()}")
        var newRequestBuilder = addHeaders(
            g0.a(request),
            Helper.getCustomer().auth_token
        )
        val newRequest = newRequestBuilder.a()
        // The first attempt always goes out. Its response is returned unchanged for any status
        // except 403.
        val response = chain.a(newRequest)
        try {
            when (response.i) {
                403 -> {
                    // This is set before the lock is taken. The first thread inside clears it, so
                    // a thread that later finds it cleared skips its own refresh and replays with
                    // the stored token.
                    hasExpired = true
                    synchronized(this) {
                        Log.d("interceptor", "intercepted")
                        if (!hasExpired) {
                            // Another request already refreshed the token
                            return chain.a(addHeaders(g0.a(request), Helper.getCustomer().auth_token).a())
                        }
                        hasExpired = false
                        // The refresh runs synchronously while the lock is held, so other 403s on
                        // this instance wait for it to finish.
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
                                // An empty or failed refresh logs the customer out, but the
                                // request is still retried below.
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
                            // This starts from the already-signed request and drops its
                            // Authorization entry first. latestToken is empty until a refresh
                            // succeeds, so the retry may carry no token.
                            newRequestBuilder = addHeaders(removeHeaders(g0.a(newRequest)), latestToken)

                            val newRequest1 = newRequestBuilder.a()
                            return chain.a(newRequest1)
                        }
                        // Only a successful refresh updates latestToken, which later failed
                        // refreshes fall back to.
                        latestToken = token
                        Helper.updateCustomerToken(token)
                        Log.d("Auth interceptor header", "customer token updated")
                        newRequestBuilder = addHeaders(g0.a(request), token)
                        val newRequest1 = newRequestBuilder.a()
                        Log.e("interceptor", "new")
                        return chain.a(newRequest1)
                    }
                }
                401 -> {
                    Helper.removeCustomer(applicationContext)
                }
            }
        } catch (e: Exception) {
            // Any exception during the refresh or retry is logged, and the original 403 response
            // is returned instead.
            Log.e("Auth", e.toString())
        }
        Log.e("interceptor", "original")
        return response
    }

    companion object {
        val dispatcher: s
            get() {
                // Each read of this getter builds a new instance.
                val dispatcher = s()
                synchronized(dispatcher) {
                    dispatcher.a = 1
                }
                dispatcher.c()
                synchronized(dispatcher) {
                    dispatcher.b = 1
                }
                dispatcher.c()
                return dispatcher
            }
        var sessionValidator: ValleVikApplicationClass.InvalidateUnAuthorizedSession? = null

        /**
         * The companion client has 30-second timeouts and its own interceptor instance, so its
         * lock is separate from the main client's.
         */
        val client: e0 = ValleVikApiBase.builder.run {
            x = c_2.b("timeout", 30L, TimeUnit.SECONDS)
            y = c_2.b("timeout", 30L, TimeUnit.SECONDS)
            z = c_2.b("timeout", 30L, TimeUnit.SECONDS)
            a = dispatcher
            c.add(AuthInterceptor(ValleVikApiBase.context))
            e0(this)
        }
    }
}
