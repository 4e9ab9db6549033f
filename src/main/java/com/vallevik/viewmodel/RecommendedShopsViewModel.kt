/*
 * Runs the recommended-shop, vendor-review, multi-vendor search, home-delivery status and
 * delivery-serviceability calls of the repository in coroutines and publishes each result through
 * a MutableLiveData that the UI observes. The fire-and-forget methods launch on a background scope
 * tied to one SupervisorJob, set a progress flag, call the repository, then post the result; on
 * any Throwable they log, clear the flag and usually post nothing. The two suspend serviceability
 * variants instead return the response, or null on failure, to the caller on the IO dispatcher.
 * Cart queries are passed straight to the cart database repository on the caller's thread.
 */
package com.vallevik.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallevik.repository.CartDbRepository
import com.vallevik.repository.RecommendedShopListRepository
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.GetDeleveryStatusReq
import com.vallevik.retrofit.request.MultiVendorSearchRequest
import com.vallevik.retrofit.request.RecommendedShopListRequest
import com.vallevik.retrofit.request.RecommendedShopUsingLocation
import com.vallevik.retrofit.request.RecommendedShopsReviewRequest
import com.vallevik.retrofit.request.ServiceabilityRequest
import com.vallevik.retrofit.request.ServiceabilityRequestAutomatic
import com.vallevik.retrofit.response.HDstatusModel
import com.vallevik.retrofit.response.MultiVendorSearchResponse
import com.vallevik.retrofit.response.RecommendedShopsResponse
import com.vallevik.retrofit.response.ServiceabilityResponse
import com.vallevik.retrofit.response.VendorClosedOpenReviewResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.room.AddToCartTable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RecommendedShopsViewModel @Inject constructor(
    internal val repository: RecommendedShopListRepository,
    private val cartDbRepository: CartDbRepository
) :

    ViewModel() {

    private val TAG = "RecommendedShops"
    /**
     * A SupervisorJob lets one child coroutine fail without cancelling its siblings, which matters
     * when getDeliveryStatus runs one coroutine per id.
     */
    private val parentJob = SupervisorJob()
    /**
     * A new context is built on each read, but it always wraps the same parentJob, so scope and
     * cancelAllRequests refer to one job.
     */
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default
    private val scope = CoroutineScope(coroutineContext)

    /**
     * This scope is separate from parentJob, so cancelAllRequests does not cancel it;
     * getDeliveryStatus uses it to set LiveData values on the main thread.
     */
    internal val scopeMain = CoroutineScope(Dispatchers.Main)


    /**
     * Cancelling the shared parentJob stops every coroutine in scope and is final: anything
     * launched on scope afterwards is cancelled at once.
     */
    fun cancelAllRequests() = coroutineContext.cancel()
    fun deleteCart() = cartDbRepository.deleteAll()

    var checkAutoSelect = false;
    /**
     * Shared by the shop, review and launched serviceability calls; it holds no count of running
     * calls, so the latest post wins when several overlap.
     */
    var progressLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var searchProgressLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val recShopLiveData: MutableLiveData<RecommendedShopsResponse> = MutableLiveData()
    val vendorReviewsLiveData: MutableLiveData<VendorClosedOpenReviewResponse> = MutableLiveData()
    val recHomeDeliveryData: MutableLiveData<HDstatusModel> = MutableLiveData()
    /**
     * Failed searches post null here, so observers must handle a null Result as well as the Result
     * itself.
     */
    val multiVendorSearchLiveData: MutableLiveData<Result<MultiVendorSearchResponse>> =
        MutableLiveData()
    val deliveryServiceabilityLiveData: MutableLiveData<ServiceabilityResponse> = MutableLiveData()

    fun getProductCartInfoAdapter(
        vendor_id: String,
        product_id: String,
        product_option_value_id: String
    ): AddToCartTable? {
        // Runs synchronously on the caller's thread; the three ids together pick one cart row.
        return cartDbRepository.getProductCartInfoAdapter(
            vendor_id,
            product_id,
            product_option_value_id
        )
    }

    /**
     * Any failure is logged; only the progress flag is cleared and
     * recShopLiveData keeps its previous value.
     */
    fun getRecommendedShops(request: RecommendedShopListRequest) {
        scope.launch {
            try {
                progressLiveData.postValue(true)
                val shopsResponse = repository.getRecommendedShops(request)
                // Stamps the query onto the response so observers know which pincode and area it
                // answers; a null response is still posted.
                shopsResponse?.pincodeSearched = request.pincode
                shopsResponse?.areaSearched = request.area
                recShopLiveData.postValue(shopsResponse)
                progressLiveData.postValue(false)
            } catch (e: Throwable) {
                progressLiveData.postValue(false)
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun getRecommendedShopsUsingLocation(
        request: RecommendedShopUsingLocation,
        area: String,
        pincode: String
    ) {
        scope.launch {
            try {
                progressLiveData.postValue(true)
                val shopsResponse = repository.getRecommendedShopsUsingLocation(request)
                // Besides the coordinates from the request, area and pincode come from the caller
                // because the location request does not carry them.
                shopsResponse?.latitudeSearched = request.lat
                shopsResponse?.longitudeSearched = request.long
                shopsResponse?.areaSearched = area
                shopsResponse?.pincodeSearched = pincode
                recShopLiveData.postValue(shopsResponse)
                progressLiveData.postValue(false)
            } catch (e: Throwable) {
                progressLiveData.postValue(false)
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun getVendorReviews(request: RecommendedShopsReviewRequest) {
        scope.launch {
            try {
                progressLiveData.postValue(true)
                // Unlike the shop calls, the response is posted as returned, with nothing added to
                // it.
                val reviewsResponse = repository.getVendorReviews(request)
                vendorReviewsLiveData.postValue(reviewsResponse)
                progressLiveData.postValue(false)
            } catch (e: Throwable) {
                progressLiveData.postValue(false)
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun getVendorReviewsUsingLocation(request: RecommendedShopsReviewRequest) {
        scope.launch {
            try {
                progressLiveData.postValue(true)
                val reviewsResponse = repository.getVendorReviewsUsingLocation(request)
                vendorReviewsLiveData.postValue(reviewsResponse)
                progressLiveData.postValue(false)
            } catch (e: Throwable) {
                progressLiveData.postValue(false)
                Log.e(TAG, "Error ${e.message}")

            }
        }
    }

    fun multiVendorProductSearch(request: MultiVendorSearchRequest, query: String, page: Int) {
        scope.launch {
            try {
                // Only the first page shows the spinner, so later pages load without it; the flag
                // is still cleared after every page.
                if (page == 1) {
                    searchProgressLiveData.postValue(true)
                }
                val searchResponse = repository.searchByMultipleVendor(request, query, page)
                searchProgressLiveData.postValue(false)
                multiVendorSearchLiveData.postValue(searchResponse)
            } catch (e: Throwable) {
                searchProgressLiveData.postValue(false)
                // Clears any earlier result so a failed search does not leave stale items on
                // screen.
                multiVendorSearchLiveData.postValue(null)
                Log.e(TAG, "Error ${e.message}")
            }
        }
    }

    fun getDeliveryStatus(shoppersIds: ArrayList<String>) {
        // One coroutine and one single-id request per shopper id; for ["a","b"] two requests run
        // in parallel and two models reach recHomeDeliveryData, in whatever order they finish.
        for (id in shoppersIds) {
            scope.launch {
                try {
                    val req = GetDeleveryStatusReq(arrayListOf(id))
                    val deliveryStatusResponse = repository.getDeliveryStatus(req)
                    // The model starts with only the id; the fields below are set only when the
                    // response supports them, otherwise they keep their defaults.
                    val hdStatusModel = HDstatusModel(id)
                    deliveryStatusResponse?.let {
                        // Home delivery is marked available when the data list has at least one
                        // entry; a null response or list leaves hdAvailabe unchanged.
                        if ((deliveryStatusResponse.data?.size ?: 0) > 0) {
                            hdStatusModel.hdAvailabe = 1
                        }
                    }

                    deliveryStatusResponse?.let {
                        // storeServiceable becomes 1 for a non-empty list and 0 for an empty one;
                        // a null list leaves it unchanged.
                        deliveryStatusResponse.serviceability?.let { list ->
                            if (list.size > 0) {
                                hdStatusModel.storeServiceable = 1
                            } else {
                                hdStatusModel.storeServiceable = 0
                            }

                        }
                    }

                    hdStatusModel.errorMessage = deliveryStatusResponse?.store_text
                    Log.i(
                        "HD-status-check",
                        "<sent for " + hdStatusModel.id + " status:  " + hdStatusModel.hdAvailabe + " "
                    )
                    // setValue on the main thread hands each id's model to observers in turn,
                    // whereas postValue would keep only the last of several quick posts.
                    scopeMain.launch {
                        recHomeDeliveryData.value = hdStatusModel
                    }
                } catch (e: Throwable) {
                    // On failure a bare model with only the id is still delivered, so the UI gets
                    // one answer per id.
                    val hdStatusModel = HDstatusModel(id)
                    Log.i(
                        "HD-status-check",
                        "<sent for " + hdStatusModel.id + " status:  " + hdStatusModel.hdAvailabe + " from catch"
                    )
                    scopeMain.launch {
                        recHomeDeliveryData.value = hdStatusModel
                    }
                }
            }
        }
    }

    fun checkDeliveryServiceability(
        area: String,
        pincode: String,
        landmark: String = "",
        address1: String,
        city: String,
        state: String,
        vendorID: String,
        previousVendorId: String,
        shopDetails: Vendors,
        openHomePage: Boolean
    ) {
        scope.launch {
            // Progress is raised before the request is built; only the repository call sits inside
            // the try.
            progressLiveData.postValue(true)
            val request = ServiceabilityRequest()
            request.area = area
            request.postcode = pincode
            request.landmark = landmark
            request.address1 = address1
            request.city = city
            request.state = state
            request.vendorId = vendorID
            try {
                val serviceabilityResponse = repository.checkServiceability(request)
                // Attaches the caller's context to the response data so the observer knows which
                // shop, which previous vendor and whether to open the home page without keeping
                // its own state.
                serviceabilityResponse.data.apply {
                    this.previousVendorId = previousVendorId
                    this.shopDetails = shopDetails
                    this.openHomePage = openHomePage
                }
                progressLiveData.postValue(false)
                deliveryServiceabilityLiveData.postValue(serviceabilityResponse)
            } catch (e: Throwable) {
                Log.e(TAG, "Error ${e.message}")
                progressLiveData.postValue(false)
            }
        }
    }

    /**
     * Suspend variant for callers that need the answer directly: it posts no LiveData and no
     * progress, turns null inputs into empty strings, and returns null instead of throwing on
     * failure.
     */
    suspend fun checkDeliveryServiceability(
        area: String?,
        pincode: String?,
        landmark: String? = "",
        address1: String?,
        city: String?,
        state: String?,
        vendorID: String?
    ): ServiceabilityResponse? = withContext(Dispatchers.IO) {
        val request = ServiceabilityRequest()
        request.area = area ?: ""
        request.postcode = pincode ?: ""
        request.landmark = landmark ?: ""
        request.address1 = address1 ?: ""
        request.city = city ?: ""
        request.state = state ?: ""
        request.vendorId = vendorID ?: ""
        try {
            val serviceabilityResponse = repository.checkServiceability(request)
            return@withContext serviceabilityResponse
        } catch (e: Throwable) {
            Log.e(TAG, "Error ${e.message}")
            return@withContext null
        }
    }

    /**
     * Same flow as the address-based launch above, but the repository is given latitude, longitude
     * and vendor id instead of an address.
     */
    fun checkDeliveryServiceabilityAutomatic(
        lat: String,
        long: String,
        vendorID: String,
        previousVendorId: String,
        shopDetails: Vendors,
        openHomePage: Boolean
    ) {
        scope.launch {
            progressLiveData.postValue(true)
            val request = ServiceabilityRequestAutomatic()
            request.latitude = lat
            request.longitude = long
            request.vendorId = vendorID
            try {
                val serviceabilityResponse = repository.checkServiceability(request)
                serviceabilityResponse.data.apply {
                    this.previousVendorId = previousVendorId
                    this.shopDetails = shopDetails
                    this.openHomePage = openHomePage
                }
                progressLiveData.postValue(false)
                deliveryServiceabilityLiveData.postValue(serviceabilityResponse)
            } catch (e: Throwable) {
                Log.e(TAG, "Error ${e.message}")
                progressLiveData.postValue(false)
            }
        }
    }

    /**
     * Coordinate-based suspend variant: null inputs become empty strings, the call runs on the IO
     * dispatcher and any failure returns null after logging.
     */
    suspend fun checkDeliveryServiceabilityAuto(
        lat: String?,
        long: String?,
        vendorID: String?
    ): ServiceabilityResponse? =
        withContext(Dispatchers.IO) {
            val request = ServiceabilityRequestAutomatic()
            request.latitude = lat ?: ""
            request.longitude = long ?: ""
            request.vendorId = vendorID ?: ""

            try {
                val serviceabilityResponse = repository.checkServiceability(request)
                return@withContext serviceabilityResponse
            } catch (e: Throwable) {
                Log.e(TAG, "Error ${e.message}")
                return@withContext null
            }
        }

    /**
     * Runs on the caller's thread with no coroutine.
     */
    fun getTotalCartCount(): Int = cartDbRepository.getTotalCartCount()

}
