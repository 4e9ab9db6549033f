/*
 * Loads a vendor's reviews page by page for the Android Paging library, using a cursor from each
 * response to request the next page. Both load paths go through executeRequest, which posts a
 * progress status, fetches on the given scope, parses the JSON "data" object into ReviewListData
 * items and hands the list to a paging callback. lastId is shared state: it starts at 0 to mark
 * the first page and is overwritten by each response's last_rating_id.
 */
package com.vallevik.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.repository.HomePageRepository
import com.vallevik.retrofit.response.ReviewListData
import com.vallevik.utilities.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ReviewDataSource (
    val repository : HomePageRepository,
    val vendorId : String,
    val scope: CoroutineScope
) : PageKeyedDataSource<Int, ReviewListData>() {

    private val parentJob = Job()
    val progressLoading = MutableLiveData<Int>()
    /**
     * Serves as both the cursor sent to the repository and the first-page flag, where 0 means no
     * page has been fetched yet.
     */
    private var lastId: Int? = 0

    private fun executeRequest(
        repository: HomePageRepository,
        vendorId: String, callback: (ArrayList<ReviewListData>) -> Unit
    ) {
        // A cursor other than 0 means a later page is being fetched, so the subsequent-page status
        // is posted instead of the initial loading status.
        if (lastId== null|| lastId != 0) {
            progressLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING)
        } else {
            progressLoading.postValue(Constants.NETWORK_LOADING)
        }

        // An exception thrown outside the inner try, such as from the repository call, reaches
        // this handler, which only logs it, so the paging callback is not invoked for that
        // request.
        scope.launch(getJobErrorHandler() + parentJob) {

            val response = repository.getReviewListData(vendorId, lastId)

            // Checked before parsing, so lastId still holds the cursor this request was sent with.
            if (lastId== null|| lastId != 0) {
                progressLoading.postValue(Constants.NETWORK_SUBSEQUENT_PAGE_LOADED)
            } else {
                progressLoading.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
            }

            var arraylist = ArrayList<ReviewListData>()
            try {
                response?.string()?.let { json ->
                    if (json.isNotBlank()) {
                        var obje = JSONObject(json)
                        // Only a body with success true yields items; any other body produces an
                        // empty list, which loadInitial reports as NO_DATA.
                        if (obje.optBoolean("success")) {
                            obje.optJSONObject("data")?.let {
                                try {
                                    try {
                                        // optInt returns 0 when last_rating_id is missing or not
                                        // numeric, which stops loadAfter; a value of 57 makes the
                                        // next loadAfter request with 57.
                                        lastId = it.optInt("last_rating_id")
                                    } catch (e: JSONException) {
                                        Log.e("DataSource", e.toString())
                                    }
                                    val filter_array =
                                        it.optJSONArray("reviews")
                                    // The TypeToken keeps the generic element type, so Gson builds
                                    // ReviewListData objects rather than maps.
                                    val filterType = object : TypeToken<ArrayList<ReviewListData>>() {}.type

                                    filter_array?.let {

                                        val temp_arraylist = Gson().fromJson<ArrayList<ReviewListData>>(
                                            filter_array.toString(),
                                            filterType
                                        )
                                        arraylist.addAll(temp_arraylist)
                                    }

                                } catch (e: Exception) {
                                    progressLoading.postValue(Constants.NETWORK_FAILURE)
                                    Log.e("filter_array", e.toString())
                                }
                            }

                        }
                    }
                }
            } catch (e: Throwable) {
                progressLoading.postValue(Constants.NETWORK_FAILURE)
                Log.e("productsData", e.toString())
            }

            // Runs even after a parse failure, passing whatever items were added before it.
            callback(arraylist)
        }
    }

    private fun getJobErrorHandler() = CoroutineExceptionHandler { _, e ->
        Log.e(ReviewDataSource::class.java.simpleName, "An error happened: $e")
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ReviewListData>
    ) {
        // Loads only when the previous response supplied a nonzero cursor; otherwise the callback
        // is never called and paging stops.
        if (lastId != null && lastId!=0) {
            executeRequest(repository,vendorId) { list ->
                callback.onResult(list, lastId)
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ReviewListData>
    ) {
        executeRequest(
            repository,vendorId
        ) { list ->
            if(list.isEmpty()) {
                progressLoading.postValue(Constants.NO_DATA)
            }
            // lastId has already been updated from the response, so it becomes the key for the
            // first loadAfter.
            callback.onResult(list, null, lastId)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ReviewListData>
    ) {
    }

}
