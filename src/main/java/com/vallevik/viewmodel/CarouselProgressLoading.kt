/*
 * Maps a CarouselDataSource to its integer progressLoading LiveData as a singleton function
 * object, so the lookup can be passed as a value.
 */
package com.vallevik.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallevik.datasource.CarouselDataSource

object CarouselProgressLoading : Function1<CarouselDataSource, MutableLiveData<Int>> {
    override fun invoke(p1: CarouselDataSource): MutableLiveData<Int> {
        return p1.progressLoading
    }
}
