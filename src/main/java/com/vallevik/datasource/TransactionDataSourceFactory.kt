/*
 * Builds a fresh TransactionDataSource with the shared repository and scope each time Paging asks
 * for one. It posts that source to both LiveData fields so that observers can reach the current
 * source and its progress status.
 */
package com.vallevik.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.vallevik.repository.HomePageRepository
import com.vallevik.retrofit.response.WalletHistory
import kotlinx.coroutines.CoroutineScope

class TransactionDataSourceFactory(val repository: HomePageRepository, val scope: CoroutineScope) : DataSource.Factory<Int, WalletHistory>() {

    val progressStatus = MutableLiveData<TransactionDataSource>()
    val mutableLiveData: MutableLiveData<TransactionDataSource> =
        MutableLiveData()

    override fun create(): DataSource<Int, WalletHistory> {
        val source =
            TransactionDataSource(
                repository, scope
            )
        mutableLiveData.postValue(source)
        progressStatus.postValue(source)
        return source
    }

    fun invalidateData() {
        // Invalidation makes Paging call create again. The value stays null until the first posted
        // source reaches the main thread.
        mutableLiveData.value?.invalidate()
    }

}
