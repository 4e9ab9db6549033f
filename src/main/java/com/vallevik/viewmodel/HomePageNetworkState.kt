/*
 * Maps a HomePageDataSource to its integer networkState LiveData as a singleton function object,
 * so the lookup can be passed around.
 */
package com.vallevik.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallevik.datasource.HomePageDataSource

object HomePageNetworkState : Function1<HomePageDataSource, MutableLiveData<Int>> {
    override fun invoke(p1: HomePageDataSource): MutableLiveData<Int> {
        return p1.networkState
    }
}
