/*
 * Dismisses the builder's dialog on a left button press, while the right and middle buttons do
 * nothing and leftText is only held.
 */
package com.vallevik.ui.adapters

import com.vallevik.ui.dialog.RevampDialog

class OptionsLeftButtonListener (val thisApply: RevampDialog.Builder, val
leftText: String
) : RevampDialog.OnActionPerformedListener {
    override fun onRightBtnClicked() {}
    override fun onLeftBtnClicked() {
        thisApply.dialog.dismiss()
    }

    override fun onMidBtnClicked() {}
}
