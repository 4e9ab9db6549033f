/*
 * Listens for RevampDialog button presses: pressing the right button dismisses the builder's
 * dialog, and the left and middle buttons are deliberately left empty.
 */
package com.vallevik.ui.fragments

import com.vallevik.ui.dialog.RevampDialog

class ProductDetailsFragmentOnViewCreatedRightButtonListener(val builder : RevampDialog.Builder, val rightText : String ) : RevampDialog.OnActionPerformedListener{
    override fun onRightBtnClicked() {
        builder.dialog.dismiss()
    }

    override fun onLeftBtnClicked() {
    }

    override fun onMidBtnClicked() {
    }
}
