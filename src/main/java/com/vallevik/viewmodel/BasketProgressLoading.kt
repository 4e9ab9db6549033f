/*
 * Maps a BasketDataSource to its progressLoading LiveData as a singleton function object; that
 * LiveData carries ReferEarnViewModel.ProgressInfo values rather than plain integers.
 */
package com.vallevik.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallevik.datasource.BasketDataSource

object BasketProgressLoading : Function1<BasketDataSource, MutableLiveData<ReferEarnViewModel.ProgressInfo>> {
    override fun invoke(p1: BasketDataSource): MutableLiveData<ReferEarnViewModel.ProgressInfo> {
        return p1.progressLoading
    }

}
