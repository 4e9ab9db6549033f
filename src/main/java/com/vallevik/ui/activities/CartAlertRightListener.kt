/*
 * Dialog button listener whose right button asks RecommendedShopsActivity to check serviceability
 * for the previous vendor, the chosen shop and the home-page flag, and then dismisses the dialog.
 * The left and middle buttons do nothing.
 */
package com.vallevik.ui.activities

import com.vallevik.retrofit.response.Vendors
import com.vallevik.ui.dialog.RevampDialog

class CartAlertRightListener(private val dialogBuilder: RevampDialog.Builder,  val rightText:String, private val activity: RecommendedShopsActivity, private val prevVendor: String,private val shopDetails: Vendors,private val openHomePage: Boolean) :
    RevampDialog.OnActionPerformedListener {
    override fun onLeftBtnClicked() {}

    override fun onMidBtnClicked() {}

    override fun onRightBtnClicked() {
        dialogBuilder.dialog.apply {
            this@CartAlertRightListener.activity.checkServiceability(prevVendor,shopDetails,openHomePage)
        }.dismiss()
    }
}
