package com.vallevik.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.vallevik.datasource.HomeDataSourceFactory
import com.vallevik.datasource.OffersDataSourceFactory
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.IHomePageRepository
import com.vallevik.repository.ILoginSignupRepository
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.request.CouponRequest
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.SendOtpResponse
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.Coupon
import com.vallevik.retrofit.response.LoginResponse
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.RatingQuestionnaireResponse
import com.vallevik.retrofit.response.RecommendedShopsCheckServiceableDistanceRange
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.retrofit.response.Total
import com.vallevik.room.AddToCartTable
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Event
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper

import f.n.a.d_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.HttpException

/**
 * Coroutines here run in the injected scope, so their lifetime follows that scope rather than this
 * ViewModel's.
 */
class HomePageViewModel(
    private val scope: CoroutineScope,
    private val application: Context,
    private val repository: IHomePageRepository,
    private val repositoryLogin: ILoginSignupRepository
) : ViewModel() {

    var cartSummaryList: ArrayList<Total>? = null
    var chosenAddress: AddressListResponse.Address? = null
    var couponApplied: AppliedCoupon? = null
    var currentTotalOrderWeight: Double = 0.0
    var customerDistance: String? = null
    var discount: Double = 0.0
    var expressCharge: ArrayList<String>? = null
    var expressFee: String? = null
    var hdAlert: String? = null
    lateinit var homeData: HomeDataSourceFactory
    lateinit var homePageLoadStatus: MutableLiveData<Int>
    var listener_toolbar: ValleVikListener.setToolbarListener? = null
    lateinit var mediatorLiveDataHome: MediatorLiveData<PagedList<Any>>
    var navigator: d_2? = null
    lateinit var productData: LiveData<PagedList<ProductDataResponse>>
    lateinit var productOffers: OffersDataSourceFactory
    var noteText: String = ""
    var city: String = ""
    private lateinit var prefs: SharedPreferences
    var checkStoreServiceability: MutableLiveData<RecommendedShopsCheckServiceableDistanceRange> = MutableLiveData()
    var basicSettingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var addToCartResponseLiveData: MutableLiveData<Event<AddToCartResponse>> = MutableLiveData()
    var lastOrderRatingStatusLiveData: MutableLiveData<BaseResponse<ShowRatingForOrder>> = MutableLiveData()
    var questionairreResponseLiveData: MutableLiveData<RatingQuestionnaireResponse> = MutableLiveData()
    var notNowFeedbackLiveData: MutableLiveData<BaseResponse<Any>> = MutableLiveData()
    var liveDataSavedCartList: MutableLiveData<List<AddToCartTable>> = MutableLiveData()
    var progressBarMediator: MutableLiveData<Int> = MutableLiveData()
    var progressBarLiveDataSearch: MutableLiveData<Int> = MutableLiveData()
    var progressBarPagingStatusComboOffer: MutableLiveData<Int> = MutableLiveData()
    var loginLiveData: MutableLiveData<LoginResponse> = MutableLiveData()
    var loggedInLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var pickupFromStoreCharge: String = ""
    var cartList: String = ""
    var arrayOfProductIds: String = ""
    var couponList: ArrayList<Coupon> = ArrayList()

    fun removeCoupon(request: CouponRequest) {
        scope.launch {
            val response = repository.removeCoupon(request)
            Log.e("responseBody", response.toString())
            couponRemovedLiveData.postValue(response)
        }
    }

    fun removeImageCache() {
        scope.launch {
            // Must run off the main thread; Glide throws otherwise
            Glide.get(application).clearDiskCache()
            Log.i("ImagesCacheOption", "Cleared")
        }
    }

    /**
     * Each call builds and returns a new LiveData. The caller must observe that instance, and it
     * emits loading first, then exactly one success or error.
     */
    fun sendOtpWhatsapp(request: OtpGenerateRequest): MutableLiveData<Resource<SendOtpResponse>> {
        val otpWhatsappLiveData = MutableLiveData<Resource<SendOtpResponse>>()
        scope.launch {
            // postValue is used because the coroutine may not be on the main thread.
            otpWhatsappLiveData.postValue(Resource.loading(null))
            try {
                val response = repositoryLogin.sendWhatsappOTP(request)
                // A reply that parses but has success false still counts as an error, and the
                // server's message is surfaced as is.
                if (response.success) {
                    otpWhatsappLiveData.postValue(Resource.success(response))
                } else {
                    otpWhatsappLiveData.postValue(Resource.error(null, response.message))
                }
            } catch (e: Throwable) {
                // Only HTTP failures carry a server error body worth reading. Any other failure,
                // such as no network, gets the generic message below.
                if (e is HttpException) {
                    // Read the server's error message from the error body
                    val errorResponse = Gson().fromJson(e.response()?.errorBody()?.string(), BaseResponse::class.java)
                    // This falls back to a fixed text when the error body has no message.
                    otpWhatsappLiveData.postValue(Resource.error(null, errorResponse.message ?: "Api Response Failure"))
                } else {
                    otpWhatsappLiveData.postValue(Resource.error(null, "Something went wrong, please try again"))
                }
            }
        }
        return otpWhatsappLiveData
    }

    fun sendRegistrationTokenToServer() {
        // The token is sent only for a customer with an auth token, and nothing is sent when the
        // token is empty.
        if (Helper.getCustomer().auth_token.isNotEmpty()) {
            scope.launch {
                try {
                    // If no FCM token is stored, an empty string is sent.
                    val response = repository.sendFCMTokenToServer(prefs.getString(Constants.FCM_TOKEN, "") ?: "")
                    // The flag is set only when the server confirms success. A null or failed
                    // reply leaves it unchanged.
                    if (response != null && response.success) {
                        SharedPreferencesHelper.set(prefs, Constants.TOKEN_UPDATED_SERVER, true)
                    }
                } catch (e: Throwable) {
                    // Failures are only logged, so TOKEN_UPDATED_SERVER stays as it was.
                    Log.e("fcm_call", e.message.toString())
                }
            }
        }
    }
}
