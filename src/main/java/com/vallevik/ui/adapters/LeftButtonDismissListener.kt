/*
 * Dismisses the builder's dialog when its left button is pressed, while the right and middle
 * buttons do nothing and leftText is only held.
 */
package com.vallevik.ui.adapters

import com.vallevik.ui.dialog.RevampDialog

class LeftButtonDismissListener (val builder: RevampDialog.Builder, val
leftText: String
) : RevampDialog.OnActionPerformedListener {
    override fun onRightBtnClicked() {}
    override fun onLeftBtnClicked() {
        builder.dialog.dismiss()
    }

    override fun onMidBtnClicked() {}
}
