/*
 * Loads wallet transaction history in pages for the Paging library, using a cursor id returned by
 * the repository. Both load paths go through executeRequest. It launches a coroutine on the given
 * scope, fetches one page, updates the shared lastId and then hands the collected items to a
 * callback that reports them to Paging. A status for each stage goes out through progressLoading,
 * and the first loaded page also carries the wallet amount. Pages are only appended forward.
 */
package com.vallevik.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.vallevik.repository.HomePageRepository
import com.vallevik.retrofit.response.TransactionData
import com.vallevik.retrofit.response.WalletHistory
import com.vallevik.utilities.Constants
import com.vallevik.viewmodel.ReferEarnViewModel
import com.vallevik.viewmodel.ReferEarnViewModel.ProgressInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionDataSource(val repository: HomePageRepository, val scope: CoroutineScope) :
    PageKeyedDataSource<Int, WalletHistory>() {

    /**
     * Added to each launched request's context, so every request runs as a child of this job
     * rather than of the scope's own job.
     */
    private val parentJob = Job()
    /**
     * Cursor for the next page. It is null before the first load, and again once a response has no
     * history items, which is what stops loadAfter from asking for more.
     */
    private var lastId: Int? = null

    /**
     * Written with postValue from the coroutine; if several statuses are posted before the main
     * thread runs, observers see only the last one.
     */
    val progressLoading = MutableLiveData<ProgressInfo>()

    private fun executeRequest(
        repository: HomePageRepository,
        function: (ArrayList<WalletHistory>) -> Unit
    ) {
        scope.launch(getJobErrorHandler() + parentJob) {
            // A null lastId means this is the first page, so the full loading status is chosen
            // over the next-page one.
            if (this@TransactionDataSource.lastId == null)
                progressLoading.postValue(
                    ProgressInfo(Constants.NETWORK_LOADING, null, null)
                )
            else
                progressLoading.postValue(
                    ProgressInfo(Constants.NETWORK_SUBSEQUENT_PAGE_LOADING, null, null)
                )

            val transactionList = ArrayList<WalletHistory>()
            try {
                // Passes lastId as the string cursor, which is null on the first request.
                val response =
                    repository.getTransactionDetails(this@TransactionDataSource.lastId?.toString(), null, "")
                response?.run {
                    if (this.success) {
                        val transactionData: TransactionData = this.data
                        if (this@TransactionDataSource.lastId == null)
                            progressLoading.postValue(
                                ReferEarnViewModel.ProgressInfo(
                                    Constants.NETWORK_FIRST_PAGE_LOADED,
                                    null,
                                    transactionData.wallet_amount
                                )
                            )
                        else
                            progressLoading.postValue(
                                ReferEarnViewModel.ProgressInfo(
                                    Constants.NETWORK_SUBSEQUENT_PAGE_LOADED,
                                    null,
                                    null
                                )
                            )
                        // Must be updated before function runs, since both load callbacks read
                        // lastId as the next key. For example, a first response with last_id 20
                        // and ten items gives nextKey 20, and loadAfter then requests with "20".
                        this@TransactionDataSource.lastId = transactionData.last_id?.toInt()
                        // A missing or empty history list clears the cursor even when last_id was
                        // set, which ends paging.
                        if (transactionData.wallet_history?.isNotEmpty() == true) {
                            transactionList.addAll(transactionData.wallet_history!!)
                        } else
                            this@TransactionDataSource.lastId = null

                    } else {
                        // On a failed response lastId is left as it was and the list stays empty.
                        if (this.errors.isNotEmpty())
                            progressLoading.postValue(
                                ProgressInfo(
                                    Constants.NETWORK_FAILURE,
                                    this.errors[0],
                                    null
                                )
                            )
                        else
                            progressLoading.postValue(
                                ProgressInfo(
                                    Constants.NETWORK_FAILURE,
                                    "Some Error Occurred",
                                    null
                                )
                            )
                    }
                } ?: run {
                    progressLoading.postValue(
                        ProgressInfo(
                            Constants.NETWORK_FAILURE,
                            "Some Error Occurred",
                            null
                        )
                    )
                }
            } catch (t: Throwable) {
                // Any exception from the request or from converting last_id ends up here as a
                // generic failure, and the empty list is still delivered below.
                progressLoading.postValue(
                    ProgressInfo(
                        Constants.NETWORK_FAILURE,
                        "Some Error Occurred",
                        null
                    )
                )
            }
            // Runs on every path, success or not, so the load callback always receives a list,
            // possibly empty.
            function(transactionList)
        }
    }

    /**
     * Logs, under this class's simple name, exceptions that escape the launched block, such as one
     * thrown from the result callback.
     */
    private fun getJobErrorHandler(): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, e ->
            Log.e(
                this@TransactionDataSource::class.java.simpleName,
                "An error happened: $e"
            )
        }

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, WalletHistory>) {
        // Without a cursor there is no next page, so the callback is not called and nothing more
        // is requested.
        if (lastId != null)
            executeRequest(repository) {
                // Reads lastId after executeRequest has updated it, so the key passed on is the
                // one for the page after this.
                callback.onResult(it, this@TransactionDataSource.lastId)
            }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, WalletHistory>
    ) {
        executeRequest(repository) {
            // A failed first request also delivers an empty list, so in that case NO_DATA is
            // posted right after NETWORK_FAILURE.
            if (it.isEmpty()) {
                progressLoading.postValue(ProgressInfo(Constants.NO_DATA, null, null))
            }
            // The previous key is null because pages only grow forward.
            callback.onResult(it, null, lastId)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, WalletHistory>) {

    }
}
