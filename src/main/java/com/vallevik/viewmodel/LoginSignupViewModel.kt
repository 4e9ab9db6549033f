/*
 * A Hilt-injected ViewModel that runs order, cancellation, rating, feedback, signup and smart-pick
 * requests through two repositories on a background coroutine scope and publishes each result
 * through LiveData. Some methods create and return a fresh MutableLiveData per call for the caller
 * to observe. Others post into shared fields that live as long as the ViewModel. Most order calls
 * also report progress through the shared progressDialogStatusOrders as Constants network codes,
 * so when calls overlap an observer sees whichever code was posted last. A CountDownTimer drives
 * otpCounter for a resend countdown, and onCleared stops it.
 */
package com.vallevik.viewmodel

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallevik.repository.HomePageRepository
import com.vallevik.repository.LoginSignupRepository
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.request.AccountPostFeedbackModel
import com.vallevik.retrofit.request.CancelOrderRequest
import com.vallevik.retrofit.request.SaveSmartPickRequest
import com.vallevik.retrofit.request.SignupRequest
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.response.AccountFeedbackQuesResponse
import com.vallevik.retrofit.response.ActiveOrdersResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.retrofit.response.CancelOrderResponse
import com.vallevik.retrofit.response.CancelReasonResponse
import com.vallevik.retrofit.response.CheckOrderCancelHoldStatusResponse
import com.vallevik.retrofit.response.ConsentResponse
import com.vallevik.retrofit.response.ContactResponse
import com.vallevik.retrofit.response.LoginResponse
import com.vallevik.retrofit.response.MyOrdersResponse
import com.vallevik.retrofit.response.OrderDetailResponse
import com.vallevik.retrofit.response.OrderItemResponse
import com.vallevik.retrofit.response.RatingQuestionnaireResponse
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.retrofit.response.SmartPick
import com.vallevik.retrofit.response.TrackOrderResponse
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * LoginSignupRepository serves the order, cancellation, contact, consent, signup and smart-pick
 * calls, while HomePageRepository serves the last-order rating, questionnaire list, not-now and
 * feedback submission calls.
 */
@HiltViewModel
class LoginSignupViewModel @Inject constructor(
    private val repository: LoginSignupRepository,
    private val repositoryHome: HomePageRepository
) : ViewModel() {

    private val TAG = "LoginSignup"
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the parent or its siblings;
     * each launch here also catches its own failure.
     */
    private val parentJob = SupervisorJob()
    /**
     * The getter builds a new context on every read, but it is read only once, when the scope is
     * created; Dispatchers.Default keeps work off the main thread, which is why every update uses
     * postValue.
     */
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default
    private val scope = CoroutineScope(coroutineContext)
    /**
     * Holds the running countdown so startCounter can replace it and onCleared can stop it.
     */
    private var otpTimer: CountDownTimer? = null

    /**
     * Cancelling here stops the timer from posting ticks after the ViewModel is cleared.
     */
    override fun onCleared() {
        otpTimer?.cancel()
        super.onCleared()
    }

    /**
     * Written only by signup, and only on success.
     */
    val loginLiveData = MutableLiveData<LoginResponse>()
    /**
     * True while signup is in flight and false once it ends, whether the request succeeded or
     * threw.
     */
    val progressDialogStatus = MutableLiveData<Boolean>()
    /**
     * Carries Constants network codes shared by the order, cancel-reason and tracking calls.
     */
    val progressDialogStatusOrders = MutableLiveData<Int>()
    /**
     * Holds either the remaining seconds as digits or the literal "showResendButton" once the
     * countdown ends, so observers must tell the two apart.
     */
    var otpCounter = MutableLiveData<String>()
    /**
     * saveSmartPick moves this through a loading Resource and then the repository's Resource or an
     * error Resource.
     */
    val saveSmartPickLiveData = MutableLiveData<Resource<SmartPick>>()

    /**
     * Posted by checkLastOrderDeliveryRatingStatus and left unchanged if that call fails.
     */
    var lastOrderRatingStatusLiveData = MutableLiveData<BaseResponse<ShowRatingForOrder>>()

    /**
     * Posted by getQuestionaireList; failures only log.
     */
    var questionairreResponseLiveData = MutableLiveData<RatingQuestionnaireResponse>()
    /**
     * Posted by submitUserFeedback; failures only log.
     */
    var submitFeedbackResponseLiveData = MutableLiveData<BaseResponse<Any>>()
    /**
     * Posted by notNowFeedback; failures only log.
     */
    var notNowFeedbackLiveData = MutableLiveData<BaseResponse<Any>>()
    var titleLiveData = MutableLiveData<String>()

    /**
     * Returns a new LiveData per call that gets a value only on success; on failure only
     * NETWORK_FAILURE reaches progressDialogStatusOrders, so callers need to watch both.
     */
    fun cancelOrders(request: CancelOrderRequest): MutableLiveData<CancelOrderResponse> {
        val cancelOrdersLiveData = MutableLiveData<CancelOrderResponse>()
        scope.launch {
            progressDialogStatusOrders.postValue(Constants.NETWORK_LOADING)
            try {
                val response = repository.cancelOrders(request)
                cancelOrdersLiveData.postValue(response)
                progressDialogStatusOrders.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            } catch (t: Throwable) {
                Log.e(TAG, "Error ${t.message}")
                progressDialogStatusOrders.postValue(Constants.NETWORK_FAILURE)
            }
        }
        return cancelOrdersLiveData
    }

    /**
     * Fire-and-forget with no progress code; a failure is only logged, and the shared field keeps
     * its previous value.
     */
    fun checkLastOrderDeliveryRatingStatus() {
        scope.launch {
            try {
                val response = repositoryHome.getLastOrderRatingStatus()
                lastOrderRatingStatusLiveData.postValue(response)
            } catch (t: Throwable) {
                Log.e(TAG, "Last Order Rating: ${t.message}")
            }
        }
    }

    /**
     * An empty lastId means the first page and posts no loading code, only
     * NETWORK_FIRST_PAGE_LOADED on success. Any other lastId posts SUBSEQUENT_PAGE_LOADING and
     * then SUBSEQUENT_PAGE_LOADED; for example, "abc" yields those two codes in that order.
     */
    fun getAllOrders(lastId: String): MutableLiveData<ActiveOrdersResponse> {
        val activeOrdersLiveData = MutableLiveData<ActiveOrdersResponse>()
        scope.launch {
            if (lastId.isNotEmpty())
                progressDialogStatusOrders.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
            try {
                val response = repository.getAllOrders(lastId)
                activeOrdersLiveData.postValue(response)
                if (lastId.isEmpty()) {
                    progressDialogStatusOrders.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                } else {
                    progressDialogStatusOrders.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                }
            } catch (t: Throwable) {
                Log.e(TAG, "Error ${t.message}")
                progressDialogStatusOrders.postValue(Constants.NETWORK_FAILURE)
            }
        }
        return activeOrdersLiveData
    }

    /**
     * On failure it posts a default-constructed response rather than null, so the observer always
     * receives a value; no progress code is posted.
     */
    fun getCancelHoldStatus(orderId: String): MutableLiveData<CheckOrderCancelHoldStatusResponse> {
        val responseLIveData = MutableLiveData<CheckOrderCancelHoldStatusResponse>()
        scope.launch {

            try {
                val response = repository.getCancelHoldStatus(orderId)
                responseLIveData.postValue(response)
            } catch (t: Throwable) {
                Log.e(TAG, "Cancel Hold Status: ${t.message}")
                responseLIveData.postValue(CheckOrderCancelHoldStatusResponse())
            }
        }

        return responseLIveData
    }


    /**
     * Same loading, loaded and failure sequence as cancelOrders, and the returned LiveData stays
     * empty on failure.
     */
    fun getCancelReason(): MutableLiveData<CancelReasonResponse> {
        val cancelReasonLiveData = MutableLiveData<CancelReasonResponse>()
        scope.launch {
            progressDialogStatusOrders.postValue(Constants.NETWORK_LOADING)
            try {
                val response = repository.getReasonsForCancellation()
                cancelReasonLiveData.postValue(response)
                progressDialogStatusOrders.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            } catch (t: Throwable) {
                Log.e(TAG, "Error ${t.message}")
                progressDialogStatusOrders.postValue(Constants.NETWORK_FAILURE)
            }
        }
        return cancelReasonLiveData
    }

    /**
     * Follows the same lastId paging rules as getAllOrders, so an empty lastId marks the first
     * page.
     */
    fun getMyOrders(lastId: String): MutableLiveData<MyOrdersResponse> {
        val myOrdersLiveData = MutableLiveData<MyOrdersResponse>()
        scope.launch {
            if (lastId.isNotEmpty())
                progressDialogStatusOrders.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
            try {
                val response = repository.getMyOrders(lastId)
                myOrdersLiveData.postValue(response)
                if (lastId.isEmpty())
                    progressDialogStatusOrders.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                else progressDialogStatusOrders.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)

            } catch (t: Throwable) {
                Log.e(TAG, "Error ${t.message}")
                progressDialogStatusOrders.postValue(Constants.NETWORK_FAILURE)
            }
        }
        return myOrdersLiveData
    }

    /**
     * On success it posts NETWORK_SUBSEQUENT_PAGE_LOADED rather than FIRST_PAGE_LOADED, so a
     * progress observer must treat that code as completion here.
     */
    fun getOrderDetails(orderId: String): MutableLiveData<OrderDetailResponse> {
        val orderDetailsLiveData = MutableLiveData<OrderDetailResponse>()
        scope.launch {
            progressDialogStatusOrders.postValue(Constants.NETWORK_LOADING)
            try {
                val response = repository.getOrderDetails(orderId)
                orderDetailsLiveData.postValue(response)
                progressDialogStatusOrders.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
            } catch (t: Throwable) {
                Log.e(TAG, "Error ${t.message}")
                progressDialogStatusOrders.postValue(Constants.NETWORK_FAILURE)
            }
        }
        return orderDetailsLiveData
    }

    /**
     * Posts NETWORK_LOADING, then FIRST_PAGE_LOADED on success or NETWORK_FAILURE on error; the
     * returned LiveData gets a value only on success.
     */
    fun getOrderItems(orderId: String): MutableLiveData<OrderItemResponse> {
        val orderItemsLiveData = MutableLiveData<OrderItemResponse>()
        scope.launch {
            progressDialogStatusOrders.postValue(Constants.NETWORK_LOADING)
            try {
                val response = repository.getOrderItems(orderId)
                orderItemsLiveData.postValue(response)
                progressDialogStatusOrders.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            } catch (t: Throwable) {
                Log.e(TAG, "Error ${t.message}")
                progressDialogStatusOrders.postValue(Constants.NETWORK_FAILURE)
            }
        }
        return orderItemsLiveData
    }

    /**
     * Writes to the shared questionnaire field and logs the whole throwable under its own tag on
     * failure.
     */
    fun getQuestionaireList() {
        scope.launch {
            try {
                val response = repositoryHome.getQuestionnaireList()
                questionairreResponseLiveData.postValue(response)
            } catch (t: Throwable) {
                Log.e("questionnaireApi", t.toString())
            }
        }
    }

    /**
     * A failure posts null, so observers receive a null value to signal the error.
     */
    fun getQuestionnaireOptions(): MutableLiveData<AccountFeedbackQuesResponse> {
        val contactNumberLiveData = MutableLiveData<AccountFeedbackQuesResponse>()
        scope.launch {
            try {
                val response = repository.getFeedbackOptions()
                contactNumberLiveData.postValue(response)
            } catch (t: Throwable) {
                contactNumberLiveData.postValue(null)
            }
        }
        return contactNumberLiveData
    }

    /**
     * Posts null on failure, so a null ContactResponse in the observer means the lookup threw.
     */
    fun getSellerContactNumber(vendorId: String): MutableLiveData<ContactResponse> {
        val contactNumberLiveData = MutableLiveData<ContactResponse>()
        scope.launch {
            try {
                val response = repository.getSellerContact(vendorId)
                contactNumberLiveData.postValue(response)
            } catch (t: Throwable) {
                contactNumberLiveData.postValue(null)
            }
        }
        return contactNumberLiveData
    }

     /**
      * Failures only log and leave notNowFeedbackLiveData unchanged.
      */
     fun notNowFeedback(request: ShowRatingForOrder) {
        scope.launch {
            try {
                val response = repositoryHome.notNowFeedback(request)
                notNowFeedbackLiveData.postValue(response)
            } catch (t: Throwable) {
                Log.e(TAG, "Last Order Rating: ${t.message}")
            }
        }
    }

    /**
     * A null posted value signals that the feedback post threw.
     */
    fun postQuestionaireResponse(request: AccountPostFeedbackModel): MutableLiveData<BaseTempResponse> {
        val contactNumberLiveData = MutableLiveData<BaseTempResponse>()
        scope.launch {
            try {
                val response = repository.postFeedbackData(request)
                contactNumberLiveData.postValue(response)
            } catch (t: Throwable) {
                contactNumberLiveData.postValue(null)
            }
        }
        return contactNumberLiveData
    }

    /**
     * Posts a loading Resource before the request so observers can show progress. It catches
     * Exception and posts an error Resource carrying the message, or "Api Response Failure" when
     * the message is null.
     */
    fun saveSmartPick(smartPickRequest: SaveSmartPickRequest) {
        scope.launch {
            try {
                saveSmartPickLiveData.postValue(Resource.loading(null))
                val resource = repository.saveSmartPickData(smartPickRequest)
                saveSmartPickLiveData.postValue(resource)
            } catch (e: Exception) {
                saveSmartPickLiveData.postValue(Resource.error(null, e.message ?: "Api Response Failure"))
            }
        }
    }

    fun sendConsentRequest(code: Boolean, orderId: String): MutableLiveData<ConsentResponse> {
        val consentLiveData = MutableLiveData<ConsentResponse>()
        scope.launch {
            try {
                // The phone number is read when the coroutine runs, inside the try, so a failure
                // here also ends with null being posted.
                val telephone = Helper.customer.telephone
                val response = repository.sendConsentRequest(code, telephone, orderId)
                consentLiveData.postValue(response)
            } catch (t: Throwable) {
                consentLiveData.postValue(null)
            }
        }
        return consentLiveData
    }

    /**
     * Only loginLiveData carries the result, so a failed signup leaves observers with no new login
     * value.
     */
    fun signup(request: SignupRequest) {
        scope.launch {
            progressDialogStatus.postValue(true)
            try {
                val response = repository.signup(request)
                loginLiveData.postValue(response)
            } catch (t: Throwable) {
                Log.e(TAG, "Error ${t.message}")
            }
            // Runs after the try/catch so the dialog flag is cleared on both success and failure.
            progressDialogStatus.postValue(false)
        }
    }

    /**
     * time is in seconds. Each call cancels any earlier timer before starting a new one that
     * posts to otpCounter.
     */
    fun startCounter(time: Int) {
        otpTimer?.cancel()
        // The product time * 1000 is computed in Int before toLong, so values above Int.MAX_VALUE
        // / 1000 wrap; for example, 30 gives a 30000 ms countdown with 1000 ms ticks.
        otpTimer = object : CountDownTimer((time * 1000).toLong(), 1000) { // adjust the milli seconds here
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time; for example, 29,400 ms left posts
                // "29".
                val counter = (millisUntilFinished / 1000).toInt()
                otpCounter.postValue(counter.toString())
            }

            // Posts the sentinel text in place of a final "0" so the UI can swap the countdown for
            // a resend control.
            override fun onFinish() {
                otpCounter.postValue("showResendButton")
            }
        }.start()
    }

    /**
     * Failures only log and leave submitFeedbackResponseLiveData unchanged.
     */
    fun submitUserFeedback(request: SubmitFeedbackRequest) {
        scope.launch {
            try {
                val response = repositoryHome.submitUserFeedback(request)
                submitFeedbackResponseLiveData.postValue(response)
            } catch (t: Throwable) {
                Log.e(TAG, "Last Order Rating: ${t.message}")
            }
        }
    }

    /**
     * Posts NETWORK_LOADING, then FIRST_PAGE_LOADED on success or NETWORK_FAILURE on error; the
     * returned LiveData gets a value only on success.
     */
    fun trackOrder(orderId: String): MutableLiveData<TrackOrderResponse> {
        val trackOrderLivedata = MutableLiveData<TrackOrderResponse>()
        scope.launch {
            progressDialogStatusOrders.postValue(Constants.NETWORK_LOADING)
            try {
                val response = repository.trackOrders(orderId)
                trackOrderLivedata.postValue(response)
                progressDialogStatusOrders.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            } catch (t: Throwable) {
                Log.e(TAG, "Error ${t.message}")
                progressDialogStatusOrders.postValue(Constants.NETWORK_FAILURE)
            }
        }
        return trackOrderLivedata
    }
}
