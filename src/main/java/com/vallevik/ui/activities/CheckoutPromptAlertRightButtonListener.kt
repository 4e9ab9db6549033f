/*
 * Right-button handler for the store-not-serviceable dialog: it dismisses the dialog and reports
 * "change address" with the chosen address to CheckoutActivity, opening no new screen.
 */
package com.vallevik.ui.activities

import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.ui.dialog.RevampDialog

class CheckoutPromptAlertRightButtonListener(
    val builder: RevampDialog.Builder,
    val rightText: String?,
    val activity: CheckoutActivity,
    val chosenAddress: AddressListResponse.Address
) : RevampDialog.OnActionPerformedListener {
    override fun onLeftBtnClicked() {

    }

    override fun onMidBtnClicked() {

    }

    override fun onRightBtnClicked() {
        builder.dialog.dismiss()
        activity.nonServiceableAreaPopupEvent("change address", chosenAddress)
    }

}
