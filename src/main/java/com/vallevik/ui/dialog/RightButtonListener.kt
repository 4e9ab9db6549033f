/*
 * Wraps one right-button lambda as a full listener; builder.dialog is read at each click, and left
 * and mid clicks do nothing.
 */
package com.vallevik.ui.dialog

internal class RightButtonListener(
    private val builder: RevampDialog.Builder,
    private val rightText: String,
    private val onRightBtnClicked: (RevampDialog) -> Unit
) : RevampDialog.OnActionPerformedListener {
    override fun onRightBtnClicked() {
        onRightBtnClicked.invoke(builder.dialog)
    }

    override fun onLeftBtnClicked() = Unit

    override fun onMidBtnClicked() = Unit
}
