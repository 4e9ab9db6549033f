/*
 * Fetches the app's policy and terms documents from ValleVikApiService, with one suspend method
 * per document. The four policy methods await the API call inside safeApiCall from BaseRepository
 * and then reduce its Result: Success yields the data, while Error and Failure both yield null, so
 * callers learn only whether a document was found. getSmartPickTerms instead goes through
 * getResult and hands back a Resource, which leaves error handling to the caller.
 */
package com.vallevik.repository

import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.response.MkCashPolicyResponse
import com.vallevik.retrofit.response.ReturnPolicyResponse
import com.vallevik.retrofit.response.SmartPickTermsData
import com.vallevik.retrofit.response.UserAgreementResponse
import javax.inject.Inject

class CommonRepository @Inject constructor(private val api:ValleVikApiService):BaseRepository(){
    private val TAG = "CommonRepository"
    suspend fun getPrivacyPolicy(): ReturnPolicyResponse? {
        val response=safeApiCall(call = {
            api.getPrivacyPolicy().await()
        },
            errorMessage = "Could not find data"
        )
        // This when is an expression with no else branch, so it must cover every Result case. A
        // null return does not tell an Error apart from a Failure.
        return when(response){
            is Result.Error -> null
            is Result.Success -> response.data
            is Result.Failure -> null
        }
    }
    suspend fun getUserAgreement(): UserAgreementResponse? {
        val response=safeApiCall(call = {
            api.getUserAgreement().await()
        },
            errorMessage = "Could not find data"
        )
        return when(response){
            is Result.Error -> null
            is Result.Success -> response.data
            is Result.Failure -> null
        }
    }
    suspend fun getReturnPolicy(): ReturnPolicyResponse? {
        val response=safeApiCall(call = {
            api.getReturnPOlicy().await()
        },
            errorMessage = "Could not find data"
        )
        return when(response){
            is Result.Error -> null
            is Result.Success -> response.data
            is Result.Failure -> null
        }
    }
    suspend fun getMkCashPolicy(): MkCashPolicyResponse? {
        val response=safeApiCall(call = {
            api.getMkCashPolicy().await()
        },
            errorMessage = "Could not find data"
        )
        return when(response){
            is Result.Error -> null
            is Result.Success -> response.data
            is Result.Failure -> null
        }
    }
    /**
     * Unlike the methods above, this one passes the call without await and keeps the outcome as a
     * Resource instead of reducing it to null.
     */
    suspend fun getSmartPickTerms():Resource<SmartPickTermsData>{
        return getResult { api.getSmartPickTermsData() }
    }
}
