/*
 * Pages multi-vendor search results for the Paging library, where each page is one whole
 * MultiVendorSearchResponse wrapped in a single-item list. loadInitial and loadAfter pass a page
 * number to executeRequest. It runs on the given scope under a supervisor job, posts progress
 * codes to progresLoading and calls back with a response, or with a default empty one when parsing
 * does not succeed. A page whose vendorProducts list is empty gives a null next key, which ends
 * paging.
 */
package com.vallevik.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.vallevik.repository.RecommendedShopListRepository
import com.vallevik.retrofit.request.MultiVendorSearchRequest
import com.vallevik.retrofit.response.MultiVendorSearchData
import com.vallevik.retrofit.response.MultiVendorSearchResponse
import com.vallevik.retrofit.response.MultiVendorSearchVendorProduct
import com.vallevik.utilities.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MultiVendorSearchDataSource (

    private val repository: RecommendedShopListRepository,
    private val scope: CoroutineScope,
    private var request: MultiVendorSearchRequest,
    private var query: String,
    private var page: Int
) : PageKeyedDataSource<Int, MultiVendorSearchResponse>(){

    /**
     * Child of the scope's job, so cancelling the scope cancels running loads, while one failing
     * load does not cancel its siblings.
     */
    private val parentJob = SupervisorJob(scope.coroutineContext[Job])
    private val TAG = "javaClass"
    private val progresLoading = MutableLiveData<Int>()
    /**
     * Holds a closure that reruns the latest load with its original params and callback; it stays
     * null until a load sets it.
     */
    var retryQuery: (() -> Any)? = null

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MultiVendorSearchResponse>
    ) {
        // Set before the request starts, whereas loadInitial sets it only once a result arrives.
        retryQuery = {loadAfter(params, callback)}
        page = page.plus(1)
        executeRequest(request,query, params.key){
            // Example: key 3 with products gives next key 4, while an empty product list gives
            // null and loading stops.
            callback.onResult(listOf(it), if (it.data.vendorProducts.isEmpty()) null else params.key + 1)
        }
    }

    /**
     * Left empty, so no pages are prepended.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MultiVendorSearchResponse>
    ) {

    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, MultiVendorSearchResponse>
    ) {
        page = 1
        // With an empty query, onResult is not called and no first page is delivered.
        if(query.isNotEmpty()){
            executeRequest(request,query, page){
                retryQuery = {loadInitial(params, callback)}
                callback.onResult(listOf(it), null, if (it.data.vendorProducts.isEmpty()) null else page + 1)
            }
        }

    }

    private fun executeRequest(request: MultiVendorSearchRequest, query: String, page: Int, callback: (it: MultiVendorSearchResponse) -> Unit){

        scope.launch(getJobErrorHandler() + parentJob) {

            // The loading and loaded codes are posted back to back before the body is read, so a
            // failure code posted later comes after a loaded code.
            if(page==1){
                progresLoading.postValue(Constants.NETWORK_LOADING)
            }else{
                progresLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
            }

            if(page==1){
                progresLoading.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            }else{
                progresLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
            }

            // This default has no vendor products, so callers pass a null next key when it is
            // returned.
            var response = MultiVendorSearchResponse(MultiVendorSearchData(arrayListOf<MultiVendorSearchVendorProduct>(), "0"))

            try{
                var result : String?

                // No request is sent, so the body is always null here
                var responseBody : ResponseBody? = null

                result = responseBody!!.string()
                // An empty body keeps the default response without posting a failure.
                if(result.isNotEmpty()){
                    val jsonObject  = JSONObject(result)
                    // Only a body whose success flag is true is parsed into the response, and a
                    // missing flag counts as false.
                    if(jsonObject.optBoolean("success")){
                        response = Gson().fromJson<MultiVendorSearchResponse>(result, MultiVendorSearchResponse::class.java)
                    }else{
                        progresLoading.postValue(Constants.NETWORK_FAILURE)
                    }
                }

            }catch(e: Throwable){
                // Any throw here, such as malformed JSON, posts a failure but still falls through
                // to the callback with the default response.
                Log.e("searchResult",e.toString())
                progresLoading.postValue(Constants.NETWORK_FAILURE)
            }

            callback(response)
        }
    }
    private val coroutineContext: CoroutineContext
        get() {return parentJob.plus(Dispatchers.Default)}

    private fun getJobErrorHandler(): CoroutineExceptionHandler {
        // Logs exceptions that escape a launched load; as children of a supervisor job, those
        // coroutines report to this handler.
        return object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e(MultiVendorSearchDataSource::class.java.simpleName,"An error happened: $exception")
            }
        }
    }

    /**
     * Returns the same LiveData instance, so observers here receive the progress codes posted
     * above.
     */
    val networkState : MutableLiveData<Int>
        get(){
            return progresLoading
        }
}
