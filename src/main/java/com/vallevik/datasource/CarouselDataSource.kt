/*
 * Pages carousel products for the Paging library, fetching each page by number through the
 * repository in a coroutine on the given scope. Each response body is parsed with org.json and
 * Gson, the first option's values of each product are ordered by discount, and the list is handed
 * to the load callback. key is shared by loadInitial and loadAfter and holds the next page; a page
 * that comes back empty is skipped by loading again with the raised key. Loading state goes to
 * progressLoading as Constants codes.
 */
package com.vallevik.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.Options
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.utilities.Constants
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

class CarouselDataSource(val repository: IHomePageRepository, val vendorId: String, val scope: CoroutineScope, val type: String?,
                         val pageLimit: Int, val initialList: ArrayList<ProductDataResponse>?): PageKeyedDataSource<Int, ProductDataResponse>() {
    /**
     * Added to each launch context, this job becomes the requests' parent in place of the scope's
     * job; as a SupervisorJob, one failed request does not cancel the others.
     */
    private val parentJob = SupervisorJob()

    private var retryQuery: (() -> Unit)? = null
    val progressLoading = MutableLiveData<Int>()
    /**
     * Next page to request, starting at 2 and raised after every response. Once it passes
     * pageLimit the next key given to the callback is null; e.g. pageLimit 3 fetches pages 2 and
     * 3, then key 4 ends paging.
     */
    private var key = 2

    private fun executeRequest(page: Int, showProgress: Boolean, callback: (produtList: ArrayList<ProductDataResponse>) -> Unit) {
        // Each request runs as a child of parentJob. An exception from the repository call is
        // logged and treated as a missing response, so NETWORK_FAILURE is posted and callback runs.
        scope.launch(getJobErrorHandler() + parentJob) {
            if (showProgress)
            progressLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
            val homeDataResponse = try {
                repository.getCarouselPagingData(page, vendorId, type)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("error_message", "$e")
                null
            }
            var data: ArrayList<ProductDataResponse> = arrayListOf()
            if (showProgress)
            progressLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)

            try {
                if (homeDataResponse != null) {
                    val jsonObject = JSONObject(homeDataResponse.string())
                    val isSuccess = jsonObject.optBoolean("success")
                    if (isSuccess) {
                        val dataObject = jsonObject.optJSONObject("data")
                        if (dataObject != null) {
                            data = Gson().fromJson(dataObject.optString("products"),
                                    object : TypeToken<ArrayList<ProductDataResponse>>() {}.type)

                            //sort each product's option values by discount, highest first
                            if (data.isNotEmpty()) {
                                for (j in data) {
                                    // Only the first option is reordered, and only when it has two
                                    // or more values: discounts 5, 20, 10 become 20, 10, 5.
                                    if ((j.optionArray[0] as Options).optionValue.size > 1) {
                                        val sorted = (j.optionArray[0] as Options).optionValue.sortedByDescending { a -> a.percentDiscount }
                                        (j.optionArray[0] as Options).optionValue = ArrayList(sorted)
                                    }
                                }


                            }

                        }
                    }else{
                        progressLoading.postValue(Constants.NETWORK_FAILURE)
                    }
                } else {
                    progressLoading.postValue(Constants.NETWORK_FAILURE)
                }

            } catch (e: Throwable) {
                // Any parse or sort error also posts NETWORK_FAILURE; callback still runs with
                // whatever data held when the error was thrown.
                Log.e("error_message", "$e")
                progressLoading.postValue(Constants.NETWORK_FAILURE)
            }
            callback(data)
        }
    }

    /**
     * Logs exceptions the coroutine does not catch itself, such as one thrown from the callback.
     */
    private fun getJobErrorHandler() = CoroutineExceptionHandler { _, e ->
        Log.e(javaClass.simpleName, "An error happened: $e")
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ProductDataResponse>) {
        // No request is made once key passes pageLimit; key is raised before the empty check, so
        // the repeat call asks for the following page.
        if ( key <= pageLimit) {
            executeRequest(key, true) {
                retryQuery = { loadAfter(params, callback) }
                key++
                if (it.isEmpty())loadAfter(params, callback)
                else callback.onResult(it, if (key > pageLimit) null else key)
            }
        }

    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ProductDataResponse>) {

    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ProductDataResponse>) {

        retryQuery = { loadInitial(params, callback) }

        // A non-empty initialList is delivered as the first page without a request. An empty one
        // loads pages from key until one has items, or posts NO_DATA once key passes pageLimit.
        if (initialList != null) {
            if (initialList.size == 0) {
                if (key <= pageLimit) {
                    progressLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
                executeRequest(key, false){
                    ++key
                    if(it.isEmpty())loadInitial(params, callback)
                    else  {
                    progressLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
                    callback.onResult(it, null, if (key > pageLimit) null else key)
                    }
                }
                } else {
                    progressLoading.postValue(Constants.NO_DATA)
                }
            } else {
                // More pages follow only if pageLimit exceeds 1; with pageLimit 1 the preloaded
                // list is the whole set.
                callback.onResult(initialList, null, if (pageLimit > 1) key else null)

            }
        }

    }

}
