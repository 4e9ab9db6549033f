/*
 * Exposes a paged list of reviews for one vendor and its load state as an Int, loading on a
 * Dispatchers.Default scope that onCleared cancels. getReviewPagingData must run before reviewData
 * or reviewNetworkState is read.
 */
package com.vallevik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.vallevik.datasource.ReviewDataSourceFactory
import com.vallevik.repository.HomePageRepository
import com.vallevik.retrofit.response.ReviewListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReviewViewModel @Inject constructor(private val repository: HomePageRepository) : ViewModel() {


    private val parentJob = Job()

    /**
     *  Coroutine context for this ViewModel's jobs
     */
    private val coroutineContext: CoroutineContext get() = parentJob + Dispatchers.Default

    /**
     * Declare scope with ViewModel Coroutine context
     */
    private val scope = CoroutineScope(coroutineContext)

    /**
     * Paged list configuration: page size 5, prefetch distance 2, placeholders enabled, initial load 5
     */
    val carouselPagedConfig = PagedList.Config.Builder().setPageSize(5).setPrefetchDistance(2).setEnablePlaceholders(true).setInitialLoadSizeHint(5).build()
    lateinit var reviewData: LiveData<PagedList<ReviewListData>>
    lateinit var reviewNetworkState: MutableLiveData<Int>

    /**
     * Each call builds a new factory for vendorID and replaces both LiveData fields, so observers
     * must subscribe again to the new instances.
     */
    fun getReviewPagingData(vendorID : String) {
        val dataSource = ReviewDataSourceFactory(repository, vendorID, scope)
        reviewData = LivePagedListBuilder(dataSource, carouselPagedConfig).build()
        // The lambda parameter shadows the local dataSource; switchMap follows the progressLoading
        // of the latest source emitted by progressStatus.
        reviewNetworkState = dataSource.progressStatus.switchMap { dataSource ->
                dataSource.progressLoading
            } as MutableLiveData<Int>

    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling parentJob stops any review loads still running in the factory's scope.
        parentJob.cancel()
    }
}
