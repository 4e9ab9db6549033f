/*
 * Builds a new BasketDataSource each time Paging asks for one and posts it to two LiveData
 * holders. Observers use these to reach the current source's progressLoading and to invalidate it.
 * Invalidating makes Paging call create again, which replaces the posted source.
 */
package com.vallevik.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.ProductDataResponse
import kotlinx.coroutines.CoroutineScope

class BasketDataSourceFactory(
    private val repository: IHomePageRepository,
    private val type: Int,
    private val vendor_id: String,
    private val scope: CoroutineScope
) :
    DataSource.Factory<String, ProductDataResponse>() {

    /**
     * Both holders receive the same instance and differ only in their getter.
     */
    private val mutableLiveData: MutableLiveData<BasketDataSource>
    private val progressStatus: MutableLiveData<BasketDataSource>

    init {
        mutableLiveData = MutableLiveData<BasketDataSource>()
        progressStatus = MutableLiveData<BasketDataSource>()
    }

    override fun create(): DataSource<String, ProductDataResponse> {
        val adsDataSource = BasketDataSource(repository, vendor_id, scope, type)

        // postValue updates the value later on the main thread. Until then, invalidateData still
        // sees the previous source, or null.
        mutableLiveData.postValue(adsDataSource)
        progressStatus.postValue(adsDataSource)

        return adsDataSource
    }

    fun getMutableLiveData(): MutableLiveData<BasketDataSource> {
        return mutableLiveData
    }

    fun getProgressStatus(): MutableLiveData<BasketDataSource> {
        return progressStatus
    }

    fun invalidateData() {
        // Does nothing if no source has been posted yet.
        mutableLiveData.value?.invalidate()
    }
}
