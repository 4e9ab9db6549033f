/*
 * Loads filtered products page by page for the Paging library, numbering pages from 1 and paging
 * only forward. Each load hands its page number and size to executeRequest, which runs in the
 * supplied coroutine scope, fetches the raw response from the repository with the filter values
 * given at construction, parses its products array with Gson and returns the list to the paging
 * callback. Progress and failures are posted as Constants states to one LiveData, exposed as
 * networkState.
 */
package com.vallevik.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.repository.HomePageRepository
import com.vallevik.retrofit.response.Options
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.utilities.Constants
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class FilterDataSource(
    private val repository: HomePageRepository,
    private val brands: String,
    private val subcat: String,
    private val vendor_id: String,
    private val prent_category_id: String,
    private val scope: CoroutineScope
) : PageKeyedDataSource<Int, ProductDataResponse>() {

    private val TAG = "javaClass"
    /**
     * Holds a lambda that repeats the latest load with the same params and callback; loadInitial
     * sets it only once its result arrives, while loadAfter sets it before the request starts.
     */
    private var retryQuery: (() -> Any)? = null

    /**
     * The getter builds a new handler on each access; it only logs exceptions that escape the
     * launched coroutine, and in that case the paging callback is not called.
     */
    private val jobErrorHandler: CoroutineExceptionHandler
        get() = CoroutineExceptionHandler { _, exception ->
            Log.e(FilterDataSource::class.java.simpleName, "An error happened: $exception")
        }
    private val progresLoading = MutableLiveData<Int>()
    val networkState: MutableLiveData<Int> get() = progresLoading

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, ProductDataResponse>) {
        executeRequest(
            requestPage = 1,
            requestedLoadSize = params.requestedLoadSize
        ) {data ->

            retryQuery = { loadInitial(params, callback) }
            // A null previous key stops backward loading, and next key 2 makes the first loadAfter
            // request page 2.
            callback.onResult(data, null, 2)
        }
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, ProductDataResponse>) {

        val requestPage = params.key
        retryQuery = {
            loadAfter(params, callback)
        }
        executeRequest(params.key, params.requestedLoadSize, { data ->
            callback.onResult(data, requestPage + 1)
        })
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>,
                            callback: PageKeyedDataSource.LoadCallback<Int , ProductDataResponse>) {

    }



    private fun executeRequest(requestPage: Int, requestedLoadSize: Int,  callback : (ArrayList<ProductDataResponse>) -> Unit) {

        // An exception from the repository call is logged and treated as a null response below,
        // so NETWORK_FAILURE is posted and the callback still gets an empty list.
        scope.launch(jobErrorHandler) {
            if (requestPage == 1)
                progresLoading.postValue(Constants.NETWORK_LOADING)
            else
                progresLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
            val response = try {
                repository.getFilteredProducts(brands,subcat,vendor_id,prent_category_id,requestPage,requestedLoadSize)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("filter_request", e.toString())
                null
            }

            // The loaded state is posted before parsing, so a parse failure below follows it with
            // NETWORK_FAILURE; because postValue delivers only the latest pending value, observers
            // may see just the failure.
            if (requestPage == 1)
                progresLoading.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            else
                progresLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)

            val databaseFromApi = ArrayList<ProductDataResponse>()
            try {
                val responseStr = response!!.string()

                // An empty body leaves the list empty and posts no failure.
                if(responseStr.isNotEmpty()) {
                    Log.e("filter_array",responseStr.toString())
                    val jsonObject = JSONObject(responseStr)
                    Log.e("filter_object", jsonObject.toString())
                    try {
                        val JAproductData = jsonObject.getJSONArray("products")
                        val token = object : TypeToken<ArrayList<ProductDataResponse>>() {}.type
                        // Products are added before the option loop runs, so if the loop throws,
                        // the parsed products are still delivered, some unsorted, while
                        // NETWORK_FAILURE is posted.
                        databaseFromApi.addAll(Gson().fromJson<Any>(JAproductData.toString(), token) as ArrayList<ProductDataResponse>)
                        if (!databaseFromApi.isEmpty()) {
                            for (db in databaseFromApi) {
                                // order the first option's values by discount, highest first
                                val options = db.optionArray[0] as Options
                                if (options.optionValue.size > 1) {
                                    // Discounts 5, 20 and 10 become 20, 10 and 5, and a new
                                    // ArrayList replaces the old value list.
                                    options.optionValue = ArrayList(options.optionValue.sortedByDescending { it.percentDiscount })
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("filter_array",e.toString())
                        progresLoading.postValue(Constants.NETWORK_FAILURE)
                    }
                }

            } catch (e: Throwable) {
                Log.e("parse", e.toString())
                progresLoading.postValue(Constants.NETWORK_FAILURE)
            }


            // Reached on every path that does not throw out of the coroutine, so a failed page
            // still completes with an empty or partly filled list.
            callback(databaseFromApi)


        }
    }
}
