/*
 * Shows a bottom sheet offering an update, with a skip button unless the "isForce" argument is
 * true. Callers build it with newInstance, register an UpdateDialogListener and show it.
 * onViewCreated wires both buttons, and each one dismisses the sheet before it notifies the
 * listener.
 */
package com.vallevik.ui.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatTextView

import com.vallevik.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UpdateBottomSheetFragment : BottomSheetDialogFragment() {
    private var mListener: UpdateDialogListener? = null
    /**
     * Set from the arguments in setUpViews and passed to the listener when update is clicked.
     */
    private var isForce = false

    interface UpdateDialogListener {
        fun isUpdateclicked(isForcefully: Boolean)
        fun isSkipped()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.update_background_layout, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.UpdateBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    private fun setUpViews() {
        val typeface = Typeface.createFromAsset(context?.assets, "fonts/GoogleSans-Bold.ttf")
        view!!.findViewById<AppCompatTextView>(R.id.updateHeading).setTypeface(typeface)
        // Missing arguments or a missing key both give false, so by default the sheet can be
        // skipped.
        isForce = arguments?.getBoolean("isForce") ?: false
        if (isForce) {
            // INVISIBLE hides the skip button but keeps its space in the layout.
            view!!.findViewById<AppCompatTextView>(R.id.skipButton).visibility = View.INVISIBLE
        } else {
            view!!.findViewById<AppCompatTextView>(R.id.skipButton).visibility = View.VISIBLE
        }
        view!!.findViewById<Button>(R.id.btStartUpdate).setOnClickListener(View.OnClickListener {
            // Allowing state loss lets a click that lands after the state is saved still close the
            // sheet.
            dismissAllowingStateLoss()
            mListener?.isUpdateclicked(isForce)
        })
        view!!.findViewById<AppCompatTextView>(R.id.skipButton).setOnClickListener(View.OnClickListener {
            dismissAllowingStateLoss()
            mListener?.isSkipped()
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and taps outside the sheet do not close it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The listener must be set before a click to hear it; with none set, clicks only dismiss the
     * sheet.
     */
    fun setOnUpdateDialogListener(updateDialogListener: UpdateDialogListener) {
        mListener = updateDialogListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): UpdateBottomSheetFragment {
            val fragment = UpdateBottomSheetFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
