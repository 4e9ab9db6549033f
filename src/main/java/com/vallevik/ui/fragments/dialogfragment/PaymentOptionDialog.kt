/*
 * Shows a bottom sheet where the user picks cash on delivery or prepaid payment. onCreateView
 * inflates the layout, and onViewCreated preselects one option from Helper.basicSetting. It then
 * wires the click handlers and fills the option labels from the constructor's paymentModes. Each
 * option click reports a mode string to the listener, logs the choice through checkoutViewModel
 * and dismisses the sheet.
 */
package com.vallevik.ui.fragments.dialogfragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import com.vallevik.R
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.ui.views.CheckableLinearLayout
import com.vallevik.utilities.Helper
import com.vallevik.viewmodel.CheckoutViewModel

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaymentOptionDialog(
    val checkoutViewModel: CheckoutViewModel,
    val paymentModes: CheckoutResponse.PaymentModes?,
    val prefs: SharedPreferences,
    val productCount: String,
    val productPrice: Double,
    val listener: PaymentModeListener?
) :
    BottomSheetDialogFragment() {

    interface PaymentModeListener {
        fun selectedPaymentMode(mode: String)
    }

    /**
     * Called last in onViewCreated, after the click handlers are set; the !! assumes the inflated
     * layout contains both text views.
     */
    private fun processPaymentModes() {
        if (paymentModes != null) {
            view?.findViewById<AppCompatTextView>(R.id.codText)!!.text = paymentModes.codText
            view?.findViewById<AppCompatTextView>(R.id.onlineText)!!.text =
                paymentModes.prepaidText
        } else {
            // Without payment modes there are no labels to show, so the sheet closes as soon as
            // its view is created.
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When isPrepaidDefault is true, online starts selected and cod cleared; otherwise the
        // reverse, so exactly one option starts selected.
        if (Helper.basicSetting.isPrepaidDefault) {
            requireView().findViewById<CheckableLinearLayout>(R.id.cod).isSelected = false
            requireView().findViewById<CheckableLinearLayout>(R.id.online).isSelected = true
        } else {
            requireView().findViewById<CheckableLinearLayout>(R.id.cod).isSelected = true
            requireView().findViewById<CheckableLinearLayout>(R.id.online).isSelected = false
        }
        requireView().findViewById<CheckableLinearLayout>(R.id.cod).setOnClickListener {
            // The selection is swapped only if cod was not already selected, but the listener
            // call, the log and dismiss run on every click.
            if (!requireView().findViewById<CheckableLinearLayout>(R.id.cod).isSelected) {
                requireView().findViewById<CheckableLinearLayout>(R.id.cod).isSelected = true
                requireView().findViewById<CheckableLinearLayout>(R.id.online).isSelected = false
            }
            // Reports "cod" and logs it as mode 1; a null listener skips only the report.
            listener?.selectedPaymentMode("cod")
            //logs the event of selecting payment mode
            checkoutViewModel.logPaymentModeSelectionEvent(
                requireContext(),
                productPrice, productCount, 1, true
            )
            dismiss()
        }
        requireView().findViewById<CheckableLinearLayout>(R.id.online).setOnClickListener {
            if (!requireView().findViewById<CheckableLinearLayout>(R.id.online).isSelected) {
                requireView().findViewById<CheckableLinearLayout>(R.id.online).isSelected = true
                requireView().findViewById<CheckableLinearLayout>(R.id.cod).isSelected = false
            }
            // Mirrors the cod handler: reports "prepaid" and logs it as mode 2 with the same price
            // and count.
            listener?.selectedPaymentMode("prepaid")
            //logs the event of selecting payment mode
            checkoutViewModel.logPaymentModeSelectionEvent(
                requireContext(),
                productPrice, productCount, 2, true
            )
            dismiss()
        }

        requireView().findViewById<AppCompatImageButton>(R.id.btCloseDialog).setOnClickListener {
            dismiss()
        }

        processPaymentModes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing false leaves attaching the view to the fragment manager, and the view returned
        // by the super call is discarded.
        return LayoutInflater.from(context).inflate(R.layout.fragment_payment_option, container, false)
    }
}
