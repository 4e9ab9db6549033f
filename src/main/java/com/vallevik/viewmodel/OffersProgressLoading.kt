/*
 * Maps an OffersDataSource to its integer progressLoading LiveData as a singleton function object,
 * usable wherever a function value is needed.
 */
package com.vallevik.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallevik.datasource.OffersDataSource

object OffersProgressLoading : Function1<OffersDataSource, MutableLiveData<Int>> {
    override fun invoke(p1: OffersDataSource): MutableLiveData<Int> {
        return p1.progressLoading
    }
}
