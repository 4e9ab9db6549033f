/*
 * Builds a fresh BannerDataSource whenever Paging asks for one, passing its constructor values
 * through unchanged. It publishes each new instance on three LiveData fields so observers can
 * follow the current source, for example its progressLoading.
 */
package com.vallevik.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.ProductDataResponse
import kotlinx.coroutines.CoroutineScope

class BannerDataSourceFactory (
    private val repository: IHomePageRepository,
    private val path: String,
    private val bannerSliderId: String,
    private val vendor_id: String,
    private val scope: CoroutineScope,
    val sliderOne: Boolean
)
    : DataSource.Factory<Int, ProductDataResponse>() {

    val source = MutableLiveData<BannerDataSource>()
    private val loadingMoreStatus = MutableLiveData<BannerDataSource>()
    val progressStatus = MutableLiveData<BannerDataSource>()

    /**
     * postValue is used because Paging may call create off the main thread. Observers therefore
     * see the new source asynchronously.
     */
    override fun create(): DataSource<Int, ProductDataResponse> {
        val source = BannerDataSource(repository,vendor_id,path,bannerSliderId,scope = scope,sliderOne = sliderOne)
        this.source.postValue(source)
        progressStatus.postValue(source)
        loadingMoreStatus.postValue(source)
        return source
    }
}
