/*
 * Gives the Paging library a new ProductsDataSource, built from the same repository, vendor,
 * scope, category and calling source, on every create call. It publishes that instance through two
 * LiveData fields so observers can reach the current source, for example its network status.
 */
package com.vallevik.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.ProductDataResponse
import kotlinx.coroutines.CoroutineScope

class ProductsDataSourceFactory(
    private val repository: IHomePageRepository,
    private val vendor_id: String,
    private val scope: CoroutineScope,
    private val category:String,
    private val callingSource:String?
)
    : DataSource.Factory<Int, ProductDataResponse>() {

    val productsLiveDataSource = MutableLiveData<ProductsDataSource>()
    private var networkState = MutableLiveData<ProductsDataSource>()
    override fun create(): DataSource<Int, ProductDataResponse> {


        val productDataSource = ProductsDataSource(repository, vendor_id,scope,category,callingSource)
        // getting our products data source object
        productsLiveDataSource.postValue(productDataSource)
        // postValue delivers later on the main thread, so observers see the new source only after
        // create has returned it.
        networkState.postValue(productDataSource)


        return productDataSource
    }

    /**
     * Returns the second LiveData, which holds the same data source instance as
     * productsLiveDataSource.
     */
    fun getProgressBarStatus(): MutableLiveData<ProductsDataSource>{
        return networkState
    }

}
