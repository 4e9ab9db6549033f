/*
 * Pages combo-offer products for one vendor into the Paging library, using a product id from each
 * response as the page key. loadInitial and loadAfter both go through executeRequest. It posts a
 * loading status to progressState, runs the repository call in the given scope under a supervisor
 * child job, parses the JSON body with org.json and Gson, and passes the list to a callback. Each
 * parsed response overwrites lastId, which is then sent with the next request and used as the next
 * key, so loadAfter calls depend on the ones before them. Invalidating the source cancels
 * parentJob and any request still running.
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
import java.lang.reflect.Type
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class ComboOffersDataSource (private val repository: IHomePageRepository, private val vendor_id: String, private val url: String, private val scope : CoroutineScope) : PageKeyedDataSource<Int, ProductDataResponse>() {
    private val progressState = MutableLiveData<Int>()
    private val TAG = "javaClass"
    /**
     * This is a SupervisorJob child of the scope's Job, so cancelling it stops only this source's
     * requests, and a failed child does not cancel its siblings or the scope.
     */
    private val parentJob = SupervisorJob(scope.coroutineContext[Job])

    init {
        // Once Paging invalidates this source, its running requests are cancelled and never
        // deliver results to it.
        addInvalidatedCallback { parentJob.cancel() }
    }
    private var retryQuery: (() -> Any)? = null
    /**
     * Starts at 1 and is incremented before each loadAfter request, so the first loadAfter asks
     * for page 2.
     */
    private var page: Int = 1
    /**
     * Holds last_product_id from the latest parsed response.
     */
    private var lastId = 0

    private fun executeRequest(
        lastId: Int,
        page: Int,
        limit: Int,
        callback: (ArrayList<ProductDataResponse>) -> Unit
    ) {
        // Page 1 posts NETWORK_LOADING and later pages post NETWORK_SUBSEQUENT_PAGE_LOADING, so
        // observers can tell a first load from a load-more.
        if (page == 1)
            progressState.postValue(Constants.NETWORK_LOADING)
        else
            progressState.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
        val jobErrorHandler = jobErrorHandler()
        // The handler only logs. A throw from the repository call is treated as a null body, so
        // failure is posted and the callback still runs.
        scope.launch(jobErrorHandler + parentJob) {
            Log.e("productsDataSource", "productsDataSource");
            val response: ResponseBody? = try {
                repository.getComboOfferProducts(url, vendor_id, lastId, page, limit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("productsData", e.toString())
                null
            }
            // The loaded status is posted before parsing, so a later parse failure posts
            // NETWORK_FAILURE after it and that becomes the last value observed.
            if (page == 1)
                progressState.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            else
                progressState.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
            val data: ArrayList<ProductDataResponse> = ArrayList()
            try {
                // A null response makes !! throw, and the outer Throwable catch then posts failure
                // and leaves data empty.
                val responses = response!!.string()
                if (responses.isNotEmpty()) {
                    val jsonObject = JSONObject(responses)
                    // If success is false or absent, or data is missing, nothing is added and the
                    // callback gets an empty list with no failure status.
                    if (jsonObject.optBoolean("success")) {
                        val jsonObj = jsonObject.optJSONObject("data")
                        jsonObj?.let {
                            try {
                                try {
                                    // For example, last_product_id "57" sets lastId to 57, and a
                                    // missing or empty value resets it to 0. A non-numeric string
                                    // throws NumberFormatException, which is not a JSONException,
                                    // so the enclosing Exception catch handles it.
                                    this@ComboOffersDataSource.lastId =
                                        if (it.optString("last_product_id").isNotEmpty())
                                            it.optString("last_product_id").toInt()
                                        else 0
                                } catch (e: JSONException) {
                                    Log.e("DataSource", e.toString())
                                }
                                // This throws if products is missing. If the sort loop below
                                // throws, items already added stay in data.
                                val jsonArrays = it.getJSONArray("products")
                                val listType: Type =
                                    object : TypeToken<ArrayList<ProductDataResponse?>?>() {}.type
                                val arrayList: ArrayList<ProductDataResponse> =
                                    Gson().fromJson(jsonArrays.toString(), listType)
                                data.addAll(arrayList)
                                // Sort the first option's values by discount, highest first
                                if (!data.isEmpty()) for (i in data.indices) {
                                    val product = data[i]
                                    // Each product needs at least one option here, because an
                                    // empty optionArray throws and leaves the remaining products
                                    // unsorted.
                                    val option = product.optionArray[0] as Options
                                    if (option.optionValue.size > 1) {
                                        val currentOptionList =
                                            option.optionValue.sortedByDescending { it.percentDiscount }
                                        option.optionValue = ArrayList(currentOptionList)
                                    }
                                }
                            } catch (e: Exception) {
                                progressState.postValue(Constants.NETWORK_FAILURE)
                                Log.e("filter_array", e.toString())
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                progressState.postValue(Constants.NETWORK_FAILURE)
                Log.e("productsData", e.toString())
            }
            // The callback runs on every path that is not cancelled, even with an empty list, so
            // Paging always receives a result.
            callback(data)
        }
    }

    private fun jobErrorHandler(): CoroutineExceptionHandler {
        return object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e(
                    ProductsDataSource::class.java.simpleName,
                    "An error happened: $exception"
                )
            }
        }
    }

    /**
     * Observers read the loading, loaded and failure codes from Constants through this.
     */
    fun getNetworkState(): MutableLiveData<Int> = progressState

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductDataResponse>
    ) {

    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ProductDataResponse>
    ) {
        // On a fresh source, lastId is 0 and page is 1. The callback resets page to 1 and returns
        // lastId as the key for the first loadAfter, with no previous key.
        executeRequest(this.lastId, this.page, params.requestedLoadSize) {
            this.page = 1
            this.retryQuery = { loadInitial(params, callback) }
            callback.onResult(it, null, this.lastId)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductDataResponse>
    ) {
        this.retryQuery = { loadAfter(params, callback) }
        this.page += 1
        executeRequest(this.lastId, this.page, params.requestedLoadSize) {
            // lastId was set while parsing this response, so it becomes the key for the next
            // loadAfter.
            callback.onResult(it, this.lastId)
        }
    }
}
