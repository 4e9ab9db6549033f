package com.vallevik.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory
import kotlin.jvm.internal.Lambda

/**
 * Pairs with the activity's store so ViewModels are created by the activity's own default factory.
 */
class ActivityViewModelFactoryProvider4(private val thisActivityViewModels:Fragment) : Lambda<Factory>(0), () -> Factory {
    override fun invoke(): Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached; call
        // only while attached.
        val activity = thisActivityViewModels.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
