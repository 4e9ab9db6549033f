/*
 * Reacts to RevampDialog button presses: the right button closes the dialog held by the given
 * builder, while the left and middle buttons do nothing.
 */
package com.vallevik.ui.fragments

import com.vallevik.ui.dialog.RevampDialog

class ProductDetailsFragmentAddToCartRightButtonListener(val builder : RevampDialog.Builder, val rightText : String ) : RevampDialog.OnActionPerformedListener{
    override fun onRightBtnClicked() {
        builder.dialog.dismiss()
    }

    override fun onLeftBtnClicked() {
    }

    override fun onMidBtnClicked() {
    }
}
