/*
 * Forwards each button click to the listener given for that button, or does nothing when that
 * listener is null; the constructor takes right, then left, then mid.
 */
package com.vallevik.ui.dialog

internal class CombinedActionListener(
    private val rightListener: RevampDialog.OnActionPerformedListener?,
    private val leftListener: RevampDialog.OnActionPerformedListener?,
    private val midListener: RevampDialog.OnActionPerformedListener?
) : RevampDialog.OnActionPerformedListener {
    override fun onLeftBtnClicked() {
        leftListener?.onLeftBtnClicked()
    }

    override fun onMidBtnClicked() {
        midListener?.onMidBtnClicked()
    }

    override fun onRightBtnClicked() {
        rightListener?.onRightBtnClicked()
    }
}
