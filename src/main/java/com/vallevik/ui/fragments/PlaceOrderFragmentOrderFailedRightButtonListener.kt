/*
 * Reacts to the buttons of the order-failed dialog that PlaceOrderFragmentCodOrderObserver builds.
 */
package com.vallevik.ui.fragments

import com.vallevik.retrofit.response.PlaceOrderResponse
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PlaceOrderFragmentOrderFailedRightButtonListener (
	val builder: RevampDialog.Builder,
	val rightText: String,
	val observer: PlaceOrderFragmentCodOrderObserver,
	val response: PlaceOrderResponse
) : RevampDialog.OnActionPerformedListener {
	/**
	 * The left and middle buttons do nothing.
	 */
	override fun onLeftBtnClicked() {
  }

override fun onMidBtnClicked() {
  }

override fun onRightBtnClicked() {
		builder.dialog.dismiss()
// The text is matched case-insensitively. A message mentioning "address" clears the saved selected
// address, records the failure with the chosen address id and pops the navigator; any other
// message only closes the dialog.
if (response.errorIfNotMsg.contains("address", true)) {
          observer.fragment.prefs.edit().remove(Constants.SELECTED_ADDRESS).apply()
          // record the rejected address id as a non-fatal exception
          val e = Exception(response.errorIfNotMsg+" id: "+observer.fragment.chosenAddress?.addressId)
          FirebaseCrashlytics.getInstance().recordException(e)
          observer.fragment.homeViewModel.navigator?.pop()
        }

	
  }

}
