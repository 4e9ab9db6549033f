package com.vallevik.repository

import android.util.Log
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.CouponRequest
import com.vallevik.retrofit.request.LogoutRequest
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.room.searchhistory.SearchHistoryDao
import com.vallevik.room.searchhistory.SearchHistoryEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import org.json.JSONObject

class HomePageRepository (private val api: ValleVikApiService, val searchHistoryDao: SearchHistoryDao)
    : IHomePageRepository, BaseRepository() {

    override suspend fun logout(map: Map<String, String>, param: LogoutRequest): ResponseBody? {
        val response = safeApiCall({ api.logout(param).await() }, "Could to logout")
        // Error passes the raw error body, which may be null, to the caller. Only a network
        // failure returns null on purpose.
        when (response) {
            is Result.Success -> {
                // Success
                return response.data
            }
            is Result.Error -> {
                // Api call Failed
                return response.data
            }
            is Result.Failure -> {
                // Network call failed
                return null
            }
        }
    }

    override suspend fun notNowFeedback(param: ShowRatingForOrder): BaseResponse<Any>? {
        val response = safeApiCall({
            api.notNowRating(param).await()
        }, "could not submit user feedback")
        when (response) {
            is Result.Success -> {
                // Success
                return response.data
            }
            is Result.Error -> {
                // Api call Failed
                try {
                    // A null error body takes the run branch below. Reading the body with string()
                    // consumes it, so it cannot be read twice.
                    val responseData = response.data?.string()
                    responseData?.let {
                        // A body that is not a JSON object throws here and gets the same generic
                        // failure as a missing body.
                        val responseBody = JSONObject(it)
                        val baseResponse = BaseResponse<Any>(Any())
                        baseResponse.success = responseBody.optBoolean("success")
                        // optString turns an array or object under "errors" into its JSON text, so
                        // the whole value becomes one list entry.
                        baseResponse.errors!!.add(responseBody.optString("errors"))
                        return baseResponse
                    } ?: run {
                        val baseResponse = BaseResponse<Any>(Any())
                        baseResponse.success = false
                        baseResponse.errors!!.add("Api Response Failure")
                        return baseResponse
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("exception", e.toString())
                    val baseResponse = BaseResponse<Any>(Any())
                    baseResponse.success = false
                    baseResponse.errors!!.add("Api Response Failure")
                    return baseResponse
                }
            }
            is Result.Failure -> {
                // Network call failed
                val baseResponse = BaseResponse<Any>(Any())
                baseResponse.success = false
                baseResponse.errors!!.add("Api Response Failure")
                return baseResponse
            }
        }
    }

    override suspend fun removeCoupon(couponParam: CouponRequest): BaseTempResponse? {
        val response = safeApiCall({
            api.removeCoupon(couponParam).await()
        }, "Failed to Remove Coupon")
        when (response) {
            is Result.Success -> {
                // Success
                try {
                    // Missing "success" or "message" keys read as false and an empty string. A
                    // body that is not a JSON object throws here, is logged, and falls through to
                    // the null return at the end.
                    val responseBody = JSONObject(response.data.string())
                    val baseResponse = BaseTempResponse()
                    baseResponse.success = responseBody.optBoolean("success")
                    baseResponse.message = responseBody.optString("message")
                    return baseResponse
                } catch (e: java.lang.Exception) {
                    Log.e("exception", e.toString())
                }
            }
            is Result.Error -> {
                // Api call Failed
                try {
                    val responseData = response.data?.string()
                    responseData?.let {
                        val responseBody = JSONObject(it)
                        val baseResponse = BaseTempResponse()
                        baseResponse.success = responseBody.optBoolean("success")
                        baseResponse.message = responseBody.optString("message")
                        return baseResponse
                    } ?: run {
                        val baseResponse = BaseTempResponse()
                        baseResponse.success = false
                        baseResponse.message = "Api Response Failure"
                        return baseResponse
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("exception", e.toString())
                    val baseResponse = BaseTempResponse()
                    baseResponse.success = false
                    baseResponse.message = "Api Response Failure"
                    return baseResponse
                }
            }
            is Result.Failure -> {
                // Network call failed
                val baseResponse = BaseTempResponse()
                baseResponse.success = false
                baseResponse.message = "Api Response Failure"
                return baseResponse
            }
        }
        // Reached only when the success body cannot be parsed. Every other branch returns a
        // BaseTempResponse.
        return null
    }

    override suspend fun sendFCMTokenToServer(token: String): BaseResponse<Any>? {
        val param = HashMap<String, String>()
        // The token is sent as a single-entry map under the key "fcm_token".
        param["fcm_token"] = token
        val response = safeApiCall({
            api.fcmToken(param).await()
        }, "FCM token could not be updated")
        // Only a successful call yields a value. API errors and network failures both end in the
        // null return below.
        when (response) {
            is Result.Success -> {
                // Success
                return response.data
            }
            is Result.Error -> {
                // Api call Failed
            }
            is Result.Failure -> {
                // Network call failed
            }
        }
        return null
    }

    override suspend fun setSearchKeyword(keyword: String) {
        // Looks up the keyword in the search history in the background
        suspend fun searchKeywordExists() = coroutineScope {
            // coroutineScope returns only after its children finish, so this Deferred is already
            // complete when awaited below.
            async { searchHistoryDao.isSearchKeywordExists(keyword) }
        }
        // remove duplicates
        if (!searchKeywordExists().await()) {
            val historyEntity = SearchHistoryEntity(keyword)
            searchHistoryDao.insertSearchKeyword(historyEntity)
        }
    }

}
