package com.vallevik.ui.fragments

import android.content.Intent
import androidx.core.view.isVisible
import com.vallevik.databinding.PlaceOrderBinding
import com.vallevik.retrofit.request.PlaceOrderRequest
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.retrofit.response.HomeDeliveryDetailResponse
import com.vallevik.ui.activities.PaymentActivity
import com.vallevik.ui.adapters.DeliverySlotTimeAdapter
import com.vallevik.ui.fragments.dialogfragment.PaymentOptionDialog
import com.vallevik.utilities.Helper
import com.vallevik.utilities.toDp
import com.vallevik.viewmodel.CheckoutViewModel

class PlaceOrderFragment : BaseFragment(),
    PaymentOptionDialog.PaymentModeListener {
    private var billData: HomeDeliveryDetailResponse.HomeDeliveryData? = null
    lateinit var binding: PlaceOrderBinding
    private var isExpressDeliveryAvailable: Int = 0
    private var isPickUpFromStoreAvailable: Int = 0
    private var productPrice: Double = 0.0
    private lateinit var slotTimeAdapterPickup: DeliverySlotTimeAdapter
    private lateinit var slotTimeAdapterStandard: DeliverySlotTimeAdapter
    private var productCount: String = ""
    var checkoutResponse: CheckoutResponse = CheckoutResponse(CheckoutResponse.CheckoutData())

    /**
     * Starts as an empty Slot rather than null, and becomes null on the first delivery type
     * change.
     */
    private var selectedTimeForDelivery: CheckoutResponse.Slot? = CheckoutResponse.Slot()

    private fun onDeliveryTypeChange(type: CheckoutViewModel.DeliveryType) {
        setTotalOrderAmount()
        showBillDetailData(billData)
        showMkDeliveryTypeCampaign()
        // Cleared before the branch so a slot picked under another delivery type never carries
        // over. EXPRESS leaves it null, and the other types set it only if their adapter already
        // has a selection.
        selectedTimeForDelivery = null
        binding.nestedScroll.setPaddingRelative(
            0,
            0,
            0,
            80.toDp(requireContext())
        )
        Helper.showButton(binding.bottomSheet, true)
        // Logged after the slot is cleared, with the price and count as they stand at this point.
        checkoutViewModel.logDeliveryOptionSelected(
            requireContext(),
            checkoutResponse,
            isExpressDeliveryAvailable,
            isPickUpFromStoreAvailable,
            type,
            productPrice,
            productCount
        )
        when (type) {
            CheckoutViewModel.DeliveryType.EXPRESS -> {
                binding.deliveryExpress.slotLayout.isVisible = false
                binding.deliveryPickup.slotLayout.isVisible = false
                binding.deliveryPickup.slotShimmer.isVisible = false
                binding.deliveryPickup.slotError.isVisible = false
                binding.deliverySlotted.slotLayout.isVisible = false
                binding.deliverySlotted.slotShimmer.isVisible = false
                binding.deliverySlotted.slotError.isVisible = false
                binding.deliveryExpress.deliveryItemRb.isChecked = true
                // Overrides the 80dp set above, so only EXPRESS gets the taller bottom padding.
                binding.nestedScroll.setPaddingRelative(
                    0,
                    0,
                    0,
                    120.toDp(requireContext())
                )
                // 130 is View.FOCUS_DOWN, so this scrolls to the bottom of the content.
                binding.nestedScroll.fullScroll(130)

            }

            CheckoutViewModel.DeliveryType.SLOTTED -> {
                // Both slot adapters are lateinit and must be set up before SLOTTED or PICKUP is
                // chosen, or this throws UninitializedPropertyAccessException.
                val slot = slotTimeAdapterStandard.getSelectedTime()
                if (slot != null) {
                    selectedTimeForDelivery = slot
                }
                binding.deliverySlotted.slotLayout.isVisible = true
                binding.deliveryExpress.slotLayout.isVisible = false
                binding.deliveryExpress.slotShimmer.isVisible = false
                binding.deliveryExpress.slotError.isVisible = false
                binding.deliveryPickup.slotLayout.isVisible = false
                binding.deliveryPickup.slotShimmer.isVisible = false
                binding.deliveryPickup.slotError.isVisible = false
                binding.deliverySlotted.deliveryItemRb.isChecked = true
            }

            CheckoutViewModel.DeliveryType.PICKUP -> {
                val slot = slotTimeAdapterPickup.getSelectedTime()
                if (slot != null) {
                    selectedTimeForDelivery = slot
                }
                binding.deliveryPickup.slotLayout.isVisible = true
                binding.deliveryExpress.slotLayout.isVisible = false
                binding.deliveryExpress.slotShimmer.isVisible = false
                binding.deliveryExpress.slotError.isVisible = false
                binding.deliverySlotted.slotLayout.isVisible = false
                binding.deliverySlotted.slotShimmer.isVisible = false
                binding.deliverySlotted.slotError.isVisible = false
                binding.deliveryPickup.deliveryItemRb.isChecked = true
            }
        }
    }

    private fun openPaymentActivity(storeOrderRequest: PlaceOrderRequest) {
        // The payment screen is opened only while the fragment is attached; otherwise nothing
        // happens.
        checkIfFragmentAttached { context ->
            val intent = Intent(context, PaymentActivity::class.java)
            // The receiving activity must read the request under this same key.
            intent.putExtra("placeOrderRequest", storeOrderRequest)
            startActivity(intent)
        }
    }


}
