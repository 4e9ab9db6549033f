/*
 * Gives bottom-sheet dialogs a View extension that wraps a click callback in
 * Helper.SafeClickListener and installs it as that view's click listener.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallevik.utilities.Helper

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
        val safeClickListener = Helper.SafeClickListener { v ->
            onSafeClick(v)
        }
        setOnClickListener(safeClickListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
