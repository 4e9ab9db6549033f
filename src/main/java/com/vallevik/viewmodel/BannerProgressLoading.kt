/*
 * Maps a BannerDataSource to its integer progressLoading LiveData as a singleton function object,
 * so the lookup can be passed as a value.
 */
package com.vallevik.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallevik.datasource.BannerDataSource

object BannerProgressLoading : Function1<BannerDataSource, MutableLiveData<Int>> {
    override fun invoke(p1: BannerDataSource): MutableLiveData<Int> {
        return p1.progressLoading
    }
}
