/*
 * Handles the dialog's buttons: the right button dismisses the builder's dialog, while the middle
 * and left buttons do nothing.
 */
package com.vallevik.viewmodel

import com.vallevik.ui.dialog.RevampDialog

class CouponRemovedRightButtonListener(val thisApply: RevampDialog.Builder,val rightText: String) : RevampDialog.OnActionPerformedListener {
    override fun onRightBtnClicked() {
        thisApply.dialog.dismiss()
    }

    override fun onMidBtnClicked() {

    }

    override fun onLeftBtnClicked() {

    }
}
