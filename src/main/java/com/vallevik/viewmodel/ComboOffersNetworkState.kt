/*
 * Maps a ComboOffersDataSource to the integer LiveData returned by its getNetworkState call, as a
 * singleton function object.
 */
package com.vallevik.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallevik.datasource.ComboOffersDataSource

object ComboOffersNetworkState : Function1<ComboOffersDataSource, MutableLiveData<Int>> {
    override fun invoke(p1: ComboOffersDataSource): MutableLiveData<Int> {
        return p1.getNetworkState()
    }
}
