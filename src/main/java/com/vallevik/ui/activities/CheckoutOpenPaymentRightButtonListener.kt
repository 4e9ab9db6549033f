/*
 * Dialog listener whose right button dismisses the builder's dialog; the left and middle buttons
 * do nothing.
 */
package com.vallevik.ui.activities

import com.vallevik.ui.dialog.RevampDialog

class CheckoutOpenPaymentRightButtonListener(
    val builder: RevampDialog.Builder,
    val rightText: String?
) : RevampDialog.OnActionPerformedListener {
    override fun onRightBtnClicked() {
        builder.dialog.dismiss()
    }

    override fun onLeftBtnClicked() {
    }

    override fun onMidBtnClicked() {

    }
}
