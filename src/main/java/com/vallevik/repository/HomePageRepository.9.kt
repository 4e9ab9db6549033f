package com.vallevik.repository

import android.content.Intent
import android.util.Log
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.SubCategoryRequest
import com.vallevik.retrofit.response.TransactionResponse
import com.vallevik.retrofit.response.VendorByVendorName
import d.p.u
import okhttp3.ResponseBody
import org.json.JSONObject

class HomePageRepository() :IHomePageRepository, BaseRepository() {

    val TAG: String = HomePageRepository::class.java.simpleName
    private val api: ValleVikApiService = getAPIService()

    private val textForLatLongRep = u<String>()

    //Location stuff
    override fun getTextForLatLongRep() = textForLatLongRep

    /**
     * Both location getters return the same instance, which lives as long as this repository.
     */
    override fun getTextForLatLngRep(): u<String> = getTextForLatLongRep()
    //Location stuff end

    override suspend fun getSubCategoriesForParentId(
        request: SubCategoryRequest,
        parent_id: String
    ): ResponseBody? {
        val subcategoriesList = safeApiCall(
            call = {
                api.getSubcategoriesForParentID(request, parent_id).await()
            }, errorMessage = "Could not get Subcategories"
        )
        // Error and Failure both map to null, so callers cannot tell an HTTP error from a failed
        // call.
        return when (subcategoriesList) {
            is Result.Success -> subcategoriesList.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    override suspend fun getSubCategoryProductList(
        vendor_id: String,
        lastId: Int,
        page: Int,
        limit: Int,
        category: String,
        callingSource: String?
    ): ResponseBody? {
        val subCategoryProductList = safeApiCall(
            call = {
                api.getProductListForSubCategory(
                    callingSource ?: "",
                    vendor_id,
                    lastId,
                    page,
                    limit,
                    category
                ).await()
            }, errorMessage = "Could not get list of products"
        )
        return when (subCategoryProductList) {
            is Result.Success -> subCategoryProductList.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    override suspend fun getTransactionDetails(
        lastId: String?,
        wallet: Int?,
        vendorId: String?
    ): TransactionResponse? {
        val responseWrapper = safeApiCall(
            call = {
                api.getTransactionResponse(
                    lastelementid = lastId,
                    limit = wallet,
                    vendor_id = vendorId
                ).await()
            }, errorMessage = "Could not get list of products"
        )
        var result: TransactionResponse? = null

        // Error and Failure leave result null.
        when (responseWrapper) {
            is Result.Success -> {
                result = responseWrapper.data as TransactionResponse?
            }
            is Result.Error -> {

            }
            is Result.Failure -> {

            }
        }
        return result
    }

    override suspend fun getVendorByVendorName(vendorName: String, intent: Intent): VendorByVendorName {
        val responseWrapper = safeApiCall(
            call = {
                api.getVendorByVendorName(
                    vendorName = vendorName
                ).await()
            }, errorMessage = "Invalid Vendor"
        )
        var result: VendorByVendorName? = null
        // Only the Success branch sets intent on the result; the Error and Failure results leave
        // it unset.
        when (responseWrapper) {
            is Result.Success -> {
                // The body can be read only once, so it is turned into a string here and parsed
                // from that.
                val resp = (responseWrapper.data as ResponseBody).string()
                try {
                    val json = JSONObject(resp)
                    // optBoolean yields false when "success" is missing or not a boolean, sending
                    // the reply to the failure branch.
                    val success = json.optBoolean(SUCCESS)
                    return if(success){
                        val message = json.optString(MESSAGE)
                        // getString throws when "vendor_id" is absent, so a success reply without
                        // an id lands in the catch as a failure.
                        val vendorId = json.getString("vendor_id")
                        result = VendorByVendorName()
                        result.success = success
                        result.message = message
                        result.vendorId = vendorId
                        result.intent = intent
                        result
                    } else {
                        result = VendorByVendorName()
                        result.success = false
                        result.message = json.optString(ERROR)
                        result.vendorId = ""
                        result.intent = intent
                        result
                    }
                } catch (ex: Exception){
                    Log.e("vendor_exception", ex.toString())
                    result = VendorByVendorName()
                    result.success = false
                    result.message = "Empty Response from api"
                    result.vendorId = ""
                    result.intent = intent
                    return result
                }

            }
            is Result.Error -> {
                val resp = (responseWrapper.data)
                return try {
                    if (resp != null) {
                        val json = JSONObject(resp.string())
                        result = VendorByVendorName()
                        result.success = json.optBoolean(SUCCESS)
                        // If the "errors" array is missing or empty, or its first entry is not a
                        // string, this throws and falls into the catch, which reports "Empty
                        // Response from api".
                        result.message = json.optJSONArray(ERRORS)?.get(0) as String
                        result.vendorId = ""
                        result
                    } else {
                        result = VendorByVendorName()
                        result.success = false
                        result.message = "Empty Response from api"
                        result.vendorId = ""
                        result
                    }
                } catch (ex: Exception){
                    Log.e("vendor_exception", ex.toString())
                    result = VendorByVendorName()
                    result.success = false
                    result.message = "Empty Response from api"
                    result.vendorId = ""
                    return result
                }
            }
            is Result.Failure -> {
                result = VendorByVendorName()
                result.success = false
                result.message = "Api Response Failure"
                result.vendorId = ""
                return result
            }
        }
    }


    companion object{
        const val MESSAGE = "message"
        const val SUCCESS = "success"
        /**
         * ERROR and ERRORS name the same "errors" key. The failure branch reads it with optString,
         * which returns the whole array as JSON text, while the Error branch reads its first
         * entry.
         */
        const val ERROR = "errors"
        const val ERRORS = "errors"
    }
}
