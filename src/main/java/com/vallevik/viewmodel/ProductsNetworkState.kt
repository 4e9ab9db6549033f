/*
 * Maps a ProductsDataSource to its integer networkState LiveData as a singleton function object,
 * so that lookup can be passed as a value.
 */
package com.vallevik.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallevik.datasource.ProductsDataSource

object ProductsNetworkState : Function1<ProductsDataSource, MutableLiveData<Int>> {
    override fun invoke(p1: ProductsDataSource): MutableLiveData<Int> {
        return p1.networkState
    }
}
