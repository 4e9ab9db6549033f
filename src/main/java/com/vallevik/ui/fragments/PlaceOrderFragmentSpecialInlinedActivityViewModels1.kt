package com.vallevik.ui.fragments

import androidx.fragment.app.Fragment
import d.p.g0
import k.e.b.a
import k.e.c.k_2

class PlaceOrderFragmentSpecialInlinedActivityViewModels1 (
	val thisActivityViewModels: Fragment
): k_2<g0>(0), a<g0> {
	/**
	 * Activity-scoped store; requireActivity throws if the fragment is detached.
	 */
	override fun invoke(): g0 {
    return thisActivityViewModels.requireActivity().viewModelStore
  }
}
