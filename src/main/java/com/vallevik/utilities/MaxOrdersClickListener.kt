/*
 * Dialog click handler that always dismisses. When its text contains "Please change", it also
 * opens the recommended shops screen with the chosen address's location, area and postcode; a null
 * address sends null extras.
 */
package com.vallevik.utilities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.ui.activities.RecommendedShopsActivity

class MaxOrdersClickListener(private val text: String, private val activityContext: Activity,
    private val chosenAddress: AddressListResponse.Address?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (text.contains("Please change")) {
            val intent = Intent(activityContext, RecommendedShopsActivity::class.java)
            intent.putExtra(Constants.DELIVERY_LOCATION_NAME, chosenAddress?.toLatLongArea())
            intent.putExtra("source", Constants.SOURCE_MANUAL_LOCATION)
            intent.putExtra("area_store", chosenAddress?.area)
            intent.putExtra("pincode", chosenAddress?.postcode)
            activityContext.startActivity(intent)
        }
    }
}
