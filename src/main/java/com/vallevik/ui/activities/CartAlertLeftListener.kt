/*
 * Dialog button listener whose left button only dismisses the builder's dialog, while the middle
 * and right buttons do nothing.
 */
package com.vallevik.ui.activities

import com.vallevik.ui.dialog.RevampDialog

class CartAlertLeftListener(private val dialogBuilder: RevampDialog.Builder, val leftText:String)  :
    RevampDialog.OnActionPerformedListener {

    override fun onLeftBtnClicked() {
        dialogBuilder.dialog.dismiss()
    }

    override fun onMidBtnClicked() {}

    override fun onRightBtnClicked() {}
}
