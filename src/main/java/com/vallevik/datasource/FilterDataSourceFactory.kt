/*
 * Creates a new FilterDataSource with the same filter values each time the Paging library asks for
 * one, and posts it to two LiveData holders so observers can reach the current source and its
 * networkState.
 */
package com.vallevik.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.vallevik.repository.HomePageRepository
import com.vallevik.retrofit.response.ProductDataResponse
import kotlinx.coroutines.CoroutineScope

class FilterDataSourceFactory(
    private val repository: HomePageRepository,
    private val brands: String,
    private val subcat: String,
    private val vendor_id: String,
    private val parent_category_id: String,
    private val scope: CoroutineScope
) : DataSource.Factory<Int, ProductDataResponse>() {
    val source = MutableLiveData<FilterDataSource>()

    @Override
    override fun create(): DataSource<Int, ProductDataResponse> {

        val FldatasourceFactories = FilterDataSource(repository, brands,subcat,vendor_id,parent_category_id, scope)
        source.postValue(FldatasourceFactories)
        networkState.postValue(FldatasourceFactories)

        return FldatasourceFactories
    }

    /**
     * Initialized at construction like source, so create can post to it even though it is declared
     * later.
     */
    private var networkState = MutableLiveData<FilterDataSource>()

    fun getProgressBarStatus() :MutableLiveData<FilterDataSource> = networkState
}
