/*
 * Fetches policy and terms content through CommonRepository on a background coroutine scope and
 * publishes the results through LiveData for the UI to observe. Four of the fetch methods share
 * one progress flag. Each of them posts true before its repository call and false after the call
 * succeeds or fails, and failures are only logged. getSmartPickTerms instead wraps its state in
 * Resource: it posts a loading value first, then the repository result or an error value.
 */
package com.vallevik.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallevik.repository.CommonRepository
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.response.MkCashPolicyResponse
import com.vallevik.retrofit.response.ReturnPolicyResponse
import com.vallevik.retrofit.response.SmartPickTermsData
import com.vallevik.retrofit.response.UserAgreementResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommonViewModel @Inject constructor(private val repository: CommonRepository) : ViewModel() {
    private val TAG = "CommonViewModel"
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched in scope.
     */
    private val parentJob = SupervisorJob()
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default
    /**
     * The scope is built once from the getter's value, so every launch in this view model runs on
     * Dispatchers.Default under parentJob. Since that is off the main thread, all LiveData updates
     * below use postValue rather than setValue.
     */
    private val scope = CoroutineScope(coroutineContext)
    val userAgreementLiveData = MutableLiveData<UserAgreementResponse>()
    val returnPOlicyLiveData = MutableLiveData<ReturnPolicyResponse>()
    val mkCashPolicyLiveData = MutableLiveData<MkCashPolicyResponse>()
    /**
     * Shared by every fetch except getSmartPickTerms. With overlapping calls, the first to finish
     * posts false while the others may still be running.
     */
    val progressLiveData = MutableLiveData<Boolean>()
    val smartPickTermsLiveData= MutableLiveData<Resource<SmartPickTermsData?>>()



    fun getMkCashPolicy(){
        scope.launch {
            try {
                progressLiveData.postValue(true)
                val response = repository.getMkCashPolicy()
                this@CommonViewModel.mkCashPolicyLiveData.postValue(response)
                progressLiveData.postValue(false)

            }catch (t: Throwable){
                Log.e(TAG,t.toString())
                progressLiveData.postValue(false)
            }
        }
    }

    fun getPrivacyPolicy(){
        scope.launch {
            try {
                progressLiveData.postValue(true)
                val response = repository.getPrivacyPolicy()
                this@CommonViewModel.returnPOlicyLiveData.postValue(response)
                progressLiveData.postValue(false)

            }catch (t: Throwable){
                Log.e(TAG,t.toString())
                progressLiveData.postValue(false)
            }
        }
    }

    fun getReturnPolicy(){
        scope.launch {
            try {
                progressLiveData.postValue(true)
                val response = repository.getReturnPolicy()
                this@CommonViewModel.returnPOlicyLiveData.postValue(response)
                progressLiveData.postValue(false)

            }catch (t: Throwable){
                Log.e(TAG,t.toString())
                progressLiveData.postValue(false)
            }
        }
    }

    fun getSmartPickTerms(){
        scope.launch {
            try {
                // Posted before the request so observers see a loading state. Only Exception is
                // caught here, not every Throwable as in the other methods.
                this@CommonViewModel.smartPickTermsLiveData.postValue(Resource.loading(null))
                val response = repository.getSmartPickTerms()

                this@CommonViewModel.smartPickTermsLiveData.postValue(response)

            }catch (e: Exception){
                smartPickTermsLiveData.postValue(Resource.error(null, e.message ?: "Api Response Failure"))

            }
        }
    }

    fun getUserAgreement(){
        scope.launch {
            try {
                progressLiveData.postValue(true)
                val response = repository.getUserAgreement()
                this@CommonViewModel.userAgreementLiveData.postValue(response)
                progressLiveData.postValue(false)

            }catch (t: Throwable){
                Log.e(TAG,t.toString())
                progressLiveData.postValue(false)
            }
        }
    }
}
