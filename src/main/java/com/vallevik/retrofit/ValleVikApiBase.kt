package com.vallevik.retrofit

import android.annotation.SuppressLint
import android.content.Context

import com.vallevik.ValleVikApplicationClass

import java.util.concurrent.TimeUnit

import l.e0
import l.o0.c_2
import l.p0.a
import l.s

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@SuppressLint("StaticFieldLeak")
object ValleVikApiBase {
    var customDispatcher: s? = null

    val context: Context =
        ValleVikApplicationClass.applicationContext()


    val builder: e0.a
        get() = if ("production" == "staging_hul" || "production" == "staging_hul1")
            UnsafeOkHttpClient.unsafeOkHttpClient
        else
            e0().b()

    /**
     * Created on first read and reused afterwards.
     */
    val dispatcher: s
        get() {
            if (customDispatcher == null)
                customDispatcher = s()
            return customDispatcher!!
        }

    /**
     * One client is shared by every Retrofit built in retrofit(), with AuthInterceptor attached.
     */
    val vallevikClient: e0 = builder.run {
        x = c_2.b("timeout", 30L, TimeUnit.SECONDS)
        y = c_2.b("timeout", 30L, TimeUnit.SECONDS)
        z = c_2.b("timeout", 30L, TimeUnit.SECONDS)
        a = dispatcher
        c.add(AuthInterceptor(context))
        e0(this)
    }

    fun interceptor(): a {
        val httpLoggingInterceptor =
            a()
        httpLoggingInterceptor.b = a.a_2.BODY
        return httpLoggingInterceptor
    }

    /**
     * Every call builds a new Retrofit for baseUrl, but they all use vallevikClient.
     */
    fun vallevikApi(baseUrl: String): ValleVikApiService {
        return retrofit(baseUrl).create(ValleVikApiService::class.java)
    }

    fun retrofit(
        baseUrl: String
    ): Retrofit {
        return Retrofit.Builder()
            .client(vallevikClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(f.g.a.a.a.a.c_2())
            .build()
    }

}
