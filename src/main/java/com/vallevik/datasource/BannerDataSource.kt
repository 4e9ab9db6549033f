/*
 * Pages a vendor's products from the repository into Android Paging as a PageKeyedDataSource,
 * querying by banner slider id when bannerSliderId is non-empty and by path otherwise. loadInitial
 * resets the page counter to 1 and loadAfter increments it, and both funnel into executeRequest.
 * executeRequest posts loading states to progressLoading, launches the request on the supplied
 * scope under parentJob, parses the JSON body, and hands the products to the paging callback. Each
 * response's last_product_id is saved in lastId as the cursor for the next request, and a null
 * lastId makes loadAfter stop requesting.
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
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class BannerDataSource(
    private val repository: IHomePageRepository,
    private val vendor_id: String,
    private val path: String,
    private val bannerSliderId: String,
    private val scope: CoroutineScope,
    val sliderOne: Boolean
    ) : PageKeyedDataSource<Int, ProductDataResponse>() {

    private val parentJob = Job()
    /**
     * Holds a closure that replays the most recent load with the same params and callback.
     */
    private var retryQuery: (() -> Any)? = null
    private val TAG = "javaClass";
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default
    val progressLoading = MutableLiveData<Int>()
    /**
     * Cursor sent with each request: it starts at 0 and is replaced after every response by
     * last_product_id, or set to null when that value is empty or the text "null".
     */
    private var lastId: Int? = 0
    private fun getJobErrorHandler() = CoroutineExceptionHandler { _, e ->
        Log.e(FilterDataSource::class.java.simpleName, "An error happened: $e")
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ProductDataResponse>) {
        retryQuery = { loadAfter(params, callback) }
        // params.key is not read; the page counter is the source of truth, so the first loadAfter
        // after loadInitial requests page 2, and the next key handed back equals the page just
        // fetched.
        page++
        lastId?.let {
            // With a null cursor the callback is never invoked, which ends paging.
            executeRequest(it,page,params.requestedLoadSize){post->
                callback.onResult(
                    post?:ArrayList(),
                    page)
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ProductDataResponse>) {
        TODO("not implemented")
    }

    private var page = 1

    /**
     * Passes page+1 (2) as the next key and null as the previous key, since loadBefore is not
     * supported.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ProductDataResponse>) {
        page=1
        executeRequest(lastId!!,page,params.requestedLoadSize){post->
            retryQuery = { loadInitial(params, callback) }
            callback.onResult(post?: ArrayList(),
                null,
                page+1)
        }
    }

    /**
     * loadParams is the page number: page 1 posts the first-page loading states and any other page
     * posts the subsequent-page ones. The callback receives an empty list when parsing fails.
     */
    private fun executeRequest(lastId: Int, loadParams: Int, requestedLoadSize: Int, callback: (ArrayList<ProductDataResponse>) -> Unit) {
        if (loadParams == 1) {
            progressLoading.postValue(Constants.NETWORK_LOADING)
        } else {
            progressLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
        }

        scope.launch(getJobErrorHandler() + parentJob) {
            // Both queries prefix the id or path with "&".
            val response = if (bannerSliderId?.length!! > 0) repository.getProductListBanner(
                vendor_id,
                "&"+bannerSliderId,
                lastId,loadParams,requestedLoadSize,sliderOne
            )
            else
                repository.getProductList(vendor_id,"&"+path,lastId,loadParams,requestedLoadSize)

            if (loadParams == 1) {
                // The loaded state is posted before parsing, so a later parse failure posts
                // NETWORK_FAILURE after it.
                progressLoading.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            } else {
                progressLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
            }

            var lastProductId : String
            val filterResultList = ArrayList<ProductDataResponse>()
            try {

                val responseJson = response!!.string()
                if (responseJson.length > 0) {
                    val jsonObject = JSONObject(responseJson)
                    if (jsonObject.optBoolean("success")) {
                        val jsonObjectData = jsonObject.optJSONObject("data")
                        try {
                            lastProductId = jsonObjectData?.optString("last_product_id") ?: ""
                            // For example, "42" sets lastId to 42. A non-numeric value throws
                            // NumberFormatException, which escapes the inner JSONException catch,
                            // so the outer catch posts a failure and an empty list is returned.
                            if(lastProductId != "null" && lastProductId.length>0)
                                this@BannerDataSource.lastId=lastProductId?.toInt()
                            else
                                this@BannerDataSource.lastId = null
                        } catch (ex: JSONException) {
                            Log.e("DataSource",ex.toString())
                        }
                        // The TypeToken keeps the generic element type so Gson builds
                        // ProductDataResponse objects.
                        val listType = object : TypeToken<ArrayList<ProductDataResponse>>() {}.type
                        jsonObjectData?.getJSONArray("products")?.let { productsArray ->
                            val productsList: ArrayList<ProductDataResponse> =
                                Gson().fromJson(productsArray.toString(), listType)

                            filterResultList.addAll(productsList)

                            // Sort each product's first option values by discount, highest first
                            if(!filterResultList.isNullOrEmpty())
                                for(i in filterResultList)
                                {
                                    // Only the first entry of optionArray, cast to Options, is
                                    // reordered, and only when it holds more than one value. For
                                    // example, discounts 5, 20 and 10 become 20, 10 and 5.
                                    val options = i.optionArray.get(0) as Options
                                    if(options.optionValue.size > 1)
                                    {
                                        val optionsSorted = options.optionValue.sortedByDescending { it.percentDiscount }
                                        val list = ArrayList<OptionValue>()
                                        list.addAll(optionsSorted)
                                        options.optionValue = list
                                    }
                                }

                            Log.e("productList",filterResultList.toString())
                        }
                    }
                } else {
                    Log.e("banner_array",responseJson.toString())
                    progressLoading.postValue(Constants.NETWORK_FAILURE)
                }
            } catch (exp: Throwable) {
                Log.e("banner_array",exp.toString())
                progressLoading.postValue(Constants.NETWORK_FAILURE)
            }
            // Runs on every path, so the paging callback always gets a list, possibly empty.
            callback(filterResultList)
        }
    }

}
