/*
 * Wraps one mid-button lambda as a full listener; builder.dialog is read at each click, and left
 * and right clicks do nothing.
 */
package com.vallevik.ui.dialog

internal class MidButtonListener(
    private val builder: RevampDialog.Builder,
    private val midText: String,
    private val onMidBtnClicked: (RevampDialog) -> Unit
) : RevampDialog.OnActionPerformedListener {
    override fun onMidBtnClicked() {
        onMidBtnClicked.invoke(builder.dialog)
    }

    override fun onLeftBtnClicked() = Unit

    override fun onRightBtnClicked() = Unit
}
