/*
 * Dismisses the builder's dialog when the right button is pressed, while the left and middle
 * buttons do nothing and rightText is only held.
 */
package com.vallevik.ui.adapters

import com.vallevik.ui.dialog.RevampDialog

public class ProductCartRightButtonListener (val thisApply: RevampDialog.Builder, val
rightText: String
) : RevampDialog.OnActionPerformedListener {
    override fun onLeftBtnClicked() {}
    override fun onRightBtnClicked() {
        thisApply.dialog.dismiss()
    }

    override fun onMidBtnClicked() {}
}
