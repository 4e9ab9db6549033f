/*
 * Wraps one right-button lambda as a full listener, reading builder.dialog at each click; left and
 * mid clicks do nothing, as in RightButtonListener.
 */
package com.vallevik.ui.dialog

internal class RightButtonAction(
    private val builder: RevampDialog.Builder,
    private val rightText: String,
    private val onRightBtnClicked: (RevampDialog) -> Unit
) : RevampDialog.OnActionPerformedListener {
    override fun onLeftBtnClicked() = Unit

    override fun onMidBtnClicked() = Unit

    override fun onRightBtnClicked() {
        onRightBtnClicked.invoke(builder.dialog)
    }
}
