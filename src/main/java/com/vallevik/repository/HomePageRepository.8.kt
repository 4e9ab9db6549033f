package com.vallevik.repository

import android.util.Log
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.response.RecommendedShopsCheckServiceableDistanceRange
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.ShoppingCartResponse
import okhttp3.ResponseBody
import org.json.JSONObject

class HomePageRepository(private val api: ValleVikApiService) : BaseRepository(), IHomePageRepository {

    /**
     * Error and Failure both come back as a response with success set to false, never as null.
     */
    override suspend fun getShoppingCartData(request: ShoppingCartRequestGuest): ShoppingCartResponse {
        return when (val result =
            safeApiCall({ api.getShoppingCartGuest(request).await() }, "No data saved for cart")) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                val shoppingCartResponse = ShoppingCartResponse()
                shoppingCartResponse.success = false
                shoppingCartResponse.message =
                    if (result.data != null)
                        // This parse is not guarded: an error body that is not JSON throws out of
                        // this method instead of returning a response.
                        JSONObject(result.data.string()).optString("message")
                    else
                        "No data saved for cart"
                shoppingCartResponse
            }
            is Result.Failure -> {
                val shoppingCartResponse = ShoppingCartResponse()
                shoppingCartResponse.success = false
                shoppingCartResponse.message = "No data saved for cart"
                shoppingCartResponse
            }
        }
    }

    /**
     * Both success and error bodies are returned, so callers must inspect the body; null means
     * only a Failure result.
     */
    override suspend fun getSlugDetail(slugName: String?, vendorId: String?): ResponseBody? {
        return when (val result =
            safeApiCall({ api.getSlugByIdV2(slugName, vendorId).await() }, "couldn't get category_id")) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                result.data
            }
            is Result.Failure -> {
                null
            }
        }
    }

    override suspend fun getStoreInfo(request: HashMap<String, Int>): ResponseBody? {
        return when (val result =
            safeApiCall({ api.getCustomerStore(request).await() }, "could not fetch store info")) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                result.data
            }
            is Result.Failure -> {
                null
            }
        }
    }

    override suspend fun getStoreServiceabilityRange(
        vendor_id: String,
        lat: Double,
        long: Double,
        area: String,
        postcode: String
    ): RecommendedShopsCheckServiceableDistanceRange {
        // Coordinates are used only when both are positive; otherwise postcode and area are checked.
        return when (val result = if (lat > 0.0 && long > 0.0)
            safeApiCall({ api.storeServiceabilityRangeLatLOng(vendor_id, lat, long).await() }, "could not submit user feedback")
        else
            safeApiCall({ api.storeServiceabilityRangeArea(vendor_id,postcode,area).await() }, "could not submit user feedback")
        ) {
            is Result.Success -> {
                result.data

            }
            is Result.Failure -> {
                RecommendedShopsCheckServiceableDistanceRange().apply {
                    success = false
                    errors.add("Api Response Failure")
                }
            }
            is Result.Error -> {
                // The try covers parsing, so an error body that is not valid JSON still yields the
                // same failure response instead of throwing.
                try {
                    // string() consumes the body, so it is read only once here; a null body falls
                    // through to the default after the elvis.
                    result.data?.string()?.let { errorString ->
                        val errorObject = JSONObject(errorString)
                        RecommendedShopsCheckServiceableDistanceRange().apply {
                            // optBoolean gives false when the key is missing.
                            success = errorObject.optBoolean("success")
                            // optString turns a non-string "errors" value, such as an array, into
                            // its JSON text as one entry.
                            errors.add(errorObject.optString("errors"))
                        }
                    } ?: RecommendedShopsCheckServiceableDistanceRange().apply {
                        success = false
                        errors.add("Api Response Failure")
                    }
                } catch (e: Exception) {
                    Log.e("exception", e.toString())
                    RecommendedShopsCheckServiceableDistanceRange().apply {
                        success = false
                        errors.add("Api Response Failure")
                    }
                }
            }
        }
    }

}
