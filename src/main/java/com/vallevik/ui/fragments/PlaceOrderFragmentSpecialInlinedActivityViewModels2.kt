/*
 * Supplies the host activity's default ViewModelProvider factory for activity-scoped view models;
 * requireActivity throws if the fragment is detached.
 */
package com.vallevik.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class PlaceOrderFragmentSpecialInlinedActivityViewModels2 (
	val thisActivityViewModels: Fragment
): Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
    return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
  }
}
