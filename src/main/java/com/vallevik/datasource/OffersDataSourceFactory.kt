/*
 * Builds the offers paging source for one vendor and sort order, and publishes each new source
 * through LiveData so observers can read its progress and invalidate it. invalidate and
 * updateParams invalidate the current source, after which paging calls create again with the
 * current sort.
 */
package com.vallevik.datasource

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.ProductDataResponse

import kotlinx.coroutines.CoroutineScope

class OffersDataSourceFactory constructor(private val repository: IHomePageRepository,private val vendor_id:String,private val scope: CoroutineScope,var sort: String): DataSource.Factory<Int, ProductDataResponse>() {

    /**
     * postValue is asynchronous, so value may briefly still hold the previous source or null.
     */
    val source: MutableLiveData<OffersDataSource> = MutableLiveData()
    private var progressSourceStatus : MutableLiveData<OffersDataSource> = MutableLiveData()
    val progressStatus : MutableLiveData<OffersDataSource> get() = progressSourceStatus

    override fun create(): DataSource<Int, ProductDataResponse> {
        Log.e("insideFactor","Data source factory")
        val ds=OffersDataSource(repository,vendor_id,scope,sort)
        source.postValue(ds)
        progressSourceStatus.postValue(ds)
        return ds
    }

    //Invalidate the data source whenever the params for the query change.
    fun invalidate(){
        source.value?.invalidate()
    }

    /**
     * The sort is stored before invalidating because create reads this field for the replacement
     * source.
     */
    fun updateParams(sort:String){
        this.sort=sort
        source.value?.invalidate()
    }

}
