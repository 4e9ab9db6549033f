package com.vallevik.repository

import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.CartCountRequest
import com.vallevik.retrofit.request.CategoryRequest
import com.vallevik.retrofit.response.BasicSettingResponse
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import okhttp3.ResponseBody

class HomePageRepository(private val api: ValleVikApiService) : BaseRepository(), IHomePageRepository {

    override suspend fun getBasicSettings(): Boolean {
        val result = safeApiCall(
            { api.getBasicSettings() },
            "Failed to get Basic Setting"
        )

        return when (result) {
            is Result.Success -> {
                val data = result.data as BasicSettingResponse
                // The settings are saved only when the server's success flag is set, but any
                // Success result still returns true.
                if (data.success)
                    Helper.saveBasicSettings(data.data)
                true
            }
            is Result.Failure -> false
            is Result.Error -> false
        }
    }

    /**
     * The query string is built by hand with vendorId, page and type appended after the route.
     */
    override suspend fun getCarouselPagingData(page: Int, vendorId: String, type: String): ResponseBody? {
        val result = safeApiCall(
            {
                api.getCarouselPagingData(
                    Constants.BASE_WEB_URL + "/index.php?route=feed/api/v2/banner/productCasouselPagination" +
                            "&key=${Constants.KEY}" +
                            "&vendor_id=${vendorId}" +
                            "&page=${page}" +
                            "&type=${type}"
                )
            },
            "Couldn't get any response for Product list"
        )
        // Error still passes its body through, so the caller can read the server's error payload.
        // Only Failure yields null.
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
            is Result.Failure -> null
        }
    }

    override suspend fun getCartCountAndActiveOrders(request: CartCountRequest): ResponseBody? {

        val result = safeApiCall(
            { api.getCartCountAndActiveOrders(request) },
            "Could not get cart count and active orders"
        )
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
            is Result.Failure -> null
        }
    }

    override suspend fun getCategories(request: CategoryRequest): ResponseBody? {
        val result = safeApiCall(
            { api.getCategories(request) },
            "Could not get Categories"
        )
        // The else branch covers only Failure, so this matches the other methods: null means the
        // call itself failed.
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
            else -> null
        }
    }

    override suspend fun getCategoryIdForBanner(slugName: String): ResponseBody? {
        val result = safeApiCall({ api.getSlugById(slugName) }, "couldn't get category_id")
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
            is Result.Failure -> null
        }
    }
}
