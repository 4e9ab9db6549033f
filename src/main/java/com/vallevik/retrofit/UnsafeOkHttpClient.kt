package com.vallevik.retrofit

import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

/**
 * The class is responsible for disabling certificate errors.
 * Returns a client builder that skips certificate and hostname checks.
 */
object UnsafeOkHttpClient {

    /**
     * Any exception during setup is rethrown wrapped in RuntimeException, so callers see an
     * unchecked error.
     */
    @get:Throws(Exception::class)
    val unsafeOkHttpClient: OkHttpClient.Builder
        get() {
            try {
// Create a trust manager that does not validate certificate chains
                val trustAllCerts = arrayOf<TrustManager>(object :
                    X509TrustManager {
                    override fun checkClientTrusted(
                        chain: Array<X509Certificate>?,
                        authType: String?
                    ) {
                    }

                    override fun checkServerTrusted(
                        chain: Array<X509Certificate>?,
                        authType: String?
                    ) {
                    }

                    override fun getAcceptedIssuers(): Array<X509Certificate> {
                        return arrayOf()
                    }
                })

                // Install the all-trusting trust manager
                val sslContext =
                    SSLContext.getInstance("SSL")
                sslContext.init(
                    null
                    , trustAllCerts
                    , SecureRandom()
                )
                // Create an ssl socket factory with our all-trusting manager
                val sslSocketFactory =
                    sslContext.socketFactory

                // Each read returns a fresh builder. ValleVikApiBase.builder uses it only when its
                // string comparison matches.
                val okHttpClient = OkHttpClient.Builder()
                okHttpClient.sslSocketFactory(
                    sslSocketFactory,
                    trustAllCerts[0] as X509TrustManager
                )
                val hostnameVerifier = object : HostnameVerifier {
                    override fun verify(
                        hostname: String?,
                        session: SSLSession?
                    ): Boolean {
                        return true
                    }
                }
                okHttpClient.hostnameVerifier(hostnameVerifier)
                return okHttpClient
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
}
