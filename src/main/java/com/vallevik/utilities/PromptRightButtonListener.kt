/*
 * Dialog listener whose right button only dismisses the dialog and logs a "change address"
 * nonServiceableAreaPopupEvent; it opens no screen, and the other buttons do nothing.
 */
package com.vallevik.utilities

import android.content.Context
import com.vallevik.ui.dialog.RevampDialog

class PromptRightButtonListener(private val builder: RevampDialog.Builder,
    private val rightText: String,
    private val productPrice: Double,
    private val productCount: String,
    private val context: Context) :
    RevampDialog.OnActionPerformedListener {
    override fun onLeftBtnClicked() {

    }

    override fun onMidBtnClicked() {

    }

    override fun onRightBtnClicked() {
        builder.dialog.dismiss()
        Helper.nonServiceableAreaPopupEvent("change address",
            productPrice,
            productCount,
            context)
    }

}
