/*
 * Wraps one left-button lambda as a full listener; builder.dialog is read at each click, and mid
 * and right clicks do nothing.
 */
package com.vallevik.ui.dialog

internal class LeftButtonListener(
    private val builder: RevampDialog.Builder,
    private val leftText: String,
    private val onLeftBtnClicked: (RevampDialog) -> Unit
) : RevampDialog.OnActionPerformedListener {
    override fun onLeftBtnClicked() {
        onLeftBtnClicked.invoke(builder.dialog)
    }

    override fun onMidBtnClicked() = Unit

    override fun onRightBtnClicked() = Unit
}
