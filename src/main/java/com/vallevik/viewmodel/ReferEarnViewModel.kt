/*
 * Builds a paged list of wallet history entries with its load progress, and fetches a referral
 * coupon, all on a background scope tied to parentJob. loadTransactionData must run before the
 * three lateinit properties are read. Each call replaces them, so observers must subscribe to the
 * new instances.
 */
package com.vallevik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.vallevik.datasource.TransactionDataSourceFactory
import com.vallevik.repository.HomePageRepository
import com.vallevik.retrofit.response.ReferCouponResponse
import com.vallevik.retrofit.response.WalletHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReferEarnViewModel @Inject constructor(private val repository: HomePageRepository) : ViewModel() {

    /**
     * Builds a new factory and paged LiveData on every call. The factory gets this ViewModel's
     * scope, so its loads stop when onCleared cancels parentJob.
     */
    fun loadTransactionData() {
        transactionDataSource = TransactionDataSourceFactory(repository, scope)
        transactionData = LivePagedListBuilder(transactionDataSource, carouselPagedConfig).build()
        // progressStatus emits data sources, and switchMap rebinds to the progressLoading of
        // whichever source was emitted last.
        transactionNetworkState = transactionDataSource.progressStatus.switchMap { dataSource ->
                dataSource.progressLoading
            } as MutableLiveData<ProgressInfo>
    }

    private val parentJob = Job()

    /**
     *  Coroutine context for this ViewModel's jobs
     */
    private val coroutineContext: CoroutineContext get() = parentJob + Dispatchers.Default

    /**
     * Declare scope with ViewModel Coroutine context
     */
    private val scope = CoroutineScope(coroutineContext)

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }

    /**
     * Paged list configuration: page size 5, prefetch distance 2, placeholders enabled, initial load 5
     */
    val carouselPagedConfig = PagedList.Config.Builder().setPageSize(5).setPrefetchDistance(2).setEnablePlaceholders(true).setInitialLoadSizeHint(5).build()
    lateinit var transactionDataSource: TransactionDataSourceFactory
    lateinit var transactionData: LiveData<PagedList<WalletHistory>>
    lateinit var transactionNetworkState: MutableLiveData<ProgressInfo>

    /**
     * A progress snapshot; errorMsg and walletAmount default to null when a state carries no
     * message or balance.
     */
    class ProgressInfo(val networkState: Int, val errorMsg: String? = null, val walletAmount: String? = null)

    /**
     * Returns a fresh LiveData on each call that later receives one value: the coupon, or null if
     * the request throws, including when the scope is cancelled.
     */
    fun getReferCoupon(): MutableLiveData<ReferCouponResponse?> {
        val referCoupon = MutableLiveData<ReferCouponResponse?>()
        scope.launch {
            try {  referCoupon.postValue(repository.getReferCoupon()) } catch (e: Throwable) { referCoupon.postValue(null) }
        }
        return referCoupon
    }
}
