/*
 * Loads product lists for one vendor from the repository into a Paging PageKeyedDataSource, with
 * lastId and page as the cursor shared between calls. loadInitial and loadAfter each store
 * themselves in retryQuery, post a loading state, then call executeRequest. executeRequest
 * launches a coroutine, parses the JSON body with Gson, advances the cursor and hands the list to
 * a callback that passes it on to Paging. Status and error messages go out through
 * progressLoading, not through the Paging callbacks. When type 1 returns nothing, type is switched
 * to 4 and the stored load is rerun, and bestSellerAdd keeps that empty result from being
 * delivered.
 */
package com.vallevik.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.OptionValue
import com.vallevik.retrofit.response.Options
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.utilities.Constants
import com.vallevik.viewmodel.ReferEarnViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class BasketDataSource(
    val repository: IHomePageRepository,
    val vendor_id: String,
    val scope: CoroutineScope,
    var type: Int
) : PageKeyedDataSource<String, ProductDataResponse>() {
    /**
     * Passed into every launch, so each request coroutine becomes a child of this job.
     */
    private val parentJob = Job()
    /**
     * Holds the most recent load call as a lambda, so the type 1 fallback can rerun the same load
     * with the same callback.
     */
    private var retryQuery: (() -> Any)? = null
    /**
     * Set when an empty type 1 response started a retry. The load callbacks check it to skip
     * delivering that empty result, then clear it.
     */
    private var bestSellerAdd = false
    /**
     * Requests run in coroutines, so states are sent with postValue rather than by setting value.
     */
    val progressLoading = MutableLiveData<ReferEarnViewModel.ProgressInfo>()
    /**
     * Key for the next page. It starts empty, and null means no further pages, in which case
     * loadAfter makes no request.
     */
    private var lastId: String? = ""
    /**
     * Page number sent with each request. It only advances for types 4 and 5.
     */
    private var page = 1


    /**
     * Calls callback with the parsed list. The list stays empty when the body is missing,
     * unsuccessful or cannot be parsed, and the matching status is posted first. isInitial selects
     * the first-page variants of the failure and no-data states.
     */
    private fun executeRequest(
        isInitial: Boolean = false,
        callback: (ArrayList<ProductDataResponse>) -> Unit
    ) {
        // Exceptions thrown outside the try block, including from the repository call, reach this
        // handler, which only logs them.
        scope.launch(getJobErrorHandler() + parentJob) {
            var data: ArrayList<ProductDataResponse> = ArrayList()
            // A null lastId is sent as an empty string.
            val response = repository.getProductsByType(lastId ?: "", vendor_id, type, page)
            try {
                if (response != null) {
                    val jsonObject = JSONObject(response.string())
                    // Expected body: a success flag, and a data object holding a products array
                    // plus last_id.
                    if (jsonObject.optBoolean("success")) {
                        val dataJson = jsonObject.optJSONObject("data")
                        dataJson?.let {
                            data = Gson().fromJson<ArrayList<ProductDataResponse>>(
                                it.optString("products"),
                                object : TypeToken<ArrayList<ProductDataResponse>>() {}.type
                            )
                            // Example: a first type 4 request sends page 1 and leaves page at 2
                            // for the next one.
                            if (type == 4 || type == 5)
                                page += 1

                            try {
                                // Types 4 and 5 page by number, so an absent last_id reads as an
                                // empty string. For other types it marks the end, and lastId is null.
                                lastId = if (it.has("last_id") || type == 4 || type == 5)
                                    it.optString("last_id") else null
                            } catch (e: Exception) {
                                Log.e("DataSource", e.toString())
                            }


                            if (data.isNotEmpty()) {
                                // Order the first option's values by discount, highest first
                                data.forEach {
                                    // Only products whose first option has two or more values are
                                    // reordered. If optionArray is empty, or its first entry is
                                    // not an Options, the catch below reports a failure. Example:
                                    // discounts 10, 30, 20 become 30, 20, 10.
                                    if ((it.optionArray[0] as Options).optionValue.size > 1) {
                                        val sortedOptionValueList =
                                            (it.optionArray[0] as Options).optionValue.sortedWith(
                                                Comparator { p1, p2 ->
                                                    compareValues(
                                                        p2.percentDiscount,
                                                        p1.percentDiscount
                                                    )
                                                }
                                            )
                                        (it.optionArray[0] as Options).optionValue =
                                            ArrayList<OptionValue>(sortedOptionValueList)
                                    }
                                }
                            } else {
                                when (type) {
                                    // No results for type 1: switch to type 4 and retry from the start
                                    1 -> {
                                        // Once type is 4, page numbering applies and a missing
                                        // last_id no longer ends paging.
                                        type =
                                            4
                                        lastId = ""
                                        retryQuery?.invoke()
                                        bestSellerAdd = true
                                    }
                                    else -> {
                                        // For other types, NO_DATA is posted only on the first
                                        // page. A later empty page is passed on as an empty list
                                        // with no status.
                                        if (isInitial) progressLoading.postValue(
                                            ReferEarnViewModel.ProgressInfo(
                                                Constants.NO_DATA,
                                                jsonObject.optString("message")
                                            )
                                        )
                                    }
                                }
                            }

                        }
                    } else if (isInitial)
                        // When success is false, the server message is posted as a failure, using
                        // the first-page variant for an initial load.
                        progressLoading.postValue(
                            ReferEarnViewModel.ProgressInfo(
                                Constants.NETWORK_FAILURE_FIRST_PAGE,
                                jsonObject.optString("message")
                            )
                        )
                    else
                        progressLoading.postValue(
                            ReferEarnViewModel.ProgressInfo(
                                Constants.NETWORK_FAILURE,
                                jsonObject.optString("message")
                            )
                        )
                } else {
                    progressLoading.postValue(
                        ReferEarnViewModel.ProgressInfo(
                            if (isInitial) Constants.NETWORK_FAILURE_FIRST_PAGE else Constants.NETWORK_FAILURE,
                            "Something went wrong. Please try again!"
                        )
                    )
                }

            } catch (e: Throwable) {
                // If the error came from sorting, data already holds the parsed products and is
                // still passed to the callback.
                progressLoading.postValue(
                    ReferEarnViewModel.ProgressInfo(
                        if (isInitial) Constants.NETWORK_FAILURE_FIRST_PAGE else Constants.NETWORK_FAILURE,
                        e.message
                    )
                )
            }
            // Runs after every path inside the try block, whether it succeeded or failed.
            callback(data)
        }
    }

    /**
     * A new handler is built for each request. It logs with the class name and posts no status.
     */
    private fun getJobErrorHandler() = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e(this@BasketDataSource.javaClass.simpleName, "An error happened: $exception")
        }
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, ProductDataResponse>
    ) {
        // Captures the same params and callback, so a retry continues this exact load.
        retryQuery = { this.loadAfter(params, callback) }
        progressLoading.postValue(ReferEarnViewModel.ProgressInfo(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING))
        // A null lastId ends paging: no request is made and this callback never gets a result.
        lastId?.let {
            executeRequest {
                if (!bestSellerAdd) {
                    progressLoading.postValue(ReferEarnViewModel.ProgressInfo(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED))
                    // The lastId updated by the request becomes the key for the following page.
                    callback.onResult(it, lastId)
                }
                bestSellerAdd = false

            }
        }

    }


    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, ProductDataResponse>
    ) {
        retryQuery = { this.loadInitial(params, callback) }
        progressLoading.postValue(ReferEarnViewModel.ProgressInfo(Constants.NETWORK_LOADING))
        executeRequest(isInitial = true) {
            // An empty first page never calls onResult, so the list is only signalled through the
            // NO_DATA or failure status.
            if(it.size>0) {
                if (!bestSellerAdd) {
                    progressLoading.postValue(ReferEarnViewModel.ProgressInfo(Constants.NETWORK_FIRST_PAGE_LOADED))
                    // There is no previous key, because loadBefore loads nothing.
                    callback.onResult(it, null, lastId)
                }
            }
            bestSellerAdd = false
        }
    }

    /**
     * Only forward paging is supported, and this callback is never called.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, ProductDataResponse>
    ) {

    }
}
