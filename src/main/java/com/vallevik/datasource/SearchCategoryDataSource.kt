/*
 * Loads pages of products for a paging list, fetching either search results or a category listing
 * from the repository and turning the JSON reply into ProductDataResponse lists. loadInitial and
 * loadAfter both go through executeRequest, which launches a coroutine, calls the repository,
 * parses the body and hands the list to the paging callback. The page counter and lastId fields
 * carry state between calls: each reply updates lastId, and loadAfter bumps page before each
 * request. Progress and failure codes from Constants are posted to a LiveData that observers read
 * through networkState.
 */
package com.vallevik.datasource

import android.util.Log
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.Options
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.utilities.Constants
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import androidx.lifecycle.MutableLiveData
import org.json.JSONException
import org.json.JSONObject

class SearchCategoryDataSource(private val repository: IHomePageRepository,private val vendor_id: String,
                         private val scope: CoroutineScope,private val category: String,
                         private val filter_name: String,private val manufacturer: String) :
        PageKeyedDataSource<Int, ProductDataResponse>(){

    private val parentJob = Job()
    private val TAG = "javaClass"
    private val progresLoading = MutableLiveData<Int>()
    // Re-runs the last load request
    private var retryQuery: (() -> Any)? = null
    /**
     * Starts at 1 and is reset by loadInitial; loadAfter reads this field, not params.key, to
     * choose the next page.
     */
    private var page = 1
    /**
     * The last_product_id from the latest successful reply, or 0 when that id is empty; it is sent
     * with the next category request.
     */
    private var lastId = 0

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default
    private fun executeRequest(lastId: Int, page: Int, pageSize:Int,
                        callback: (products:ArrayList<ProductDataResponse>) -> Unit){
        Log.d(TAG,"category"+category+"manufac"+manufacturer)
        // Adding parentJob makes the coroutine a child of parentJob rather than of the scope's own
        // Job. The handler only logs uncaught errors, so if the repository call throws, callback
        // is never invoked.
        scope.launch(getJobErrorHandler() + parentJob) {
            if (page ==1)
                progresLoading.postValue(Constants.NETWORK_LOADING)
            else
                progresLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)

            // An empty category selects a search by manufacturer, which takes no lastId; otherwise
            // the category listing is paged with lastId.
            val productResponse: ResponseBody? = if(category.isNullOrEmpty()){
                repository.getProductSearchResults(vendor_id, filter_name, manufacturer, pageSize, page)
            }else{
                repository.getCategoryProductList(vendor_id,lastId,page,pageSize,category,filter_name)
            }
            // This loaded status is posted as soon as the body arrives, before parsing, so a parse
            // failure below follows it with NETWORK_FAILURE.
            if (page ==1)
                progresLoading.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            else
                progresLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
            val products = ArrayList<ProductDataResponse>()

            try {
                val result = productResponse!!.string()
                if(result.isNotEmpty()){
                    val data = JSONObject(result)
                    val statusSuccess = data.optBoolean("success")
                    if (statusSuccess) {
                        try {
                            val productObject = data.optJSONObject("data")
                            try {
                                val id = productObject?.optString("last_product_id")?: ""
                                if (id.isNotEmpty())
                                    // A non-numeric id throws NumberFormatException, which this
                                    // JSONException catch does not handle; it reaches the outer
                                    // catch, which skips product parsing.
                                    this@SearchCategoryDataSource.lastId = id.toInt()
                                else
                                    this@SearchCategoryDataSource.lastId = 0

                            }catch (ex: JSONException) {
                                Log.e("DataSource", ex.toString())
                            }
                            try {
                                val productArray = productObject?.getJSONArray("products")
                                val productListType = object : TypeToken<ArrayList<ProductDataResponse>>() {
                                }.type
                                val productsDetailsArray: ArrayList<ProductDataResponse> =
                                    Gson().fromJson<ArrayList<ProductDataResponse>>(productArray.toString(), productListType)
                                products.addAll(productsDetailsArray)

                                if(products.isNotEmpty()) {
                                    for (item in products) {
                                        // Only the first option of each product is reordered. If a
                                        // product has no options, the catch below posts failure,
                                        // but products already added stay in the list.
                                        val option: Options = item.optionArray[0] as Options
                                        if (option.optionValue.size>1){
                                            // Orders the option values by percentDiscount, highest
                                            // first, for example 30, 15, 5.
                                            var sortedList = ArrayList(option.optionValue.sortedByDescending { it.percentDiscount })
                                            option.optionValue = sortedList
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("product_array", e.toString())
                                progresLoading.postValue(Constants.NETWORK_FAILURE)
                            }
                        } catch (e: Exception) {
                            Log.e("product_array", e.toString())
                            progresLoading.postValue(Constants.NETWORK_FAILURE)
                        }
                    }else{
                        progresLoading.postValue(Constants.NETWORK_FAILURE)
                        try {
                            val errorsArray = data.optJSONArray("errors")
                            Log.e(TAG,errorsArray?.get(0).toString())

                        } catch (ex: Exception) {
                            Log.e("product_error",ex.toString())
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.e("searchResult", e.toString())
                progresLoading.postValue(Constants.NETWORK_FAILURE)
            }
            // Runs after every parse outcome, so a failed or empty reply still completes the page
            // with an empty or partial list.
            callback(products)
        }
    }

    /**
     * Exposes the same LiveData that executeRequest posts to.
     */
    val networkState: MutableLiveData<Int>
        get() = progresLoading

    private fun getJobErrorHandler() = CoroutineExceptionHandler { _, e ->
        Log.e(SearchCategoryDataSource::class.java.simpleName, "An error happened: $e")
    }


    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ProductDataResponse>) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ProductDataResponse>) {
        retryQuery = {
            loadAfter(params, callback)
        }
        // Incremented before the request, so the first call after loadInitial fetches page 2, and
        // the same value is passed as the next key.
        page++
        executeRequest(this@SearchCategoryDataSource.lastId, page, params.requestedLoadSize) {
            callback.onResult(it, page)
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ProductDataResponse>) {
        page = 1
        // When either value is empty, no request is made and the initial callback is never called.
        if(vendor_id.isNotEmpty()&&filter_name.isNotEmpty()){
            executeRequest(this@SearchCategoryDataSource.lastId, page,params.requestedLoadSize){
                retryQuery = {
                    loadInitial(params, callback)
                }
                // There is no previous key, and 2 is the next key because the first page is 1.
                callback.onResult(it, null, 2)
            }
        }
    }
}
