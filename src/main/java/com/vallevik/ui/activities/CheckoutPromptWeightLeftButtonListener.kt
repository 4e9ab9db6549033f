/*
 * Dialog listener whose left button dismisses the builder's dialog; the right and middle buttons
 * do nothing.
 */
package com.vallevik.ui.activities

import com.vallevik.ui.dialog.RevampDialog

class CheckoutPromptWeightLeftButtonListener(
    val builder: RevampDialog.Builder,
    val leftText: String?
) : RevampDialog.OnActionPerformedListener {
    override fun onRightBtnClicked() {

    }

    override fun onMidBtnClicked() {

    }

    override fun onLeftBtnClicked() {
      builder.dialog.dismiss()
    }

}
