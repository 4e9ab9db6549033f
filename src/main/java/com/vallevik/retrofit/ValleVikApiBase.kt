/*
 * Hilt module that supplies OkHttp and Retrofit objects for the API. One vallevikClient, with
 * 30-second timeouts and an AuthInterceptor, is built when the object initializes. Every Retrofit
 * made by retrofit() or vallevikApi() shares that client.
 */
package com.vallevik.retrofit

import android.annotation.SuppressLint
import android.content.Context

import com.vallevik.ValleVikApplicationClass

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@SuppressLint("StaticFieldLeak")
@Module
@InstallIn(SingletonComponent::class)
object ValleVikApiBase {
    /**
     * vallevikClient reads this during initialization, so assigning it afterwards does not change
     * that client's dispatcher.
     */
    var customDispatcher: Dispatcher? = null

    val context: Context =
        ValleVikApplicationClass.applicationContext()


    /**
     * Each read returns a new builder, the one from UnsafeOkHttpClient when the comparison matches
     * and a plain one otherwise, so each caller configures its own copy.
     */
    @get:Provides
    val builder: OkHttpClient.Builder
        get() = if ("production" == "staging_hul" || "production" == "staging_hul1")
            UnsafeOkHttpClient.unsafeOkHttpClient
        else
            OkHttpClient().newBuilder()

    val dispatcher: Dispatcher
        get() {
            // Created on first read, then reused.
            if (customDispatcher == null)
                customDispatcher = Dispatcher()
            return customDispatcher!!
        }

    /**
     * Declared after context and customDispatcher because object properties initialize in order;
     * placed above them, this would read unset values. It keeps default request limits, unlike
     * AuthInterceptor.client.
     */
    val vallevikClient: OkHttpClient = builder.run {
        connectTimeout(30L, TimeUnit.SECONDS)
        readTimeout(30L, TimeUnit.SECONDS)
        writeTimeout(30L, TimeUnit.SECONDS)
        dispatcher(this@ValleVikApiBase.dispatcher)
        addInterceptor(AuthInterceptor(context))
        build()
    }

    @Provides
    fun interceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor =
            HttpLoggingInterceptor()
        // BODY level logs headers and full bodies in both directions.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return httpLoggingInterceptor
    }

    /**
     * Every call builds a new Retrofit for baseUrl, but they all use vallevikClient.
     */
    @Provides
    fun vallevikApi(baseUrl: String): ValleVikApiService {
        return retrofit(baseUrl).create(ValleVikApiService::class.java)
    }

    @Provides
    fun retrofit(
        baseUrl: String
    ): Retrofit {
        return Retrofit.Builder()
            .client(vallevikClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

}
