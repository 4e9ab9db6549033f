/*
 * Wraps a title-less Dialog whose only content is a centred ProgressBar, tinted with the accent
 * colour, on a transparent window. The dialog starts non-cancelable. show and dismiss check state
 * first, so calling either twice has no effect. cleanup dismisses the dialog and drops it, after
 * which show, dismiss and the setters do nothing.
 */
package com.vallevik.utilities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.vallevik.R
import androidx.core.content.ContextCompat

class CustomProgressBar(val context: Context?) {
    private var dialog: Dialog? = null
    private lateinit var progressBar: ProgressBar

    init {
        // The dialog exists only when a context is given, so every later dialog call uses safe
        // calls.
        if (context != null) {
            dialog = Dialog(context)
        }
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        val layout = RelativeLayout(context)
        val rlParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.layoutParams = rlParams
        progressBar = ProgressBar(context)
        val rlParamsProgress: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rlParamsProgress.addRule(RelativeLayout.CENTER_IN_PARENT)
        val lpProgressBar = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
        lpProgressBar.gravity = Gravity.CENTER

        progressBar.layoutParams = rlParamsProgress
        val drawable = progressBar.indeterminateDrawable
        drawable.setColorFilter(ContextCompat.getColor(context!!, R.color.revamp_accent), PorterDuff.Mode.MULTIPLY)
        layout.addView(progressBar)
        dialog?.window?.setContentView(layout, rlParams)
        // Colour 0 is fully transparent, so only the spinner is visible rather than a dialog
        // frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * A dialog that is still showing is dismissed before it is released.
     */
    fun cleanup() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog?.dismiss()
            }
            dialog = null
        }
    }

    fun dismiss() {
        // The context is resolved through Helper.activityContext and cast to Activity, so it can
        // be checked before dismissing.
        val ctx = context?.let { Helper.activityContext(it) }
        if (dialog != null && dialog!!.isShowing && context !=null) {
            val activity = ctx as Activity
            // A finishing or destroyed activity is skipped, and the dialog is left as it is.
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * This is false when there is no dialog, for example after cleanup.
     */
    val isShowing: Boolean
        get() = dialog?.isShowing ?: false

    fun setCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun setColor(color: Int) {
        // MULTIPLY tints the spinner's own pixels and replaces the accent tint set in init.
        progressBar.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    fun show() {
            // Calling show on a dialog that is already showing has no effect.
            if (dialog != null && !dialog!!.isShowing && context != null) dialog?.show()
    }
}
