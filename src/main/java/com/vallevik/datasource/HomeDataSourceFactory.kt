/*
 * Builds a fresh HomePageDataSource on each create call and posts it to source and networkState.
 * invalidateData invalidates the posted source, which makes paging call create again; if no posted
 * value has arrived yet, it does nothing.
 */
package com.vallevik.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.vallevik.repository.IHomePageRepository
import kotlinx.coroutines.CoroutineScope

class HomeDataSourceFactory(private val repository: IHomePageRepository,private val vendor_id : String, private val scope: CoroutineScope) : DataSource.Factory<Int, Any>() {
    var source = MutableLiveData<HomePageDataSource>()
    val networkState = MutableLiveData<HomePageDataSource>()
    @Override
    override fun create(): DataSource<Int, Any> {

        val HdatasourceFactories = HomePageDataSource(repository, scope,vendor_id)
        source.postValue(HdatasourceFactories)
        networkState.postValue(HdatasourceFactories)
        return HdatasourceFactories
    }
    fun invalidateData() {
        source.value?.invalidate()
    }

}
