package com.vallevik.repository

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.SyncCartBeforeCheckoutResponse
import com.vallevik.retrofit.response.TrackOrderResponse
import l.l0
import org.json.JSONObject

/**
 * Each call goes through safeApiCall, and each method maps its Success, Error and Failure results
 * to a return value.
 */
class HomePageRepository : IHomePageRepository, BaseRepository() {

    private val TAG = javaClass.simpleName
    private val api: ValleVikApiService

    override suspend fun submitUserFeedback(submitFeedbackRequest: SubmitFeedbackRequest): BaseResponse<Any> {
        return when (val response = safeApiCall(
            { api.submitUserFeedback(submitFeedbackRequest) },
            "could not submit user feedback"
        )) {
            is Result.Success -> response.data
            is Result.Error -> try {
                // A body that is not valid JSON throws, and the catch below gives the generic "Api
                // Response Failure".
                val jObjError = response.data?.string()?.let { JSONObject(it) }
                val baseResponse = BaseResponse<Any>(Any())
                if (jObjError != null) {
                    // optBoolean gives false when "success" is missing.
                    baseResponse.success = jObjError.optBoolean("success")
                    // optString turns the whole "errors" value into one string, so an array comes
                    // out as its JSON text.
                    baseResponse.errors.add(jObjError.optString("errors"))
                } else {
                    baseResponse.success = false
                    baseResponse.errors.add("Api Response Failure")
                }
                baseResponse

            } catch (e: Exception) {
                Log.e("exception", e.toString())
                val baseResponse = BaseResponse<Any>(Any())
                baseResponse.success = false
                baseResponse.errors.add("Api Response Failure")
                baseResponse
            }
            is Result.Failure -> {
                val baseResponse = BaseResponse<Any>(Any())
                baseResponse.success = false
                baseResponse.errors.add("Api Response Failure")
                baseResponse
            }
        }
    }

    override suspend fun syncCart(
        guestHeaderOptions: Map<String, String?>,
        shoppingCartRequestGuest: ShoppingCartRequestGuest
    ): l0? {
        return when (val response = safeApiCall(
            { api.syncCartItems(shoppingCartRequestGuest) },
            "could not sync cart items"
        )) {
            is Result.Success -> response.data
            is Result.Error -> response.data
            is Result.Failure -> null
        }
    }

    override suspend fun syncCartBeforeCheckout(
        shoppingCartRequestGuest: ShoppingCartRequestGuest
    ): SyncCartBeforeCheckoutResponse? {
        return when (val response = safeApiCall(
            { api.syncCartBeforeCheckout(shoppingCartRequestGuest) },
            "No data saved for cart"
        )) {
            is Result.Success -> response.data
            is Result.Error -> {
                if(response.data != null) {
                    val result = response.data.string()
                    val json = JSONObject(result)
                    // An error body that still says "success": true gets a fixed failure message
                    // instead.
                    if (!json.optBoolean("success")) {
                        val syncCartBeforeCheckoutResponse = SyncCartBeforeCheckoutResponse()
                        syncCartBeforeCheckoutResponse.success = false
                        try {
                            val errorArray = json.optJSONArray("errors")
                            // Only the first error is kept. With no "errors" array the message
                            // becomes the text "null", and an empty array throws, so the method
                            // returns null.
                            syncCartBeforeCheckoutResponse.message = errorArray?.get(0).toString()
                            // Every failed result built here carries an empty cart_items_cookie.
                            syncCartBeforeCheckoutResponse.data.cart_items_cookie = ""
                            syncCartBeforeCheckoutResponse
                        } catch (e: Exception) {
                            Log.e(TAG, e.toString())
                            null
                        }
                    } else {
                        val syncCartBeforeCheckoutResponse = SyncCartBeforeCheckoutResponse()
                        syncCartBeforeCheckoutResponse.success = false
                        syncCartBeforeCheckoutResponse.message = "Cart Could not be synced"
                        syncCartBeforeCheckoutResponse.data.cart_items_cookie = ""
                        syncCartBeforeCheckoutResponse
                    }
                }
                else
                    null
            }
            is Result.Failure -> {
                val syncCartBeforeCheckoutResponse = SyncCartBeforeCheckoutResponse()
                syncCartBeforeCheckoutResponse.success = false
                syncCartBeforeCheckoutResponse.message = "Cart Could not be synced"
                syncCartBeforeCheckoutResponse.data.cart_items_cookie = ""
                syncCartBeforeCheckoutResponse
            }
        }
    }

    /**
     * LatLng(12.5, 77.25) gives "lat/lng: (12.5,77.25)", with no space after the comma.
     */
    fun toLatLong(latlong: LatLng): String
    {
        val sb = StringBuilder(60)
        sb.append("lat/lng: (").append(latlong.latitude)
        sb.append(",").append(latlong.longitude).append(")")
        return sb.toString()
    }

    /**
     * Never returns null. Any result other than Success gives an empty TrackOrderResponse().
     */
    override suspend fun trackOrders(orderId: String) : TrackOrderResponse {
         return when (val response = safeApiCall(
             { api.trackOrder(orderId = orderId) },
             "Could not get any response"
         )) {
             is Result.Success -> response.data
             is Result.Error -> if (response.data != null) {
                 TrackOrderResponse()
             } else {
                 TrackOrderResponse()
             }
             is Result.Failure -> {
                 TrackOrderResponse()
             }
         }
    }

}
