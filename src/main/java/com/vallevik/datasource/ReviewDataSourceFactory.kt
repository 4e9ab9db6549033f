/*
 * Creates a fresh ReviewDataSource whenever the paging library asks for one, and publishes each
 * instance through two LiveData fields so observers can reach the current source, for example its
 * progressLoading.
 */
package com.vallevik.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.vallevik.repository.HomePageRepository
import com.vallevik.retrofit.response.ReviewListData
import kotlinx.coroutines.CoroutineScope

class ReviewDataSourceFactory(
    val repository : HomePageRepository,
    val vendorId : String,
    val scope: CoroutineScope
) : DataSource.Factory<Int, ReviewListData>() {

    val progressStatus = MutableLiveData<ReviewDataSource>()
    val mutableLiveData = MutableLiveData<ReviewDataSource>()

    override fun create(): DataSource<Int, ReviewListData> {
        val productList =
            ReviewDataSource(repository, vendorId, scope)
        // postValue delivers later on the main thread, so observers see the new source only after
        // create returns.
        mutableLiveData.postValue(productList)
        progressStatus.postValue(productList)
        return productList
    }
}
