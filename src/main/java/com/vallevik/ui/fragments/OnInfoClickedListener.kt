package com.vallevik.ui.fragments

import android.view.View
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener

/**
 * Shared click handler that closes whichever balloon tooltip was tapped; the clicked view itself
 * is not used.
 */
object OnInfoClickedListener : OnBalloonClickListener {
    override fun onClick(view:View, dialog:Balloon) {
        dialog.dismiss()
    }
}
