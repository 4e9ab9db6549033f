package com.vallevik.ui.activities

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vallevik.R

/**
 * Keeps the map clear of the address sheet: the map's bottom padding follows the sheet (the full
 * maxMapPadding when expanded), and the last two settled states are kept on the activity.
 */
class BottomSheetListener(val activity: AddAutomaticAddressActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING) return
        activity.oldState = activity.lastScrollState
        activity.lastScrollState = newState
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        activity.findViewById<ConstraintLayout>(R.id.mapFrame)
            .setPadding(0, 0, 0, Math.round(activity.maxMapPadding * slideOffset.coerceIn(0f, 1f)))
    }
}
