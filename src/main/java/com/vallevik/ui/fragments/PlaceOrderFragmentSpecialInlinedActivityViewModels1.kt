/*
 * Supplies the host activity's ViewModelStore, so view models are shared with that activity;
 * requireActivity throws if the fragment is detached.
 */
package com.vallevik.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.internal.Lambda

class PlaceOrderFragmentSpecialInlinedActivityViewModels1 (
	val thisActivityViewModels: Fragment
): Lambda<ViewModelStore>(0), () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
    return thisActivityViewModels.requireActivity().viewModelStore
  }
}
