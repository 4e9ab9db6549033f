/*
 * Fetches brand filter options for a parent category and returns the raw ResponseBody. It wraps
 * the awaited API call in safeApiCall and turns an Error or Failure result into null.
 */
package com.vallevik.repository

import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result

import okhttp3.ResponseBody
import javax.inject.Inject

class FilterRepository @Inject constructor(private val api : ValleVikApiService) : BaseRepository() {

    /**
     * parent_category_id may be null and is passed to the API unchanged.
     */
    suspend fun getBrands(parent_category_id: String?): ResponseBody? {
        val response = safeApiCall(
            call = {
                api.getBrands(parent_category_id).await()
            },
            errorMessage = "couldn't get filter options"
        )
        when (response) {
            is Result.Error -> {
                return null
            }
            is Result.Success -> {
                return response.data

            }
            is Result.Failure ->{
                return null
            }
        }
    }
}
