/*
 * Listens to a RevampDialog's buttons: a right-button click dismisses the builder's dialog, while
 * left and middle clicks do nothing.
 */
package com.vallevik.ui.fragments

import com.vallevik.ui.dialog.RevampDialog

class PlaceOrderFragmentRightButtonListener(val thisApply: RevampDialog.Builder, val rightText: String):
    RevampDialog.OnActionPerformedListener {
        override fun onRightBtnClicked() {
            thisApply.dialog.dismiss()
        }
        override fun onLeftBtnClicked() {}
        override fun onMidBtnClicked() {}
}
