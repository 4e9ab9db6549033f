package com.vallevik.viewmodel

import android.content.SharedPreferences
import android.util.Log
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.vallevik.datasource.CarouselDataSourceFactory
import com.vallevik.repository.ICartDbRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.request.CartCountRequest
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.CartCountResponse
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.SearchAutoSuggestResponse
import com.vallevik.retrofit.response.Total
import com.vallevik.room.AddToCartTable
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.net.SocketTimeoutException

/**
 * The lateinit fields must be assigned before any method here runs, or access throws
 * UninitializedPropertyAccessException.
 */
class HomePageViewModel : ViewModel() {

    private lateinit var dbRepository: ICartDbRepository
    private lateinit var TAG: String
    private lateinit var repository: IHomePageRepository
    lateinit var carouselPagedConfig: PagedList.Config
        private set
    val cartSummary = MutableLiveData<ArrayList<Total>>()
    val cartCountResponse = MutableLiveData<CartCountResponse>()
    lateinit var addToCartResponseLiveData: MutableLiveData<Event<AddToCartResponse>>
    lateinit var basicSettingLiveData: MutableLiveData<Boolean>
    lateinit var scope: CoroutineScope
        private set
    val area: MutableLiveData<String> = MediatorLiveData()
    val autoSuggestLiveData = MutableLiveData<SearchAutoSuggestResponse>()
    val searchProgressLiveData = MutableLiveData<Boolean>()
    private lateinit var prefs: SharedPreferences
    val cartCountLiveData = MutableLiveData<Int>()
    lateinit var cartSummaryList: ArrayList<Total>
    val cartProductsDB = MutableLiveData<List<AddToCartTable>>()
    val appliedCouponArrayForCheckout = MutableLiveData<AppliedCoupon>()
    val cartProductsListDB = MutableLiveData<List<AddToCartTable>>()
    val carouselPagingMap = HashMap<Int, List<Any>>()
    lateinit var cartList: String
    lateinit var arrayOfProductIds: String

    fun deleteDatabase() {
        dbRepository.deleteAll()
    }
    fun getBasicSettings() {
        // Failures are only logged; basicSettingLiveData keeps its previous value.
        scope.launch {
            try {
                val results = repository.getBasicSettings()
                basicSettingLiveData.postValue(results)
            } catch (e: Throwable) {
                Log.e(TAG, "Basic Settings: ${e.message}")
            }
        }
    }

    fun getAutoSuggest(filter_name: String) {
        scope.launch {
            try {
                searchProgressLiveData.postValue(true)
                // A missing vendor id becomes an empty string, so the !! never sees null.
                val vendor_id = prefs.getString(Constants.VENDOR_ID, "")!!
                val stringRespnosne = repository.getAutoSuggestResults(filter_name, vendor_id)

                Log.e("${javaClass.simpleName}", "getAutoSuggest")
                // Both progress flags are cleared before parsing, so the spinner stops even when
                // the body cannot be read.
                searchProgressLiveData.postValue(false)
                progressLIveDataSearch.postValue(false)
                try {
                    // A null body throws here and is logged by the inner catch; no suggestions are
                    // posted.
                    val stringResponse = stringRespnosne!!.string()
                    // An empty body posts nothing, leaving earlier suggestions in place.
                    if (stringResponse.isNotEmpty()){
                        try {
                            autoSuggestLiveData.postValue(SearchAutoSuggestResponse(stringResponse))
                        } catch (e: Exception) {
                            Log.e("suggest_array", "couldn't be parsed")

                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }

            } catch (e: SocketTimeoutException) {
                // Progress is cleared on every failure path so the search spinner cannot stay on.
                searchProgressLiveData.postValue(false)
                progressLIveDataSearch.postValue(false)
                Log.e("socket", e.toString())
            } catch (e: Throwable) {
                searchProgressLiveData.postValue(false)
                progressLIveDataSearch.postValue(false)
                Log.e("Search", "Error ${e.message}")
            }
        }
    }

    fun getCarouselPagingData(
        id: Int,
        sectionName: String?,
        vendor_id: String,
        data: ArrayList<ProductDataResponse>?
    ): MutableList<Any> {
        val pagingList = ArrayList<Any>()
        val sourceFactory =
            CarouselDataSourceFactory(repository, id, sectionName, vendor_id, scope, data);
        // Pages are fetched on the IO executor and delivered on the main thread, so observers can
        // touch views directly.
        val pagedList = LivePagedListBuilder(
            sourceFactory,
            carouselPagedConfig)
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
            .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
            .build()
        // Passes the data source's progress status through as the carousel's network state
        val carouselNetworkState = { state: Any? -> state }
        // Index 0 holds the mapped progress LiveData and index 1 the paged-list LiveData; callers
        // read by position and cast, so keep this order.
        pagingList.add(
            Transformations.map(
                sourceFactory.progressStatus,
                carouselNetworkState
            )
        );
        pagingList.add(pagedList);
        return pagingList
    }

    fun getCartCounterAndActiveOrders(request: CartCountRequest):
            MutableLiveData<CartCountResponse> {
        // The shared LiveData is returned at once and filled later; every call posts into this
        // same instance.
        scope.launch {
            try {
                val results = repository.getCartCountAndActiveOrders(request)
                // A null body posts nothing, so observers keep the previous value.
                if (results != null) {

                    val jsonresults = results.string()
                    // Malformed JSON throws here, outside the inner try, so it reaches the outer
                    // catch, which also clears the progress dialog flag.
                    val jsonObj = JSONObject(jsonresults)
                    try {
                        // A response without a "data" object is logged and posts nothing.
                        val dataObject = jsonObj.getJSONObject("data")
                        // Missing count fields default to 0 and a missing token to an empty
                        // string.
                        val cartTotal = dataObject.optInt("cart_total");
                        var activeOrders = 0
                        var authToken = ""
                        try {
                            activeOrders = dataObject.optInt("active_orders")
                        } catch (e: JSONException) {
                            Log.e("active_orders", "${e.toString()}")
                        }
                        try {
                            authToken = dataObject.optString("auth_token")
                        } catch (e: JSONException) {
                            Log.e("auth_token_new", "${e.toString()}")
                        }

                        val cartCountResp = CartCountResponse(cartTotal, activeOrders, authToken)

                        cartCountResponse.postValue(cartCountResp);
                    } catch (e: JSONException) {
                        Log.e("cart_parse", "${e.toString()}")
                    }
                }
            } catch (e: Throwable) {
                progressDialogStatus.postValue(false)
                Log.e("${TAG}", "Error ${e.message}")
            }
        }
        return cartCountResponse

    }

    /**
     * Returns the recomputed cart count; the delete status is only logged.
     */
    fun deleteCartDB(product_id:String,product_option_value_id:String):Int{

        val status =dbRepository.deleteForProductId(product_id,product_option_value_id)
        Log.e("status_delete","delete${status}")
        return getTotalCartCount()

    }

    /**
     * Result is nullable; callers must handle null.
     */
    fun getCartProductInfo(vendor_id:String,product_id: String, product_option_value_id: String): AddToCartTable? {
        return dbRepository.getProductCartInfoAdapter(vendor_id,product_id, product_option_value_id)

    }

}
