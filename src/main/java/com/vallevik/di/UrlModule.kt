/*
 * Provides the base web URL from Constants as a plain, unqualified String, so any unqualified
 * String injection in the singleton graph receives it.
 */
package com.vallevik.di

import com.vallevik.utilities.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class UrlModule {
    /**
     * Provides the base url
     */
    @Provides
    fun getBaseUrl(): String {
        val baseUrl: String = Constants.BASE_WEB_URL
        return baseUrl
    }
}
