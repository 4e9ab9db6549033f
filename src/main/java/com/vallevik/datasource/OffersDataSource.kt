/*
 * Loads pages of a vendor's product offers for the Paging library, keyed by a last-id cursor that
 * the server returns. loadInitial and loadAfter record a retry closure, set the page counter and
 * hand off to executeRequest. executeRequest posts a loading status, launches the repository call
 * in the given scope under a child job, parses the JSON body with org.json and Gson, and passes
 * the product list to the paging callback. The lastId field is shared state: each parsed response
 * overwrites it, and the next loadAfter sends it as the cursor. A lastId of 0 ends paging.
 */
package com.vallevik.datasource

import android.annotation.SuppressLint
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.OptionValue
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.utilities.Constants.Companion.NETWORK_FAILURE
import com.vallevik.utilities.Constants.Companion.NETWORK_FIRST_PAGE_LOADED
import com.vallevik.utilities.Constants.Companion.NETWORK_LOADING
import com.vallevik.utilities.Constants.Companion.NETWORK_SUBSEQUENT_PAGE_LOADED
import com.vallevik.utilities.Constants.Companion.NETWORK_SUBSEQUENT_PAGE_LOADING

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OffersDataSource  constructor(private val repository: IHomePageRepository,private val vendor_id:String,
                                    private val scope: CoroutineScope,val sort: String): PageKeyedDataSource<Int, ProductDataResponse>() {

    /**
     * Child of the scope's job, so cancelling the scope also cancels requests launched here.
     */
    private val parentJob = Job(scope.coroutineContext[Job])
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
    private val TAG = "javaClass"
    /**
     * Only logs; it receives what the launched coroutine throws outside the try block, such as an
     * exception from the repository call, and posts no status for that case.
     */
    private fun getJobErrorHandler() = CoroutineExceptionHandler { _, e ->
        Log.e(FilterDataSource::class.java.simpleName, "An error happened: $e")
    }
    private val progresLoading: MutableLiveData<Int> = MutableLiveData()
    /**
     * Status codes for the UI to observe; values are posted, so they may come from any thread.
     */
    val progressLoading: MutableLiveData<Int> get() = progresLoading
    /**
     * Set to 1 by loadInitial and incremented by each loadAfter; it only selects which loading and
     * loaded codes are posted.
     */
    private var page  = 1
    //Keep a function reference for the retry event
    var retryQuery: (() -> Any)? = null
    /**
     * Cursor from the last parsed last_id, or 0 when that field is empty; the callbacks turn 0
     * into a null next key.
     */
    var lastId=0



    /**
     * Fetches perPage items after lastIdParam and hands them to callback only on success, which is
     * the only way results reach paging.
     */
    @SuppressLint("CheckResult")
    private fun executeRequest(
        lastIdParam:Int,
        perPage:Int,
        callback:(ArrayList<ProductDataResponse>) -> Unit){


        if(page==1){
            progresLoading.postValue(NETWORK_LOADING)

        }else{
            progresLoading.postValue(NETWORK_SUBSEQUENT_PAGE_LOADING)

        }
        scope.launch(getJobErrorHandler() + parentJob) {
            Log.e("insideFactor","scope")
            val res=repository.getProductOffers(vendor_id,lastIdParam, perPage,sort)
            Log.e("insideFactor -respose",res.toString())

            // Posted as soon as the call returns, before the body is checked, so a failure code
            // may follow it.
            if(page==1){
                progresLoading.postValue(NETWORK_FIRST_PAGE_LOADED)

            }else{
                progresLoading.postValue(NETWORK_SUBSEQUENT_PAGE_LOADED)
            }
            val productList = ArrayList<ProductDataResponse>()

            try {
                // A null response throws here and reaches the outer catch, which posts
                // NETWORK_FAILURE.
                val result=res!!.string()
                Log.e("result_offers",result.toString())
                // The callback runs only when the body is non-empty, "success" is true and the
                // products parse. Otherwise NETWORK_FAILURE is posted instead.
                if(result.isNotEmpty()){
                    var jObject = JSONObject(result)
                    if(jObject!!.optBoolean("success")){
                        val offerObject=jObject.optJSONObject("data")

                        Log.e("offer_object",offerObject.toString())

                        try {
                            try{
                                var lastid_str = offerObject.optString("last_id")?:""
                                // For example, a last_id of "42" sets lastId to 42. A non-numeric
                                // value throws NumberFormatException, which the catch at the end
                                // of the outer try handles by posting NETWORK_FAILURE.
                                lastId = if(lastid_str.isNotEmpty()){
                                    Integer.parseInt(lastid_str)
                                }else{
                                    0
                                }
                            }catch(ex:JSONException){
                                Log.e("DataSource",ex.toString())
                            }
                            // getJSONArray throws when products is absent, so such a response
                            // fails the page instead of yielding an empty list.
                            val products_arr: JSONArray = offerObject.getJSONArray("products")
                            val listType = object : TypeToken<ArrayList<ProductDataResponse>>() {}.type

                            val productDataList: ArrayList<ProductDataResponse> =
                                Gson().fromJson<ArrayList<ProductDataResponse>>(products_arr.toString(), listType)

                            productList.addAll(productDataList)

                            if (productList.isNotEmpty()) {
                                productList.forEach { parentItem ->
                                    val product_subproducts = parentItem.optionArray[0]
                                    // An empty optionArray throws on the line above and fails the
                                    // whole page; only the first option group is reordered.
                                    if (product_subproducts.optionValue.size > 1) {
                                        // Highest discount first
                                        product_subproducts.optionValue = product_subproducts.optionValue
                                            .sortedByDescending { it.percentDiscount }
                                            .toMutableList() as ArrayList<OptionValue>
                                    }
                                }
                            }

                            Log.e("data",productList.toString())
                            // If the callback throws, the catch below also posts NETWORK_FAILURE.
                            callback(productList)
                        }catch(e:Exception){
                            Log.e("offers_array", e.toString())
                            progresLoading.postValue(NETWORK_FAILURE)
                        }
                    }else{
                        progresLoading.postValue(NETWORK_FAILURE)
                    }
                }else{
                    progresLoading.postValue(NETWORK_FAILURE)
                }
            }catch (ex:Throwable){
                Log.e("offers", ex.toString())
                progresLoading.postValue(NETWORK_FAILURE)
            }



        }}



    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ProductDataResponse>) {
        // Repeats this exact call with the same params and callback when retried after a failure.
        retryQuery = { loadAfter(params, callback) }
        page += 1
        // Sends the stored lastId, not params.key; the next key is the lastId this response sets,
        // or null when it is 0.
        executeRequest(lastId,params.requestedLoadSize, { repos ->
            callback.onResult(repos, if (lastId == 0) null else lastId)
        }) }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ProductDataResponse>) {
        // Resets the counter so the first-page codes are posted.
        page = 1
        retryQuery = { loadInitial(params, callback) }
        // The previous key is null, so paging never requests earlier pages; the next key follows
        // the same lastId rule as loadAfter.
        executeRequest(lastId,params.requestedLoadSize, { repos ->
            callback.onResult(repos, null, if (lastId == 0) null else lastId)
        }
        )
    }

    /**
     * Left empty because this list only pages forward.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ProductDataResponse>) {

    }
}
