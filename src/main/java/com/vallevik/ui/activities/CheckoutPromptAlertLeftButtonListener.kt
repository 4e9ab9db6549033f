/*
 * Handles the left button of the store-not-serviceable dialog on CheckoutActivity; the other
 * buttons do nothing. It dismisses the dialog, opens RecommendedShopsActivity with the chosen
 * address's location, area and postcode, reports "change store" back to the activity, and then
 * logs MoEngage and Adjust events.
 */
package com.vallevik.ui.activities

import android.content.Intent
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper

class CheckoutPromptAlertLeftButtonListener(
    val builder: RevampDialog.Builder,
    val leftText: String?,
    val activity: CheckoutActivity,
    val chosenAddress: AddressListResponse.Address
): RevampDialog.OnActionPerformedListener {

    override fun onRightBtnClicked() {

    }

    override fun onMidBtnClicked() {

    }

    override fun onLeftBtnClicked() {
        builder.dialog?.dismiss()
        val intent = Intent(activity, RecommendedShopsActivity::class.java)
        // The location comes from toLatLongArea(), and the source extra marks it as a manually
        // chosen location.
        intent.putExtra(Constants.DELIVERY_LOCATION_NAME,chosenAddress.toLatLongArea())
        intent.putExtra("source",Constants.SOURCE_MANUAL_LOCATION)
        intent.putExtra("area_store", chosenAddress.area)
        intent.putExtra("pincode", chosenAddress.postcode)
        activity.startActivity(intent)
        activity.nonServiceableAreaPopupEvent("change store", chosenAddress)

        //MoEngage Event
        val p = Helper.commonProperties
        p.addAttribute("Section", "Store not serviceable dialog")
        p.addAttribute("Screen Name", "Checkout Page")
        Helper.addMoEngageEvent(activity,"Change Store",p)

        //Adjust Analytics
        val adjustPayload = Helper.adjustBasicParams
        // A missing preference counts as true, so store_status is "close" only when the key is
        // stored as false.
        adjustPayload["store_status"] = when(activity.prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)){true -> "open" else ->"close"}

        Helper.logAdjustEvents("YOUR_ADJUST_EVENT_TOKEN", adjustPayload)
    }
}
