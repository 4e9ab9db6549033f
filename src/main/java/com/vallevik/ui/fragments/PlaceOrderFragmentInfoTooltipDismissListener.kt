/*
 * Closes the tooltip balloon whenever it is clicked; being an object, one stateless instance is
 * shared.
 */
package com.vallevik.ui.fragments

import android.view.View
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener

object PlaceOrderFragmentInfoTooltipDismissListener : OnBalloonClickListener {
	override fun onClick(view: View, dialog: Balloon) {
    dialog.dismiss()
}

}
