/*
 * Shared stateless Balloon click handler that closes the tapped balloon; CheckoutInfoClickListener
 * attaches it to its tooltips.
 */
package com.vallevik.ui.activities

import android.view.View
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener

object DismissBalloonClickListener : OnBalloonClickListener {
    override fun onClick(view: View, balloon: Balloon) {
        balloon.dismiss()
    }
}
