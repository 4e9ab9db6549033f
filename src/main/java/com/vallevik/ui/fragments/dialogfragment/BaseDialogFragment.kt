/*
 * Gives plain dialog fragments the same setSafeOnClickListener extension, routing each click
 * callback through Helper.SafeClickListener.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.view.View
import androidx.fragment.app.DialogFragment
import com.vallevik.utilities.Helper

open class BaseDialogFragment : DialogFragment() {
    fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
        val safeClickListener = Helper.SafeClickListener { v ->
            onSafeClick(v)
        }
        setOnClickListener(safeClickListener)
    }
}
