/*
 * Extends BaseRepository with the ValleVikApiService and a log tag only.
 */
package com.vallevik.repository

import com.vallevik.retrofit.ValleVikApiService

class OrdersRepository(private val api: ValleVikApiService) : BaseRepository() {
    val TAG = "OrdersRepository"

}
