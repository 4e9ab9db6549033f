/*
 * Creates a new CarouselDataSource from the stored repository and paging settings each time the
 * Paging library calls create, and posts that instance to both LiveData fields. Observers thus get
 * the current source and can watch its progressLoading; postValue delivers it on the main thread
 * after create returns.
 */
package com.vallevik.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.ProductDataResponse
import kotlinx.coroutines.CoroutineScope

class CarouselDataSourceFactory(private val repository: IHomePageRepository,
                                private val pageLimit: Int, private val type:String?, private val vendor_id: String,
                 private val scope: CoroutineScope, private val initialList: ArrayList<ProductDataResponse>?)
    : DataSource.Factory<Int, ProductDataResponse>(){

    val progressStatus = MutableLiveData<CarouselDataSource>()
    val mutableLiveData = MutableLiveData<CarouselDataSource>()

    override fun create(): DataSource<Int, ProductDataResponse> {
        val carouselDataSource = CarouselDataSource(repository, vendor_id, scope, type, pageLimit, initialList)
        mutableLiveData.postValue(carouselDataSource)
        progressStatus.postValue(carouselDataSource)
        return carouselDataSource
    }
}
