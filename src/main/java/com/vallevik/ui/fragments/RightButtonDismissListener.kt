/*
 * Dialog action handler in which only the right button does anything: it dismisses the dialog held
 * by the builder.
 */
package com.vallevik.ui.fragments

import com.vallevik.ui.dialog.RevampDialog

class RightButtonDismissListener(private val builder:RevampDialog.Builder, private val rightText:String) : RevampDialog.OnActionPerformedListener {
    override fun onLeftBtnClicked() {}
    override fun onMidBtnClicked() {}

    override fun onRightBtnClicked() {
        builder.dialog.dismiss()
    }
}
