/*
 * Runs the personal-details screen's network calls on a background coroutine scope and hands the
 * results to the UI through LiveData. Four fire-and-forget methods set the shared
 * progressDialogStatus and post raw repository replies to fixed LiveData fields. The two OTP-token
 * methods instead return a fresh LiveData per call that carries Resource loading, success or error
 * states. All work runs on Dispatchers.Default under parentJob, so every value is set with
 * postValue rather than setValue.
 */
package com.vallevik.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vallevik.repository.PersonalDetailsRepository
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.request.EditPersonalDetailsRequest
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.SendOtpResponse
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.retrofit.request.TokenOtpResponse
import com.vallevik.retrofit.request.VerifyOtpRequestForPersonalDetails
import com.vallevik.retrofit.response.EditPersonalDetailsResponse
import com.vallevik.retrofit.response.PersonalDetailsResponse
import com.vallevik.retrofit.response.VerifyOtpResponseForPersonalDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PersonalDetailsViewModel @Inject constructor(private val repository: PersonalDetailsRepository) : ViewModel() {

    private val TAG = "PersonalDetails"
    /**
     * onCleared cancels parentJob, so work launched on scope ends when the ViewModel is cleared.
     */
    private val parentJob = Job()
    /**
     * The getter builds a new context on each read, but it is read only once, when scope is
     * initialised below, so scope stays tied to this parentJob.
     */
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default
    private val scope = CoroutineScope(coroutineContext)

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }

    /**
     * Shared by editPersonalDetails, getCustomerDetails and both OTP-change methods, so whichever
     * finishes first posts false even while another is still running. Because postValue keeps only
     * the latest pending value, a fast call may deliver just false.
     */
    val progressDialogStatus = MutableLiveData<Boolean>()
    /**
     * These four fields receive a value only when the repository call returns; on an exception the
     * catch blocks post nothing to them, so observers learn of the failure only through the
     * progress flag turning false.
     */
    val detailsResponseLiveData = MutableLiveData<PersonalDetailsResponse>()
    val sentOtpLiveData = MutableLiveData<SendOtpResponse>()
    val verifyOtpLiveData = MutableLiveData<VerifyOtpResponseForPersonalDetails>()
    val editPersonalDetailsLiveData = MutableLiveData<EditPersonalDetailsResponse>()

    /**
     * Posts the repository's reply as-is. progressDialogStatus goes true before the call and false
     * on both the success and the exception paths.
     */
    fun editPersonalDetails(request: EditPersonalDetailsRequest) {
        scope.launch {
            progressDialogStatus.postValue(true)
            try {
                val editPersonalDetailsResponse = repository.editPersonalDetails(request)
                editPersonalDetailsLiveData.postValue(editPersonalDetailsResponse)
                progressDialogStatus.postValue(false)
            } catch (e: Throwable) {
                Log.e(TAG, "Error ${e.printStackTrace()}")
                progressDialogStatus.postValue(false)
            }
        }
    }

    fun getCustomerDetails() {
        scope.launch {
            progressDialogStatus.postValue(true)
            try {
                val personalDetailsResponse = repository.getCustomerDetails()
                detailsResponseLiveData.postValue(personalDetailsResponse)
                progressDialogStatus.postValue(false)
            } catch (e: Throwable) {
                Log.e(TAG, "Error ${e.printStackTrace()}")
                progressDialogStatus.postValue(false)
            }
        }
    }

    /**
     * Each call returns its own LiveData, so the caller must observe the returned instance. It
     * moves from loading to success when response.success is true, and otherwise to error with
     * errorIfNotMsg.
     */
    fun getTokenForOtp(request: TokenGenerateRequest): MutableLiveData<Resource<TokenOtpResponse>> {
        val tokenLiveData = MutableLiveData<Resource<TokenOtpResponse>>()
        scope.launch {
            tokenLiveData.postValue(Resource.loading(null))
            try {
                val response = repository.getTokenForOTP(request)
                if (response.success) {
                    tokenLiveData.postValue(Resource.success(response))
                } else tokenLiveData.postValue(Resource.error(null, response.errorIfNotMsg))
            } catch (t: Throwable) {
                // An exception with no message falls back to the fixed text, and the exception is
                // also sent to Firebase Crashlytics.
                tokenLiveData.postValue(Resource.error(null, t.message ?: "Api Response Failure"))
                FirebaseCrashlytics.getInstance().log("Higgs-Boson detected! Bailing out")
                FirebaseCrashlytics.getInstance().recordException(t)
            }

        }
        return tokenLiveData
    }

    /**
     * Follows the same states as getTokenForOtp, but an unsuccessful response reports
     * response.message, and thrown errors are only logged locally rather than sent to Crashlytics.
     */
    fun sendOtpWhatsapp(request: OtpGenerateRequest): MutableLiveData<Resource<SendOtpResponse>> {
        val otpWhatsappLiveData = MutableLiveData<Resource<SendOtpResponse>>()
        scope.launch {
            otpWhatsappLiveData.postValue(Resource.loading(null))
            try {
                val response = repository.sendWhatsappOTP(request)
                if (response.success)
                    otpWhatsappLiveData.postValue(Resource.success(response))
                else otpWhatsappLiveData.postValue(Resource.error(null, response.message))
            } catch (t: Throwable) {
                otpWhatsappLiveData.postValue(
                    Resource.error(
                        null,
                        t.message ?: "Api Response Failure"
                    )
                )
                Log.e(TAG, "Error ${t.printStackTrace()}")

            }

        }

        return otpWhatsappLiveData
    }

    /**
     * Posts the repository's reply unchanged whether or not it reports success, so observers of
     * sentOtpLiveData must inspect its fields themselves.
     */
    fun sentOTPToChangePersonalDetails(request: OtpGenerateRequest) {
        scope.launch {
            progressDialogStatus.postValue(true)
            try {
                val sendOtpResponse = repository.sentOTPToChangePersonalDetails(request)
                sentOtpLiveData.postValue(sendOtpResponse)
                progressDialogStatus.postValue(false)
            } catch (e: Throwable) {
                Log.e(TAG, "Error ${e.printStackTrace()}")
                progressDialogStatus.postValue(false)
            }
        }

    }

    /**
     * Same pattern as the send step: the verify reply is posted to verifyOtpLiveData without being
     * checked, and an exception only hides the progress dialog.
     */
    fun verifyOTPToChangePersonalDetails(request: VerifyOtpRequestForPersonalDetails) {
        scope.launch {
            progressDialogStatus.postValue(true)
            try {
                val verifyOtpResponse = repository.verifyOTPToChangePersonalDetails(request)
                verifyOtpLiveData.postValue(verifyOtpResponse)
                progressDialogStatus.postValue(false)
            } catch (e: Throwable) {
                Log.e(TAG, "Error ${e.printStackTrace()}")
                progressDialogStatus.postValue(false)
            }
        }
    }

}
