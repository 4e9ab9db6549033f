/*
 * Dialog listener whose left button dismisses the dialog and opens the recommended shops screen
 * for the chosen address. It then reports the change-store action through
 * nonServiceableAreaPopupEvent, a separate MoEngage Change Store event and an Adjust event. The
 * right and middle buttons do nothing.
 */
package com.vallevik.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.ui.activities.RecommendedShopsActivity
import com.vallevik.ui.dialog.RevampDialog

class PromptLeftButtonListener(private val builder: RevampDialog.Builder,
    private val leftText: String,
    private val activity: Activity,
    private val chosenAddress: AddressListResponse.Address,
    private val context: Context,
    private val productPrice: Double,
    private val productCount: String) :
    RevampDialog.OnActionPerformedListener {
    override fun onRightBtnClicked() {
    }

    override fun onMidBtnClicked() {
    }

    override fun onLeftBtnClicked() {
        builder.dialog?.dismiss()
        val intent = Intent(activity, RecommendedShopsActivity::class.java)
        intent.putExtra(Constants.DELIVERY_LOCATION_NAME, chosenAddress.toLatLongArea())
        intent.putExtra("source", Constants.SOURCE_MANUAL_LOCATION)
        intent.putExtra("area_store", chosenAddress.area)
        intent.putExtra("pincode", chosenAddress.postcode)
        context.startActivity(intent)
        Helper.nonServiceableAreaPopupEvent("change store", productPrice, productCount, context)
        val properties = Helper.commonProperties
        properties.addAttribute("Section", "Store not serviceable dialog")
        properties.addAttribute("Screen Name", "Checkout Page")
        Helper.addMoEngageEvent(context, "Change Store", properties)
        // adjustBasicParams builds a new map on each access, so adding store_status here does not
        // affect other callers.
        val params = Helper.adjustBasicParams
        params.put("store_status",
            if (Helper.prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        Helper.logAdjustEvents("1phbh2", params)
    }

}
