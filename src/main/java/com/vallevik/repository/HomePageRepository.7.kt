package com.vallevik.repository

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.response.RatingQuestionnaireResponse
import com.vallevik.retrofit.response.ReferCouponResponse
import com.vallevik.retrofit.response.RelatedProductResponse
import com.vallevik.retrofit.response.ReviewResponse
import com.vallevik.room.searchhistory.SearchHistoryDao
import com.vallevik.room.searchhistory.SearchHistoryEntity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.SharedPreferencesHelper
import okhttp3.ResponseBody
import org.json.JSONObject

class HomePageRepository(
    private val api: ValleVikApiService,
    private val searchHistoryDao: SearchHistoryDao
) : BaseRepository(), IHomePageRepository {
    override suspend fun getSearchHistoryKeywords(): List<SearchHistoryEntity> = searchHistoryDao.getAllKeywords()

    override suspend fun getQuestionnaireList(): RatingQuestionnaireResponse? {
        val responseList = safeApiCall(
            call = { api.getRatingQuestionnaire().await() },
            errorMessage = "Rating questionnaire api error"
        )
        when (responseList) {
            is Result.Success -> {
                val getListResponse = responseList.data
                val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
                // Keep a non-empty questionnaire list in the default preferences as JSON
                if (getListResponse.data.isNotEmpty()) {
                    val gson = Gson()
                    SharedPreferencesHelper.set(
                        prefs,
                        Constants.RATING_QUESTIONAIRRE_DATA,
                        gson.toJson(getListResponse.data).toString()
                    )
                }
                return getListResponse
            }
            is Result.Error -> {
                // A body that is not JSON makes JSONObject throw. The catch turns that into the
                // same generic failure, so this branch never throws.
                try {
                    // The error body can be read only once, so it is read straight into the
                    // parser. With no body, the method returns early with the generic failure
                    // message.
                    val jObjError = JSONObject(responseList.data?.string() ?: return RatingQuestionnaireResponse(arrayListOf()).apply {
                        success = false
                        errors.add("Api Response Failure")
                    })
                    return RatingQuestionnaireResponse(arrayListOf()).apply {
                        // optBoolean gives false and optString gives "" when the key is absent, so
                        // a body without these fields still yields an unsuccessful result.
                        success = jObjError.optBoolean("success")
                        errors.add(jObjError.optString("message"))
                    }
                } catch (e: Exception) {
                    Log.e("exception", e.toString())
                    return RatingQuestionnaireResponse(arrayListOf()).apply {
                        success = false
                        errors.add("Api Response Failure")
                    }
                }
            }
            else -> return RatingQuestionnaireResponse(arrayListOf()).apply {
                success = false
                errors.add("Api Response Failure")
            }
        }
    }

    override suspend fun getReferCoupon(): ReferCouponResponse? {
        var allProductLists: ReferCouponResponse? = null
        val productsResponse = safeApiCall(
            call = { api.getReferCoupon().await() },
            errorMessage = "Could not get list of products"
        )
        // Only a Success is kept. Any error leaves the result null, and the error detail is not
        // passed on.
        when (productsResponse) {
            is Result.Success -> allProductLists = productsResponse.data
        }
        return allProductLists
    }

    override suspend fun getRelatedProducts(vendorId: String, productId: String): RelatedProductResponse? {
        var allProductLists: RelatedProductResponse? = null
        val productsResponse = safeApiCall(
            call = { api.getRelatedProducts(vendorId, productId).await() },
            errorMessage = "Could not get any response"
        )
        when (productsResponse) {
            is Result.Success -> allProductLists = productsResponse.data
        }
        return allProductLists
    }

    override suspend fun getReviewData(vendorId: String): ReviewResponse? {
        var productsResponse: ReviewResponse? = null
        val productsResponses = safeApiCall(
            call = { api.getReviewData(vendorId).await() },
            errorMessage = "Could not get any response"
        )
        when (productsResponses) {
            is Result.Success -> productsResponse = productsResponses.data
        }
        return productsResponse
    }

    override suspend fun getReviewListData(vendorId: String, lastId: Int?): ResponseBody? {
        var productsResponse: ResponseBody? = null
        val productsResponses = safeApiCall(
            call = { api.getReviews(vendorId, lastId).await() },
            errorMessage = "Could not get list of products"
        )
        // The raw body is returned unparsed and can be read only once.
        when (productsResponses) {
            is Result.Success -> productsResponse = productsResponses.data
        }
        return productsResponse
    }

}
