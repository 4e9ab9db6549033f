/*
 * Shows an order's tracking status as a full-screen dialog, built from an OrderTracking object
 * that the caller hands over with setData before the dialog is shown. When the view is created,
 * onViewCreated builds a TrackOrderItemAdapter for the status list from that data and the
 * listener, and fills the order id, store name and ETA views. The data is read only at that point,
 * so setData and setListener must come before the view exists. Each resume stretches the window to
 * full size and logs a screen-view event through Helper and Firebase Analytics.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.retrofit.response.OrderTracking
import com.vallevik.ui.activities.CustomerSupportActivity
import com.vallevik.ui.adapters.TrackOrderItemAdapter
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper

class TrackingOrderDialog2 : DialogFragment() {

     /**
      * Read when the view is built, so a later setData call does not change what is already shown.
      */
     private var data: OrderTracking? = null
     private var adapter: TrackOrderItemAdapter? = null
     /**
      * Passed to the adapter when it is built, so setListener only takes effect if it is called
      * before onViewCreated.
      */
     private var listener: TrackOrderCtaListener? = null

    /**
     * Implemented by the host and given to the adapter together with the order id.
     */
    interface TrackOrderCtaListener {
        fun rateUsClicked(orderId: String)
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        val window = dialog?.window
        // Applied in onResume, when the dialog's window exists, so the dialog fills the screen on
        // both axes.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // With the empty default, a missing vendor id is left out of the event by the blank check
        // below.
        val vendorId = SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(requireContext(), "Order Tracking Page")
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Order Tracking Page")
            // The screen class is the dialog's own class
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@TrackingOrderDialog2.javaClass.name)
            if (!vendorId.isNullOrBlank()) {
                param("vendor_id", vendorId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.tracking_order_dialog_2, container, false)
        return view
    }

    /**
     * A cancel, such as a back press, also dismisses the dialog explicitly.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (data == null) {
            dismiss()
        }

        // Missing values fall back to -1 for positions and status and to an empty string for the
        // order id, so the adapter gets non-null values for these.
        adapter = TrackOrderItemAdapter(
            data?.trackList, data?.selectedPosition ?: -1, data?.orderStatusId,
            data?.current_status ?: -1, data?.orderId ?: "", listener
        )

        val statusListView: RecyclerView = requireView().findViewById(R.id.order_status_list)

        statusListView.adapter = adapter

        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            dismiss()
        }

        // Kotlin's toString on a null value yields the text "null".
        requireView().findViewById<AppCompatTextView>(R.id.order_id).text = data?.orderId.toString()

        requireView().findViewById<AppCompatTextView>(R.id.store_name).text = data?.store_name.toString()

        // The ETA is shown only when it is non-blank; otherwise GONE removes the view from the
        // layout.
        if (data?.eta.isNullOrBlank().not()) {
            requireView().findViewById<AppCompatTextView>(R.id.delivery_eta).text = data?.eta
            requireView().findViewById<AppCompatTextView>(R.id.delivery_eta).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.delivery_eta).visibility = View.GONE
        }

        // The ETA is red when the order is delayed and green otherwise, including when there is no
        // data.
        if (data != null) {
            if (data?.delayed!!) {
                requireView().findViewById<AppCompatTextView>(R.id.delivery_eta).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.red_cancelled_color)
                )
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.delivery_eta).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.green_done_color)
                )
            }
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.delivery_eta).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.green_done_color)
            )
        }

        // Opens customer support on top of this dialog without dismissing it.
        requireView().findViewById<AppCompatTextView>(R.id.need_help).setOnClickListener {
            Intent(requireContext(), CustomerSupportActivity::class.java).also { startActivity(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen light theme with no action bar, which works with the MATCH_PARENT layout
        // set in onResume.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
    }

    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
    }

    /**
     * The adapter is null until onViewCreated, so a call before then does nothing.
     */
    fun removeRateButton() {
        adapter?.removeRateButton()
    }

    fun setData(orderData: OrderTracking) {
        data = orderData
    }

    fun setListener(listenerParam: TrackOrderCtaListener) {
        listener = listenerParam
    }

}
