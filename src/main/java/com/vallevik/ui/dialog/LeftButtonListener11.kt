package com.vallevik.ui.dialog

/**
 * Reads the builder's dialog on each click, so build must run first.
 */
class LeftButtonListener11(
    private val thisApply: RevampDialog.Builder,
    private val leftText: String,
    private val leftClick: (RevampDialog) -> Unit
) : RevampDialog.OnActionPerformedListener {
    override fun onRightBtnClicked() {

    }

    override fun onLeftBtnClicked() {
        leftClick(thisApply.dialog)
    }

    override fun onMidBtnClicked() {

    }
}
