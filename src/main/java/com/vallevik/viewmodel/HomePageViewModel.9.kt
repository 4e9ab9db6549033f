package com.vallevik.viewmodel

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.vallevik.AppController
import com.vallevik.datasource.HomeDataSourceFactory
import com.vallevik.repository.ICartDbRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.repository.ILoginSignupRepository
import com.vallevik.retrofit.request.LoginRequest
import com.vallevik.retrofit.request.LogoutRequest
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.retrofit.response.SyncCartBeforeCheckoutResponse
import com.vallevik.retrofit.response.TransactionResponse
import com.vallevik.retrofit.response.VendorByVendorName
import com.vallevik.room.AddToCartTable
import com.vallevik.utilities.Constants
import com.vallevik.retrofit.request.SendOtpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomePageViewModel(private val dbRepository: ICartDbRepository,
        private val repository: IHomePageRepository, private val repositoryLogin: ILoginSignupRepository) :
    ViewModel() {
    private val TAG = javaClass.simpleName
    /**
     * Coroutines here run on IO threads, so every LiveData update in this class uses postValue
     * rather than setValue.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    var vendorLiveData = MutableLiveData<VendorByVendorName>()
    val isCartSynced = MutableLiveData<Boolean>()
    lateinit var homeData: HomeDataSourceFactory
    lateinit var productData: LiveData<PagedList<ProductDataResponse>>


    private var prefs: SharedPreferences = AppController.appController.getEncryptedPrefs()
    val zeroItemsLiveData = MutableLiveData<Boolean>()
    val zeroItemsLiveDataOffers = MutableLiveData<Boolean>()
    val zeroItemsLiveDataSubcategory = MutableLiveData<Boolean>()
    val zeroItemsLiveDataSearch = MutableLiveData<Boolean>()
    val isGuestCartSynced = MutableLiveData<SyncCartBeforeCheckoutResponse>()
    val zeroItemsLiveDataComboOffers = MutableLiveData<Boolean>()
    private val carouselPagingMap: HashMap<Int, List<Any>> = HashMap()
    val walletAmountLiveData = MutableLiveData<TransactionResponse>()

    fun getVendorByVendorName(vendorName: String, intent: Intent?) {
        scope.launch {
            progressDialogStatus.postValue(true)
            val vendorDetailsResponse = repository.getVendorByVendorName(vendorName, intent)
            vendorLiveData.postValue(vendorDetailsResponse)
            progressDialogStatus.postValue(false)
        }
    }


    /**
     * Returns the same shared LiveData on every call; observers receive null when the request
     * fails for any reason.
     */
    fun getWalletAmount(): MutableLiveData<TransactionResponse> {
        scope.launch {
            try {
                // Requests page 1 for the vendor id in the encrypted prefs, or an empty id if none
                // is stored.
                val response = repository.getTransactionDetails(null, 1, prefs.getString(Constants.VENDOR_ID, ""))
                walletAmountLiveData.postValue(response)
            }catch (ex: java.lang.Throwable) {
                walletAmountLiveData.postValue(null)
            }
        }
        return walletAmountLiveData
    }

    fun insertCartDB(product_id: String, price: Int, product_option_id: String, vendor_id: String, product_option_value_id: String, quantity: Int): Int {
        return dbRepository.insert(AddToCartTable(0, product_id, quantity, price, product_option_value_id, product_option_id, vendor_id, 1, null))
    }

    /**
     * Reading productData before assignment throws, so callers check this first.
     */
    fun isProductDataInitialized(): Boolean {
        return this::productData.isInitialized
    }

    var vendorDistance: String? = null

    /**
     * Each call returns a new LiveData that only this request's result reaches; the result is also
     * posted to the shared loginLiveData. On failure neither is posted, so the returned LiveData
     * never emits.
     */
    fun loginWithOtp(request: LoginRequest): MutableLiveData<LoginResponse> {
        val loginLiveDataLocal = MutableLiveData<LoginResponse>()
        scope.launch {
            loginProgressLiveData.postValue(true)
            try {
                val loginResponse = repositoryLogin.loginWithOtp(request)
                loginProgressLiveData.postValue(false)
                loginLiveDataLocal.postValue(loginResponse)
                loginLiveData.postValue(loginResponse)
            } catch (ex: Throwable) {
                loginProgressLiveData.postValue(false)
                Log.e(TAG, "Error " + ex.message)
            }
        }
        return loginLiveDataLocal
    }

    /**
     * Returns a new LiveData per call; if generateOtp throws, it never emits and only the progress
     * flag is cleared.
     */
    fun loginWithOtpGenerate(request: OtpGenerateRequest, token: String): MutableLiveData<SendOtpResponse> {
        val loginWithOtpGenerateLiveData = MutableLiveData<SendOtpResponse>()
        scope.launch {
            loginProgressLiveData.postValue(true)
            try {
                val loginResponse = repositoryLogin.generateOtp(request, token)
                loginProgressLiveData.postValue(false)
                loginWithOtpGenerateLiveData.postValue(loginResponse)
            } catch (ex: Throwable) {
                loginProgressLiveData.postValue(false)
                Log.e(TAG, "Error " + ex.message)
            }
            loginProgressLiveData.postValue(false)
        }
        return loginWithOtpGenerateLiveData
    }


    fun logout(headers: Map<String, String>, logoutRequest: LogoutRequest) {
        scope.launch {
            progressDialogStatus.postValue(true)
            try {
                // logoutLiveData is posted only when the repository returns a non-null result.
                repository.logout(headers, logoutRequest)?.let { it1 -> logoutLiveData.postValue(it1) }
                progressDialogStatus.postValue(false)
            } catch (ex: Throwable) {
                Log.e(TAG, "Error " + ex.message)
                progressDialogStatus.postValue(false)
            }
        }
    }


    fun notNowFeedback(request: ShowRatingForOrder) {
        scope.launch {
            try {
                val response = repository.notNowFeedback(request)
                // On failure the error is only logged and notNowFeedbackLiveData keeps its
                // previous value.
                notNowFeedbackLiveData.postValue(response)
            } catch (ex: Throwable) {
                Log.e(TAG, "Last Order Rating: " + ex.message)
            }
        }
    }

    fun refreshHome() {
        // homeData may not be assigned yet; the carousel map is cleared either way.
        if (this::homeData.isInitialized) {
            homeData.invalidateData()
        }
        carouselPagingMap.clear()
    }


}
