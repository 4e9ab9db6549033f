/*
 * Forwards only right-button clicks to the given callback with the builder's current dialog; left
 * and middle clicks do nothing.
 */
package com.vallevik.ui.dialog

class RightButtonListener12(
    private val thisApply: RevampDialog.Builder,
    private val rightText: String,
    private val rightClick: (RevampDialog) -> Unit
) : RevampDialog.OnActionPerformedListener {
    override fun onRightBtnClicked() {
        rightClick(thisApply.dialog)
    }

    override fun onLeftBtnClicked() {

    }

    override fun onMidBtnClicked() {

    }
}
