package com.vallevik.repository

import android.util.Log
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.MkCashShoppingCartRequest
import com.vallevik.retrofit.response.BannerLandingResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.MKCashShoppingCartResponse
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.utilities.Constants
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Each call goes through safeApiCall; Success yields the data, and most Error or Failure results
 * become null.
 */
class HomePageRepository(private val api: ValleVikApiService) : BaseRepository(), IHomePageRepository {

    override suspend fun getFilteredProducts(
        brands: String,
        subcat: String,
        vendorId: String,
        parentCategoryId: String,
        page: Int,
        perPage: Int
    ): ResponseBody? {
        return when (val filterData = safeApiCall(
            {
                api.getFilterData(
                    "https://staging.shop.example/index.php?route=feed/product/filter_data&path=$parentCategoryId&subcat=${subcat}&brands=${brands}&vendor_id=${vendorId}&page=${page}&limit=${perPage}"
                ).await()
            }, "Couldn't get filtered data results"
        )) {
            is Result.Success -> filterData.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    override suspend fun getHomePageData(param: String, page: Int): ResponseBody? {
        // Unlike the other calls, an Error still hands back its body, so callers may get an error
        // payload. Only a Failure gives null.
        return when (val response = safeApiCall(
            { api.getHomePageBanners(param, Constants.KEY, page).await() },
            "Could not fetch home banner data"
        )) {
            is Result.Success -> response.data
            is Result.Error -> response.data
            is Result.Failure -> null
        }
    }

    override suspend fun getLandingBanners(type: String): BannerLandingResponse? {
        return when (val nearByStores = safeApiCall(
            { api.getLandingBanners(type).await() },
            "Could not get list of products"
        )) {
            is Result.Success -> nearByStores.data as BannerLandingResponse?
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * Never returns null: every branch builds or passes on a response.
     */
    override suspend fun getLastOrderRatingStatus(): BaseResponse<ShowRatingForOrder> {
        when (val result = safeApiCall(
            { api.checkRatingStatusForLastOrder().await() },
            "Failed to get Basic Setting"
        )) {
            is Result.Success -> return result.data
            is Result.Error -> {
                // The error body is parsed into the same response type, so callers read success
                // and errors instead of handling a raw failure. string() consumes the body, so it
                // can only be read once.
                try {
                    val jsonString: String? = result.data?.string()
                    if (jsonString != null) {
                        val jsonObject = JSONObject(jsonString)
                        var responseModel: BaseResponse<ShowRatingForOrder> = BaseResponse(
                            ShowRatingForOrder()
                        )
                        // optBoolean gives false when "success" is missing. optString gives ""
                        // when "errors" is missing, so errors always gains one entry.
                        responseModel.success = jsonObject.optBoolean("success")
                        responseModel.errors.add(jsonObject.optString("errors"))
                        return responseModel
                    } else {
                        var responseModel: BaseResponse<ShowRatingForOrder> = BaseResponse(
                            ShowRatingForOrder()
                        )
                        responseModel.success = false
                        responseModel.message = "Api Response Failure"
                        return responseModel
                    }
                } catch (e: Exception) {
                    Log.e("exception",e.toString())
                    var responseModel: BaseResponse<ShowRatingForOrder> = BaseResponse(
                        ShowRatingForOrder()
                    )
                    responseModel.success = false
                    responseModel.message = "Api Response Failure"
                    return responseModel
                }
            }
            is Result.Failure -> {
                // A Failure gets a fresh response whose success and message are left at their
                // constructor defaults.
                val responseModel: BaseResponse<ShowRatingForOrder> = BaseResponse(
                    ShowRatingForOrder()
                )
                return responseModel
            }
        }
    }

    override suspend fun getMkCashAppliedStatus(request: MkCashShoppingCartRequest): MKCashShoppingCartResponse? {
        return when (val mkCashStatus = safeApiCall({ api.getMkCashAppliedStatus(request).await() }, "MK cash status error")) {
            is Result.Success -> mkCashStatus.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

}
