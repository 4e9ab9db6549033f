/*
 * Builds SearchCategoryDataSource instances for paging from query values that can be changed
 * between builds. Each create call posts the new source to both LiveData fields, so observers can
 * reach its network state. updateQueryParameters only rewrites the stored fields, so new values
 * apply to sources built by later create calls.
 */
package com.vallevik.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.ProductDataResponse
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class SearchCategoryDataSourceFactory(
    private val repository: IHomePageRepository,private var vendor_id: String,
    private val scope: CoroutineScope,private var category: String,
    private var filter_name: String,private var manufacturer: String)
    : DataSource.Factory<Int, ProductDataResponse>(){

    val productsLiveDataSource = MutableLiveData<SearchCategoryDataSource>()
    private val networkState = MutableLiveData<SearchCategoryDataSource>()

    /**
     * Uses the query fields as they are at call time; a source that already exists keeps the
     * values it was built with.
     */
    override fun create(): DataSource<Int, ProductDataResponse> {
        Log.d("Factory","category"+category+"manufac"+manufacturer)
        val dataSource =
            SearchCategoryDataSource(repository, vendor_id, scope,category,filter_name,manufacturer)

        // postValue delivers the source asynchronously on the main thread, so observers see it
        // after create returns.
        productsLiveDataSource.postValue(dataSource)
        networkState.postValue(dataSource)
        return dataSource
    }

    fun getProgressBarStatus(): MutableLiveData<SearchCategoryDataSource> {
        return networkState
    }

    fun updateQueryParameters(vendor_id: String, category: String, filter_name: String, manufacturer: String){
        this.category = category
        this.filter_name = filter_name
        this.manufacturer = manufacturer
        this.vendor_id = vendor_id
    }

}
