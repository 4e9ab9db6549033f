/*
 * Maps a SearchCategoryDataSource to its integer networkState LiveData as a singleton function
 * object, so the property lookup can be handed to other code as a value.
 */
package com.vallevik.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallevik.datasource.SearchCategoryDataSource

object SearchCategoryNetworkState : Function1<SearchCategoryDataSource, MutableLiveData<Int>> {
    override fun invoke(p1: SearchCategoryDataSource): MutableLiveData<Int> {
        return p1.networkState
    }
}
