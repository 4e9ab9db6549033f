/*
 * Dialog listener whose right button only dismisses the dialog; the left and middle buttons are
 * no-ops.
 */
package com.vallevik.ui.activities

import com.vallevik.ui.dialog.RevampDialog

class RateRightButtonListener(private val dialogBuilder: RevampDialog.Builder, val rightText:String) :
    RevampDialog.OnActionPerformedListener {
    override fun onLeftBtnClicked() {

    }

    override fun onMidBtnClicked() {

    }

    override fun onRightBtnClicked() {
        dialogBuilder.dialog.dismiss()
    }
}
