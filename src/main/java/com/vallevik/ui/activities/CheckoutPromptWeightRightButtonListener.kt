/*
 * Right-button handler that dismisses the dialog and then triggers CheckoutActivity's back
 * handling, as a system back press would; the other buttons do nothing.
 */
package com.vallevik.ui.activities

import com.vallevik.ui.dialog.RevampDialog

class CheckoutPromptWeightRightButtonListener(
    val builder: RevampDialog.Builder,
    val rightText: String?, val activity: CheckoutActivity
) : RevampDialog.OnActionPerformedListener {
    override fun onLeftBtnClicked() {

    }

    override fun onMidBtnClicked() {

    }

    override fun onRightBtnClicked() {
        builder.dialog?.dismiss()
        activity.onBackPressed()
    }

}
