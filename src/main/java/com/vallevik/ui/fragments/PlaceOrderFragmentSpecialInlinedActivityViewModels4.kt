package com.vallevik.ui.fragments

import androidx.fragment.app.Fragment
import d.p.f0
import k.e.b.a
import k.e.c.k_2

class PlaceOrderFragmentSpecialInlinedActivityViewModels4 (
	val thisActivityViewModels: Fragment
): k_2<f0.b_2>(0), a<f0.b_2> {
	/**
	 * Each call reads the activity's default factory; throws when detached.
	 */
	override fun invoke(): f0.b_2 {
    return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
  }
}
