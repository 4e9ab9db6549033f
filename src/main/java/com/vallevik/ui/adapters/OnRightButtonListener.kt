/*
 * Dialog action listener that dismisses the builder's dialog on a right-button click and ignores
 * the left and middle buttons.
 */
package com.vallevik.ui.adapters

import com.vallevik.ui.dialog.RevampDialog

class OnRightButtonListener(val thisApply: RevampDialog.Builder, val rightText: String) : RevampDialog.OnActionPerformedListener {

    override fun onLeftBtnClicked() {
    }

    override fun onMidBtnClicked() {
    }

    override fun onRightBtnClicked() {
        thisApply.dialog.dismiss()
    }
}
