/*
 * Each method sends its request through safeApiCall and then reduces the Result it gets back. The
 * two checkServiceability overloads always return a ServiceabilityResponse, and any errors are
 * carried in its errors list. Most other methods return the payload on Success and null on Error
 * or Failure, so callers lose the reason for a failure. Only searchByMultipleVendor passes the
 * Result on unchanged. The class keeps no state apart from the injected api, so calls can come in
 * any order.
 */
package com.vallevik.repository

import android.util.Log
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.GetDeleveryStatusReq
import com.vallevik.retrofit.request.MultiVendorSearchRequest
import com.vallevik.retrofit.request.RecommendedShopListRequest
import com.vallevik.retrofit.request.RecommendedShopUsingLocation
import com.vallevik.retrofit.request.RecommendedShopsReviewRequest
import com.vallevik.retrofit.request.ServiceabilityRequest
import com.vallevik.retrofit.request.ServiceabilityRequestAutomatic
import com.vallevik.retrofit.response.MultiVendorSearchResponse
import com.vallevik.retrofit.response.RecommendedShopsDeliveryStatusResponse
import com.vallevik.retrofit.response.RecommendedShopsResponse
import com.vallevik.retrofit.response.ServiceabilityResponse
import com.vallevik.retrofit.response.VendorClosedOpenReviewResponse
import org.json.JSONObject
import javax.inject.Inject

/**
 * Wraps ValleVikApiService calls in safeApiCall and turns each Result into a response object or
 * null.
 */
class RecommendedShopListRepository @Inject constructor(
    private val api : ValleVikApiService) : BaseRepository() {
    /**
     * Overload resolution picks this version for a ServiceabilityRequest. The automatic variant
     * below maps the Result in the same way.
     */
    suspend fun checkServiceability(request: ServiceabilityRequest) : ServiceabilityResponse {
        val checkServiceability = safeApiCall(
            call = { api.checkDeliveryServiceability(request).await() },
            errorMessage = "Could not get any response"
        )
        // Every branch returns a non-null response. Body-less errors give an empty
        // ServiceabilityResponse and failures one carrying the error message, so callers check its
        // errors list rather than null.
        when(checkServiceability){
            is Result.Error -> return if(checkServiceability.data!=null){
                // The reply is built before the try so that the catch path still has an object to
                // return.
                val errorResponse=ServiceabilityResponse(ServiceabilityResponse.ServiceabilityResponseData())
                try{
                    // The non-null assertion depends on the null check just above. The payload's
                    // text is read with string() and then parsed as a JSON object.
                    val errorOb=JSONObject(checkServiceability.data!!.string())
                    // Only the first entry of "errors" is kept. If the body is not JSON, the array is
                    // missing or empty, or its first entry is not a string, this throws and the
                    // exception is logged.
                    // The reply is then returned with an empty errors list.
                    errorResponse.errors.add(errorOb.optJSONArray("errors").get(0) as String)
                }
                catch (e:Exception){
                    // The exception is only logged and never rethrown. An error body that fails to
                    // parse therefore looks the same to the caller as one with no errors.
                    Log.e("TAG", "error" + e.message)
                }
                errorResponse
            }else ServiceabilityResponse(ServiceabilityResponse.ServiceabilityResponseData())
            is Result.Failure -> return ServiceabilityResponse(ServiceabilityResponse.ServiceabilityResponseData()).apply { errors.add("Could not get any response") }
            is Result.Success -> return checkServiceability.data
        }
    }
    /**
     * Error and Failure both collapse to null. A caller cannot tell an unserved area from a
     * network failure.
     */
    suspend fun getDeliveryStatus(req: GetDeleveryStatusReq): RecommendedShopsDeliveryStatusResponse? {
        val getDeliveryStatus = safeApiCall(
                call = { api.getRecommendedShopsDeliveryStatus(req).await() },
                errorMessage = "Could not find any shop in this area"
        )
        if(getDeliveryStatus is Result.Success) {
            // Only success is logged, under the "HD-status-check" tag.
            Log.i("HD-status-check", "success")
            return getDeliveryStatus.data
        }
        return null
    }
    /**
     * Success yields its data, and both error kinds give null.
     */
    suspend fun getRecommendedShops(request: RecommendedShopListRequest) : RecommendedShopsResponse? {
        val getRecommendedShops = safeApiCall(
            call = { api.getRecommendedShops(request).await() },
            errorMessage = "Could not find any shop in this area"
        )
        return when(getRecommendedShops) {
            is Result.Success -> getRecommendedShops.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * This mirrors getRecommendedShops but calls the location-based endpoint with a
     * RecommendedShopUsingLocation. Its result is mapped to the same nullable
     * RecommendedShopsResponse.
     */
    suspend fun getRecommendedShopsUsingLocation(location: RecommendedShopUsingLocation) : RecommendedShopsResponse? {
        val getRecommendedShops = safeApiCall(
            call = { api.getRecommendedShopsUsingLocation(location).await() },
            errorMessage = "Could not find any shop in this area"
        )
        return when(getRecommendedShops) {
            is Result.Success -> getRecommendedShops.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }
    /**
     * This sends a RecommendedShopsReviewRequest to getVendorReviewsAsync and returns null on any
     * non-success.
     */
    suspend fun getVendorReviews(request: RecommendedShopsReviewRequest) : VendorClosedOpenReviewResponse? {
        val getVendorReviews= safeApiCall(
                call = { api.getVendorReviewsAsync(request).await() },
                errorMessage = "Could not find any shop in this area"
        )
        return when(getVendorReviews) {
            is Result.Success -> getVendorReviews.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * This takes the same request type as getVendorReviews but calls the location-based review
     * endpoint. It maps the result the same way.
     */
    suspend fun getVendorReviewsUsingLocation(request: RecommendedShopsReviewRequest) : VendorClosedOpenReviewResponse? {
        val getVendorReviewsUsingLocation= safeApiCall(
            call = { api.getVendorReviewsUsingLocationAsync(request).await() },
            errorMessage = "Could not find any shop in this area"
        )
        return when(getVendorReviewsUsingLocation) {
            is Result.Success -> getVendorReviewsUsingLocation.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }
    /**
     * The request, query and pageNo are passed to the api call unchanged. The raw Result is
     * returned, so the caller can separate Error from Failure and read their contents.
     */
    suspend fun searchByMultipleVendor(request: MultiVendorSearchRequest,query:String,pageNo:Int) : com.vallevik.retrofit.Result<MultiVendorSearchResponse> {
        return safeApiCall(
            call = { api.searchByMultipleVendor(request,query,pageNo).await() },
            errorMessage = "Could not Item"
        )
    }

    /**
     * This getVendorReviews overload is chosen for a GetDeleveryStatusReq. It calls
     * getRecommendedShopsDeliveryStatus and logs under the same tag as getDeliveryStatus, so its
     * results match that method's.
     */
    suspend fun getVendorReviews(req: GetDeleveryStatusReq): RecommendedShopsDeliveryStatusResponse? {
        val getDeliveryStatus = safeApiCall(
                call = { api.getRecommendedShopsDeliveryStatus(req).await() },
                errorMessage = "Could not find any shop in this area"
        )
        if(getDeliveryStatus is Result.Success) {
            Log.i("HD-status-check", "success")
            return getDeliveryStatus.data
        }
        return null
    }
    /**
     * This is the overload for ServiceabilityRequestAutomatic. Its branches behave exactly like
     * the ServiceabilityRequest version above.
     */
    suspend fun checkServiceability(automatic: ServiceabilityRequestAutomatic) : ServiceabilityResponse {
        val checkServiceability = safeApiCall(
            call = { api.checkDeliveryServiceability(automatic).await() },
            errorMessage = "Could not get any response"
        )
        when(checkServiceability){
            is Result.Error -> return if(checkServiceability.data!=null){
                val errorResponse=ServiceabilityResponse(ServiceabilityResponse.ServiceabilityResponseData())
                try{
                    val errorOb=JSONObject(checkServiceability.data!!.string())
                    // For example, an error body {"errors":["Out of range","Closed"]} leaves
                    // errors as ["Out of range"]. An error body {"errors":[]} throws on get(0),
                    // and the catch leaves errors empty.
                    errorResponse.errors.add(errorOb.optJSONArray("errors").get(0) as String)
                }
                catch (e:Exception){
                    // The failure is logged with tag "TAG", and errorResponse is still returned
                    // after this.
                    Log.e("TAG", "error" + e.message)
                }
                errorResponse
            }else ServiceabilityResponse(ServiceabilityResponse.ServiceabilityResponseData())
            is Result.Failure -> return ServiceabilityResponse(ServiceabilityResponse.ServiceabilityResponseData()).apply { errors.add("Could not get any response") }
            is Result.Success -> return checkServiceability.data
        }
    }
}
