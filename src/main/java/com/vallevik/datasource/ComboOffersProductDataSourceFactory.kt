/*
 * Builds a new combo-offers data source each time Paging asks for one, using the same repository,
 * vendor, url and scope. It posts that source to all three LiveData fields, so observers can reach
 * the current source, for example to read its network state.
 */
package com.vallevik.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.ProductDataResponse
import kotlinx.coroutines.CoroutineScope

class ComboOffersProductDataSourceFactory(private val repository: IHomePageRepository, private val vendor_id: String, private val url: String, private val scope : CoroutineScope) :
    DataSource.Factory<Int, ProductDataResponse>() {
    val source = MutableLiveData<ComboOffersDataSource>()
    val progressStatus = MutableLiveData<ComboOffersDataSource>()
    private val loadingMoreStatus = MutableLiveData<ComboOffersDataSource>()

    override fun create(): DataSource<Int, ProductDataResponse> {
        val value = ComboOffersDataSource(repository, vendor_id, url, scope)
        // postValue delivers asynchronously on the main thread, so observers see the new source
        // only after create has returned it.
        source.postValue(value)
        progressStatus.postValue(value)
        loadingMoreStatus.postValue(value)
        return value
    }
}
