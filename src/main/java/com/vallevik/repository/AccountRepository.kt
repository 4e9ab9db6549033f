/*
 * Holds the API service and a log tag, but declares no requests.
 */
package com.vallevik.repository

import com.vallevik.retrofit.ValleVikApiService

class AccountRepository(private val api: ValleVikApiService) : BaseRepository() {
    val TAG: String = "AccountRepository"
}
