/*
 * Loads product pages for a vendor and category from the repository into the Paging library,
 * parsing each raw JSON response body into ProductDataResponse objects. loadInitial and loadAfter
 * both go through executeRequest, which launches a coroutine on the given scope, posts loading and
 * loaded status codes to progressState, parses the body and hands the resulting list to the page
 * callback. The page counter and lastId are shared state: page is advanced before each later
 * request, and lastId is replaced from each response's last_product_id and returned as the next
 * page key.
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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ProductsDataSource(
    private val repository: IHomePageRepository,
    private val vendor_id: String,
    private val scope: CoroutineScope,
    private val category:String,
    private val callingSource:String?
) : PageKeyedDataSource<Int, ProductDataResponse>() {

    /**
     * Every request launched by this source runs as a child of this one job.
     */
    private val parentJob = Job()

    private var retryQuery : (() -> Any)? = null
    /**
     * Page number sent with the next request; the initial load uses 1, and loadAfter increments it
     * before use, so the first later load asks for page 2.
     */
    var page = 1

    private val TAG = "javaClass"
    /**
     * Cursor sent to the repository; it stays 0 until a response supplies last_product_id.
     */
    var lastId = 0
    private val progressState = MutableLiveData<Int>()
    /**
     * Exposes the same LiveData as progressState, carrying Constants.NETWORK_* status codes.
     */
    val networkState: MutableLiveData<Int>
        get() = progressState

    /**
     * Logs exceptions that escape the coroutine, such as one thrown by the repository call outside
     * the try block; in that case the page callback is never reached.
     */
    private fun getJobErrorHandler() = CoroutineExceptionHandler { _, e ->
        Log.e(ProductsDataSource::class.java.simpleName, "An error happened: $e")
    }
    private fun executeRequest(lastId:Int,page:Int,per_page:Int,
                               callback: ((data: ArrayList<ProductDataResponse>) -> Unit)) {

        // Page 1 marks the first load, so observers can show a different indicator for later
        // pages.
        if(page == 1){
            progressState.postValue(Constants.NETWORK_LOADING)
        }else{
            progressState.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
        }


        scope.launch(getJobErrorHandler() + parentJob) {
            Log.e("productsDataSource","productsDataSource")
            val response = repository.getSubCategoryProductList(vendor_id,lastId,page,per_page,category,callingSource)

            // The loaded status is posted as soon as the response arrives and before parsing, so a
            // parse error posts NETWORK_FAILURE after it.
            if(page == 1){
                progressState.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            }else {
                progressState.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
            }
            // Starts empty and is passed to the callback in every path through the try, so a false
            // success flag, a missing data object or a parse error yields an empty page.
            val data : ArrayList<ProductDataResponse> = ArrayList()

            try {

                val responseData = response!!.string()

                if (responseData.isNotEmpty()) {
                    val jsonObject = JSONObject(responseData)

                    if(jsonObject.optBoolean("success")){
                        val dataObject = jsonObject.optJSONObject("data")

                        if(dataObject != null){
                            try {
                                try {
                                    val last_product_id = dataObject.optString("last_product_id")
                                    // An empty or missing last_product_id resets the cursor to 0;
                                    // a non-numeric value throws NumberFormatException, which is
                                    // not a JSONException, so it reaches the outer catch while the
                                    // list is still empty.
                                    if (last_product_id.isNotEmpty()) {
                                        this@ProductsDataSource.lastId = last_product_id.toInt()
                                    } else {
                                        this@ProductsDataSource.lastId = 0
                                    }
                                }catch (e:JSONException){
                                    Log.e("DataSource",e.toString())
                                }

                                val jsonArray = dataObject.getJSONArray("products")

                                val listType = object : TypeToken<ArrayList<ProductDataResponse>>() {
                                }.type
                                // The TypeToken carries the generic list type to Gson, which
                                // erasure would otherwise lose.
                                val subCategoryData: ArrayList<ProductDataResponse> =
                                    Gson().fromJson(jsonArray.toString(), listType)
                                data.addAll(subCategoryData)


                                //re-arrange discount value

                                if ((data.isNotEmpty())) {
                                    for (item in data) {

                                        if (item.optionArray.isNullOrEmpty()) continue
                                        // Only the first option of each product is reordered, and
                                        // only when it has several values; discounts 5, 20, 10
                                        // become 20, 10, 5.
                                        if ((item.optionArray!![0] as Options).optionValue.size > 1) {

                                            val sorted =
                                                (item.optionArray!![0] as Options).optionValue.sortedByDescending {
                                                    it.percentDiscount
                                                }
                                            (item.optionArray!![0] as Options).optionValue =
                                                ArrayList(sorted)

                                        }

                                    }
                                }
                                //re-arrange discount value ends here
                            }catch (e:Exception){
                                progressState.postValue(Constants.NETWORK_FAILURE)
                                Log.e("filter_array",e.toString())
                            }

                        }
                    }

                }
            }
            catch (e:Throwable){
                progressState.postValue(Constants.NETWORK_FAILURE)
                Log.e("productsData",e.toString())

            }
            callback(data)

        }
    }


    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductDataResponse>
    ) {

    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ProductDataResponse>) {
        retryQuery = { this.loadAfter(params, callback) }

        // lastId is read when the request starts, so the cursor from the previous response is
        // sent; the callback then reports the newly updated lastId as the next key.
        executeRequest(lastId,++page,params.requestedLoadSize)
        {data ->
            callback.onResult(data, lastId)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ProductDataResponse>
    ) {
        executeRequest(lastId,page,params.requestedLoadSize)
        {data: ArrayList<ProductDataResponse> ->


            page = 1

            retryQuery = { this.loadInitial(params, callback) }

            // No previous key is given, so the list cannot page backward; lastId from this
            // response becomes the key for the first loadAfter.
            callback.onResult(data, null, lastId)
        }

    }




}
