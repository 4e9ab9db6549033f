package com.vallevik.ui.fragments

import android.text.Html
import android.view.View
import android.view.ViewGroup
import com.vallevik.databinding.PlaceOrderBinding
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.retrofit.response.HomeDeliveryDetailResponse
import com.vallevik.retrofit.response.Total
import com.vallevik.ui.adapters.BillDetailAdapter
import com.vallevik.ui.adapters.DeliverySlotDateAdapter
import com.vallevik.ui.fragments.dialogfragment.PaymentOptionDialog
import com.vallevik.viewmodel.CheckoutViewModel
import java.util.ArrayList

/**
 * Checkout screen that shows delivery options, their date slots and the bill, and receives the
 * payment mode chosen in PaymentOptionDialog.
 */
class PlaceOrderFragment : BaseFragment(), PaymentOptionDialog.PaymentModeListener {

    lateinit var billDetailAdapter: BillDetailAdapter

    lateinit var binding: PlaceOrderBinding
    /**
     * Availability flags compared against 0 and 1, not booleans.
     */
    private var isExpressDeliveryAvailable = 0
    private var isPickUpFromStoreAvailable = 0
    private var pickupFromStoreChargesList: ArrayList<Total>? = null
    var checkoutResponse: CheckoutResponse = CheckoutResponse(CheckoutResponse.CheckoutData())
    private var pickupFromStoreCharge = ""

    private lateinit var slotDateAdapterPickup: DeliverySlotDateAdapter
    private lateinit var slotDateAdapterStandard: DeliverySlotDateAdapter
    var deliveryTypeInAction: CheckoutViewModel.DeliveryType =
        CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY

    private var slotDateListStandard = ArrayList<String>()
    private var slotTimeListStandard = ArrayList<CheckoutResponse.Slot>()

    private var slotDateListPickup = ArrayList<String>()
    private var slotTimeListPickup = ArrayList<CheckoutResponse.Slot>()

    /**
     * Starts as an empty Slot, but setSlotLayout clears it to null on every call.
     */
    private var selectedTimeForDelivery: CheckoutResponse.Slot? = CheckoutResponse.Slot()

    private fun setSlotLayout(type: CheckoutViewModel.DeliveryType) {

        // Clear any time picked under a previous delivery type so it is not carried into the new
        // one.
        selectedTimeForDelivery = null
        var timeList = ArrayList<CheckoutResponse.Slot>()

        when (type) {

            CheckoutViewModel.DeliveryType.SLOTTED_DELIVERY -> {

                slotDateListStandard.clear()
                slotTimeListStandard.clear()

                val slotDateListApi = checkoutResponse.data.standardDelivery.deliverySlots

                if (slotDateListApi.isEmpty()) {

                    checkoutViewModel.fadeImage(
                        binding.deliverySlotted.deliveryImg,
                        binding.deliverySlotted.deliveryText,
                        binding.deliverySlotted.deliverySubText,
                        binding.deliverySlotted.deliveryItemRb,
                        binding.deliverySlotted.deliveryLayout,
                        true
                    )
                    // After the fallback switch below, the loop still runs on the empty list, so
                    // the adapter receives no dates.
                    binding.deliverySlotted.slotLayout.visibility = View.GONE
                    // No standard slots: fall back to pickup when it is the only other option
                    if (isExpressDeliveryAvailable == 0 && isPickUpFromStoreAvailable == 1) {
                        onDeliveryTypeChange(CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE)
                    } else {
                        onDeliveryTypeChange(CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY)
                    }
                }

                for (slots in slotDateListApi) {
                    slotDateListStandard.add(slots.date)
                }

                // With at most one date, the list height wraps its content.
                if (slotDateListStandard.size <= 1) {
                    val params = binding.deliverySlotted.dateTimeRv.layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.deliverySlotted.dateTimeRv.layoutParams = params
                }

                slotDateAdapterStandard.notifyCompleteListDataChange(slotDateListStandard)
                // The first date is preselected after every rebuild.
                slotDateAdapterStandard.setSelectedPosition(0)
            }


            CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE -> {

                slotDateListPickup.clear()
                slotTimeListPickup.clear()

                // Unlike standard slots, empty pickup slots only fade the option and do not switch
                // delivery type.
                if (checkoutResponse.data.pickupFromStore.deliverySlots.isEmpty()) {
                    checkoutViewModel.fadeImage(
                        binding.deliveryPickup.deliveryImg,
                        binding.deliveryPickup.deliveryText,
                        binding.deliveryPickup.deliverySubText,
                        binding.deliveryPickup.deliveryItemRb,
                        binding.deliveryPickup.deliveryLayout,
                        true
                    )
                    binding.deliveryPickup.slotLayout.visibility = View.GONE
                }

                for (slots in checkoutResponse.data.pickupFromStore.deliverySlots)
                    slotDateListPickup.add(slots.date)


                if (slotDateListPickup.size <= 1) {
                    val params = binding.deliveryPickup.dateTimeRv.layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.deliveryPickup.dateTimeRv.layoutParams = params
                }

                slotDateAdapterPickup.notifyCompleteListDataChange(slotDateListPickup)
                slotDateAdapterPickup.setSelectedPosition(0)

            }

            else -> {
                // The express message is rendered as HTML markup, not plain text.
                binding.deliveryExpress.deliverySubText.setText(
                    Html.fromHtml(checkoutResponse.data.expressDelivery.deliveryMsg)
                )
            }
        }
    }

    private fun showBillDetailData(data: HomeDeliveryDetailResponse.HomeDeliveryData?) {

        // Does nothing until the adapter exists, so bill data arriving earlier is dropped.
        if (::billDetailAdapter.isInitialized) {
            when (deliveryTypeInAction) {
                CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY -> {
                    billDetailAdapter.setList(
                        removeExtraJson(data?.expressTotal) ?: arrayListOf()
                    )
                    billDetailAdapter.setInfoTextList(
                        data?.expressCharge, data?.expressFee, data?.tipHeading
                    )
                }
                CheckoutViewModel.DeliveryType.SLOTTED_DELIVERY -> {
                    billDetailAdapter.setList(
                        removeExtraJson(data?.slottedTotal) ?: arrayListOf()
                    )
                    billDetailAdapter.setInfoTextList(
                        data?.slottedCharge, data?.slottedFee, data?.tipHeading
                    )
                }
                CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE -> {
                    // The pickup list is rebuilt from its stored value and written back each step,
                    // so the stored list always holds the adjusted charges; this branch never
                    // reads data.
                    pickupFromStoreChargesList =
                        removeExtraJson(pickupFromStoreChargesList)
                    // The delivery charge is removed before the total is recomputed with
                    // pickupFromStoreCharge.
                    pickupFromStoreChargesList =
                        checkoutViewModel.removeDeliveryCharge(pickupFromStoreChargesList)
                    val list = checkoutViewModel.changeTotalAmount(
                        pickupFromStoreChargesList,
                        pickupFromStoreCharge
                    )
                    pickupFromStoreChargesList = list
                    billDetailAdapter.setList(list)
                }
                else -> {}
            }
        }
    }

    /**
     * The error, loader and list views are mutually exclusive; each of these three methods leaves
     * exactly one visible.
     */
    private fun showBillDetailError(msg: String = "Something went wrong") {
        binding.billDetailRv.visibility = View.GONE
        binding.billDetailPlaceholder.d()
        binding.billDetailPlaceholder.visibility = View.GONE
        binding.billDetailError.visibility = View.VISIBLE
        binding.retryInfoTv.text = msg
    }

    private fun showBillDetailLoader() {
        binding.billDetailRv.visibility = View.GONE
        binding.billDetailPlaceholder.c()
        binding.billDetailPlaceholder.visibility = View.VISIBLE
        binding.billDetailError.visibility = View.GONE
    }

    private fun showBillDetailView() {
        binding.billDetailRv.visibility = View.VISIBLE
        binding.billDetailPlaceholder.d()
        binding.billDetailPlaceholder.visibility = View.GONE
        binding.billDetailError.visibility = View.GONE
    }
}
