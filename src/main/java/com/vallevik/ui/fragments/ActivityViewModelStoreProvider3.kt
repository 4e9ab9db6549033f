package com.vallevik.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's store, so ViewModels are shared across fragments and outlive this
 * fragment.
 */
class ActivityViewModelStoreProvider3(private val thisActivityViewModels:Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException when the fragment is not attached; call
        // only while attached.
        val activity = thisActivityViewModels.requireActivity()
        return activity.viewModelStore
    }
}
