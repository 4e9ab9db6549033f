package com.vallevik.viewmodel

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallevik.repository.ICartDbRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.repository.ILoginSignupRepository
import com.vallevik.retrofit.request.SignupRequest
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.LoginResponse
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.SlugData
import com.vallevik.retrofit.response.SyncCartBeforeCheckoutResponse
import com.vallevik.retrofit.response.SyncCartResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.VendorByVendorName
import com.vallevik.room.AddToCartTable
import d.v.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds home page, cart sync, signup and feedback state. Work runs in coroutines and results
 * arrive via postValue, so callers observe LiveData rather than return values.
 */
class HomePageViewModel : ViewModel() {
    var tipHeading: String? = null
    var vendorDistance: String? = null
    var totalProductMRP: Double = 0.0
    var totalProductPrice: Double = 0.0
    lateinit var vendorLiveData: MutableLiveData<VendorByVendorName>
    lateinit var updateCartLiveData: MutableLiveData<UpdateCartResponse>
    lateinit var slugLiveData: MutableLiveData<SlugData>
    lateinit var subcategoriesMediatorLIveData: MediatorLiveData<i_2<ProductDataResponse>>
    lateinit var subcategoriesMediatorLIveDataSearch: MediatorLiveData<i_2<ProductDataResponse>>
    lateinit var subCategoriesProductsSearch: LiveData<i_2<ProductDataResponse>>
    lateinit var shoppingCartsubTotal: String
    private val TAG: String
    private val repository: IHomePageRepository
    private val repositoryLogin: ILoginSignupRepository
    private val dbRepository: ICartDbRepository
    private val scope: CoroutineScope
    var sumTotal: String? = null
    val cartCountLiveData: MutableLiveData<Int>
    var timer: CountDownTimer? = null
    lateinit var submitFeedbackResponseLiveData: MutableLiveData<BaseResponse<Any>>
    val isGuestCartSynced: MutableLiveData<SyncCartBeforeCheckoutResponse>

    val isCartSynced: MutableLiveData<Boolean>


    lateinit var showErrorView: MutableLiveData<String>

    fun setSearchHistoryKeyword(keyword: String) {

        viewModelScope.launch {
            repository.setSearchKeyword(keyword)
        }
    }


    /**
     * Each call returns its own LiveData, and the shared loginLiveData gets the same response. On
     * error only the progress flag is reset and the returned LiveData never gets a value.
     */
    fun signup(request: SignupRequest): MutableLiveData<LoginResponse> {
        val loginLiveDataLocal = MutableLiveData<LoginResponse>()

        scope.launch {
            loginProgressLiveData.postValue(true)
            try {
                val loginResponse = repositoryLogin.signup(request)
                loginLiveDataLocal.postValue(loginResponse)
                loginProgressLiveData.postValue(false)
                loginLiveData.postValue(loginResponse)

            } catch (apiException: Throwable) {

                loginProgressLiveData.postValue(false)
                Log.e(TAG, "Error ${apiException.message}")
            }
        }
        return loginLiveDataLocal
    }

    fun startCounter(minute: Int): MutableLiveData<String> {
        timer?.cancel()
        val liveDataTimer = MutableLiveData<String>()
        // Any earlier timer is cancelled so only one counter runs; the LiveData returned by an
        // earlier call stops updating. The product is taken in Int before widening, so 2 gives
        // 2000.
        timer = CounterTimer(liveDataTimer, (minute * 1000).toLong(), (minute * 1000).toLong(), 1000)
        timer?.start()
        return liveDataTimer
    }

    /**
     * A failure is only logged, so submitFeedbackResponseLiveData keeps its previous value.
     */
    fun submitUserFeedback(request: SubmitFeedbackRequest) {
        scope.launch {
            try {
                val response = repository.submitUserFeedback(request)
                submitFeedbackResponseLiveData.postValue(response)
            } catch (e: Throwable) {
                Log.e(TAG, "Last Order Rating: ${e.message}")
            }

        }
    }

    fun syncGuestCartBeforeCheckout(request: ShoppingCartRequestGuest) {
        scope.launch {
            progressBarLiveData.postValue(true)
            val reqResponse = repository.syncCartBeforeCheckout(request)
            isGuestCartSynced.postValue(reqResponse)
            progressBarLiveData.postValue(false)
        }
    }

    fun syncLocalCartDB(
        headers: MutableMap<String, String>,
        request: ShoppingCartRequestGuest
    ): LiveData<SyncCartResponse> {
        val finalData = MutableLiveData<SyncCartResponse>()
        scope.launch {
            try {
                val rawResponse = repository.syncCart(
                    headers,
                    request
                )
                val syncCartResponse = SyncCartResponse(rawResponse)
                val parsedResponse = syncCartResponse.parseResponse()
                // On success the local table is cleared and refilled, so it holds exactly the
                // server's items. Every row gets the request's vendor_id.
                if (parsedResponse.status) {
                    cartCountLiveData.postValue(parsedResponse.total_products)
                    dbRepository.deleteAll()
                    val cartItems = parsedResponse.products
                    for (i in cartItems.indices) {
                        dbRepository.insert(
                            AddToCartTable(
                                cartId = 0, productId = cartItems[i].product_id,
                                quantity = cartItems[i].quantity,
                                productOptionValueId = cartItems[i].option.product_option_value_id,
                                productOptionId = cartItems[i].option.product_option_id,
                                vendorId = request.vendor_id
                            )
                        )
                    }
                    isCartSynced.postValue(true)
                } else {
                    // A failed status also empties the local cart, so no stale items survive a
                    // rejected sync.
                    dbRepository.deleteAll()
                    isCartSynced.postValue(false)
                }
                finalData.postValue(syncCartResponse)
            } catch (e: Throwable) {
                Log.e("sync_network", e.toString())
            }
        }
        return finalData
    }


}
