package com.vallevik.ui.fragments

import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallevik.databinding.PlaceOrderBinding
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.HomeDeliveryDetailRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.retrofit.response.Total
import com.vallevik.ui.adapters.DeliverySlotDateAdapter
import com.vallevik.ui.adapters.DeliverySlotTimeAdapter
import com.vallevik.ui.fragments.dialogfragment.PaymentOptionDialog
import com.vallevik.ui.model.MkCashApplyModel
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.CheckoutViewModel

class PlaceOrderFragment : BaseFragment(), PaymentOptionDialog.PaymentModeListener {
    private var couponApplied: AppliedCoupon? = null
    private var chosenAddress: AddressListResponse.Address? = null
    private var discount = 0.0
    private var pickupFromStoreChargesList: ArrayList<Total>? = null
    private var pickupFromStoreCharge = ""
    private var shoppingCartsubTotal = ""
    private var productCount = ""
    private var productPrice = 0.0
    private var totalOrderWeight = 0.0
    private var vendorDistance: String? = ""
    private var customerDistance: String? = ""
    private var orderComment = ""
    private var productIds = ""
    private var totalProductMRP = 0.0
    private var mkCashCheckoutText: String? = ""
    private var mkCashCampaignId: String? = ""
    private var mkCashOrderType: String? = ""
    private val prefs = SharedPreferencesHelper.defaultPrefs()
    private var listener_toolbar: ValleVikListener.setToolbarListener? = null
    lateinit var binding: PlaceOrderBinding

    var checkoutResponse = CheckoutResponse(CheckoutResponse.CheckoutData())
    private lateinit var slotDateAdapterStandard: DeliverySlotDateAdapter
    private lateinit var slotDateAdapterPickup: DeliverySlotDateAdapter
    private lateinit var slotTimeAdapterStandard: DeliverySlotTimeAdapter
    private lateinit var slotTimeAdapterPickup: DeliverySlotTimeAdapter
    private var connectionLiveData: ConnectionLiveData? = null
    var deliveryTypeInAction: CheckoutViewModel.DeliveryType =
        CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY
    private var selectedDateForDelivery = ""
    private var selectedTimeForDelivery: CheckoutResponse.Slot? = CheckoutResponse.Slot()

    private lateinit var tempAmount: String
    private var dateSelectedListenerPickup: DeliverySlotDateAdapter.DateSelectedListener? = null
    private var dateSelectedListenerStandard: DeliverySlotDateAdapter.DateSelectedListener? = null

    private var timeSelectedListenerStandard: DeliverySlotTimeAdapter.TimeSelectedListener? = null

    private var timeSelectedListenerPickUp: DeliverySlotTimeAdapter.TimeSelectedListener? = null

    // Reads the cart state from the home view model and wires the delivery, slot and order views.
    private fun init() {
        listener_toolbar = homeViewModel.listener_toolbar
        chosenAddress = homeViewModel.chosenAddress
        couponApplied = homeViewModel.couponApplied
        pickupFromStoreChargesList = homeViewModel.cartSummaryList
        pickupFromStoreCharge = homeViewModel.pickupFromStoreCharge
        shoppingCartsubTotal = homeViewModel.shoppingCartsubTotal
        productCount = homeViewModel.cartList
        productPrice = homeViewModel.totalProductPrice
        totalOrderWeight = homeViewModel.currentTotalOrderWeight
        vendorDistance = homeViewModel.vendorDistance
        customerDistance = homeViewModel.customerDistance
        orderComment = homeViewModel.noteText
        discount = homeViewModel.discount
        productIds = homeViewModel.arrayOfProductIds
        totalProductMRP = homeViewModel.totalProductMRP
        // With no MkCash model posted yet, the cast yields null and all three MkCash fields stay
        // null.
        mkCashCheckoutText = (homeViewModel.mkCashModelLiveData.value as MkCashApplyModel?)?.checkoutText
        mkCashCampaignId = (homeViewModel.mkCashModelLiveData.value as MkCashApplyModel?)?.campaignId
        mkCashOrderType =
            (homeViewModel.mkCashModelLiveData.value as MkCashApplyModel?)?.orderToDeliveryType
        // Every delivery card starts hidden; pickup and slotted show placeholders while express
        // shows neither until its data arrives.
        binding.deliveryPickup.deliveryLayout.visibility = View.GONE
        binding.deliverySlotted.deliveryLayout.visibility = View.GONE
        binding.deliveryExpress.deliveryLayout.visibility = View.GONE

        binding.deliveryPlaceholderPickup.visibility = View.VISIBLE
        binding.deliveryPlaceholderSlotted.visibility = View.VISIBLE
        binding.deliveryPlaceholderExpress.visibility = View.GONE
        binding.deliveryExpress.slotLayout.visibility = View.GONE

        binding.deliveryPlaceholderPickup.c()
        binding.deliveryPlaceholderSlotted.c()

        // A stored distance of "0" counts as missing here and is replaced by the saved store
        // value, which may itself be "" when nothing was saved.
        if (vendorDistance.isNullOrEmpty() || vendorDistance == "0") {
            vendorDistance = prefs.getString(Constants.STORE_VENDOR_DISTANCE, "")
        }

        // Unlike the vendor distance, only null or empty falls back to the saved value, so a
        // customer distance of "0" is kept.
        if (customerDistance.isNullOrEmpty()) {
            customerDistance = prefs.getString(Constants.STORE_CUSTOMER_DISTANCE, "")
        }

        checkServiceability()
        // The request is built at tap time, so it uses the customer distance as it stands then
        // rather than when init ran.
        binding.billDetailError.setOnClickListener { v: View? ->
            val request = HomeDeliveryDetailRequest(
                Helper.getDeviceId(), prefs.getString(Constants.VENDOR_ID, "")!!, customerDistance
            )
            checkoutViewModel.getHomeDeliveryBillDetail(request)
        }

        binding.retryBtn.setOnClickListener { v: View? ->
            val request = HomeDeliveryDetailRequest(
                Helper.getDeviceId(), prefs.getString(Constants.VENDOR_ID, "")!!, customerDistance
            )
            checkoutViewModel.getHomeDeliveryBillDetail(request)
        }

        // Each retry reloads only its own section, and each live data keeps its own number:
        // slotted 3, pickup 4, express 2.
        binding.deliverySlotted.slotError.setOnClickListener { v: View? ->
            checkoutViewModel.getCheckoutData(
                checkoutViewModel.slottedSlotLiveData,
                3,
                slotsRequest
            )
        }

        binding.deliverySlotted.retryTv.setOnClickListener { v: View? ->
            checkoutViewModel.getCheckoutData(
                checkoutViewModel.slottedSlotLiveData,
                3,
                slotsRequest
            )
        }

        binding.deliveryPickup.slotError.setOnClickListener { v: View? ->
            checkoutViewModel.getCheckoutData(
                checkoutViewModel.pickupSlotLiveData,
                4,
                slotsRequest
            )
        }

        binding.deliveryPickup.retryTv.setOnClickListener { v: View? ->
            checkoutViewModel.getCheckoutData(
                checkoutViewModel.pickupSlotLiveData,
                4,
                slotsRequest
            )
        }

        binding.deliveryExpress.slotError.setOnClickListener { v: View? ->
            checkoutViewModel.getCheckoutData(
                checkoutViewModel.expressSlotLiveData,
                2,
                slotsRequest
            )
        }

        binding.deliveryExpress.retryTv.setOnClickListener { v: View? ->
            checkoutViewModel.getCheckoutData(
                checkoutViewModel.expressSlotLiveData,
                2,
                slotsRequest
            )
        }

        connectionLiveData = ConnectionLiveData(requireContext())
        checkoutViewModel.setSubTotalValue(shoppingCartsubTotal)

        listener_toolbar?.onFragmentChangeToolbar(
            PlaceOrderFragment(), "Place Order"
        )

        // The listener fields are passed by value, so assigning them after this point does not
        // change what these adapters were given.
        slotDateAdapterStandard =
            DeliverySlotDateAdapter(requireContext(), dateSelectedListenerStandard)

        slotTimeAdapterStandard =
            DeliverySlotTimeAdapter(requireContext(), timeSelectedListenerStandard)

        slotDateAdapterPickup =
            DeliverySlotDateAdapter(requireContext(), dateSelectedListenerPickup)

        slotTimeAdapterPickup =
            DeliverySlotTimeAdapter(requireContext(), timeSelectedListenerPickUp)

        binding.deliveryPickup.deliveryDateRv.adapter = slotDateAdapterPickup

        binding.deliveryPickup.deliveryTimeRv.adapter = slotTimeAdapterPickup

        binding.deliverySlotted.deliveryDateRv.adapter = slotDateAdapterStandard

        binding.deliverySlotted.deliveryTimeRv.adapter = slotTimeAdapterStandard

        binding.deliveryPickup.deliveryDateRv.layoutManager =
            LinearLayoutManager(requireActivity())

        binding.deliverySlotted.deliveryDateRv.layoutManager =
            LinearLayoutManager(requireActivity())

        // Express gets layout managers but no adapters here.
        binding.deliveryExpress.deliveryDateRv.layoutManager =
            LinearLayoutManager(requireActivity())

        binding.deliveryPickup.deliveryTimeRv.layoutManager =
            LinearLayoutManager(requireActivity())

        binding.deliverySlotted.deliveryTimeRv.layoutManager =
            LinearLayoutManager(requireActivity())

        binding.deliveryExpress.deliveryTimeRv.layoutManager =
            LinearLayoutManager(requireActivity())

        binding.billDetailRv.layoutManager = LinearLayoutManager(requireActivity())

        showBillDetailLoader()

        // The three radio buttons sit in separate layouts, so exclusivity is kept by hand.
        // Unchecking the others fires their listeners with false, which do nothing, so this does
        // not loop.
        binding.deliveryPickup.deliveryItemRb.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                binding.deliveryExpress.deliveryItemRb.isChecked = false
                binding.deliverySlotted.deliveryItemRb.isChecked = false
                deliveryTypeInAction = CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE
                onDeliveryTypeChange(deliveryTypeInAction)
            }
        }

        binding.deliverySlotted.deliveryItemRb.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                binding.deliveryExpress.deliveryItemRb.isChecked = false
                binding.deliveryPickup.deliveryItemRb.isChecked = false
                deliveryTypeInAction = CheckoutViewModel.DeliveryType.STANDARD_DELIVERY
                onDeliveryTypeChange(deliveryTypeInAction)
            }
        }

        binding.deliveryExpress.deliveryItemRb.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                binding.deliveryPickup.deliveryItemRb.isChecked = false
                binding.deliverySlotted.deliveryItemRb.isChecked = false
                deliveryTypeInAction = CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY
                onDeliveryTypeChange(deliveryTypeInAction)
            }
        }

        binding.placeOrderButton.setOnClickListener { button: View? ->
            if (deliveryTypeInAction == CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE) {
                placeOrder(null)
                return@setOnClickListener
            } else if (deliveryTypeInAction == CheckoutViewModel.DeliveryType.STANDARD_DELIVERY) {
                // A default Slot counts as unselected because its start time is checked for
                // emptiness. Time is checked before date, so a missing time is reported first.
                if (selectedTimeForDelivery == null || selectedTimeForDelivery!!.startTime.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        "Please select time for delivery",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Each failed check makes the button clickable again so the user can pick a
                    // slot and tap again.
                    checkoutViewModel.changePlaceOrderClickability(
                        true,
                        binding.placeOrderButton
                    )
                    return@setOnClickListener
                }

                if (selectedDateForDelivery.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        "Please select date for delivery",
                        Toast.LENGTH_SHORT
                    ).show()
                    checkoutViewModel.changePlaceOrderClickability(
                        true,
                        binding.placeOrderButton
                    )
                    return@setOnClickListener
                }
            }
            // A zero payable amount skips the payment mode selection
            if (!tempAmount.isEmpty()) {
                // The first character is dropped before parsing, so a value such as "X0" gives 0.
                // A value with decimals, such as "X0.00", gives null and goes on to payment
                // selection. tempAmount must be assigned before this tap, since reading an unset
                // lateinit throws.
                val amt = tempAmount.substring(1).toIntOrNull()
                if (amt != null && amt == 0) {
                    placeOrder(null)
                    return@setOnClickListener
                }
            }

            // Both modes open the dialog and one mode is used directly. If neither is offered, the
            // basic setting decides, and only those two fallbacks log the selection event, 2 with
            // prepaid and 1 with cod. The cast holds from the start because checkoutResponse is
            // built with CheckoutData.
            if ((checkoutResponse.data as CheckoutResponse.CheckoutData).paymentModes?.codAvailable == true && (checkoutResponse.data as CheckoutResponse.CheckoutData).paymentModes?.isPaymentAvailable == true) {
                val paymentOptionDialog = PaymentOptionDialog(
                    checkoutViewModel,
                    (checkoutResponse.data as CheckoutResponse.CheckoutData).paymentModes,
                    prefs,
                    productCount,
                    productPrice,
                    this
                )
                paymentOptionDialog.show(childFragmentManager, "PaymentOptionDialog")
            } else if ((checkoutResponse.data as CheckoutResponse.CheckoutData).paymentModes?.codAvailable == true) {
                selectedPaymentMode("cod")
            } else if ((checkoutResponse.data as CheckoutResponse.CheckoutData).paymentModes?.isPaymentAvailable == true) {
                selectedPaymentMode("prepaid")
            } else if (Helper.getBasicSetting().isPrepaidDefault) {
                selectedPaymentMode("prepaid")
                checkoutViewModel.logPaymentModeSelectionEvent(
                    requireContext(),
                    productPrice,
                    productCount,
                    2,
                    true
                )
            } else {
                selectedPaymentMode("cod")
                checkoutViewModel.logPaymentModeSelectionEvent(
                    requireContext(),
                    productPrice,
                    productCount,
                    1,
                    true
                )
            }
        }
        // Tapping a card changes the delivery type without touching the radio buttons.
        binding.deliveryPickup.deliveryLayout.setOnClickListener { v: View? ->
            deliveryTypeInAction = CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE
            onDeliveryTypeChange(deliveryTypeInAction)
        }

        binding.deliverySlotted.deliveryLayout.setOnClickListener { v: View? ->
            deliveryTypeInAction = CheckoutViewModel.DeliveryType.STANDARD_DELIVERY
            onDeliveryTypeChange(deliveryTypeInAction)
        }

        binding.deliveryExpress.deliveryLayout.setOnClickListener { v: View? ->
            deliveryTypeInAction = CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY
            onDeliveryTypeChange(deliveryTypeInAction)
        }
    }
}
