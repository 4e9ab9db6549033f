package com.vallevik.ui.fragments

import android.content.SharedPreferences
import android.os.Handler
import android.util.Log
import android.widget.Toast
import com.vallevik.R
import com.vallevik.databinding.PlaceOrderBinding
import com.vallevik.retrofit.request.PlaceOrderRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.ui.fragments.dialogfragment.PaymentOptionDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.CheckoutViewModel.DeliveryType

class PlaceOrderFragment : BaseFragment(), PaymentOptionDialog.PaymentModeListener {
    lateinit var binding: PlaceOrderBinding

    private var chosenAddress: AddressListResponse.Address? = null

    /**
     * Compared in kilograms, as the dialog messages show.
     */
    private var totalOrderWeight: Double = 0.0


    /**
     * Null means no wallet amount, and it is sent as null when the wallet applies.
     */
    private var walletAmountUsed: Double? = null
    /**
     * On by default, so wallet money is offered unless the user turns it off.
     */
    private var isWalletChecked = true
    private var vendorDistance: String = ""
    private var customerDistance: String = ""

    /**
     * Nullable; it is always sent as "" when null.
     */
    private var orderComment: String? = ""

    private val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()

    companion object {
        @JvmStatic
        fun newInstance() = PlaceOrderFragment()
    }

    /**
     * Starts with empty CheckoutData so the branches can read method names and slot lists before a
     * real response is assigned.
     */
    var checkoutResponse = CheckoutResponse(CheckoutResponse.CheckoutData())
    /**
     * Express is the default, so placeOrder checks rider availability unless the type is changed
     * first.
     */
    var deliveryTypeInAction = DeliveryType.EXPRESS_DELIVERY
    /**
     * An empty string means no date has been picked. Standard and pickup refuse to place an order
     * while it is empty.
     */
    private var selectedDateForDelivery = ""
    /**
     * Nullable, but it starts as a blank Slot rather than null.
     */
    private var selectedTimeForDelivery: CheckoutResponse.Slot? =
        CheckoutResponse.Slot()

    /**
     * Builds a PlaceOrderRequest for the current delivery type and either sends it or hands it to
     * the payment screen. The button is disabled first and re-enabled after 500 ms. Failed checks
     * that show a toast also re-enable it at once.
     */
    private fun placeOrder(paymentMode: String?) {
        checkoutViewModel.changePlaceOrderClickability(
            false,
            binding.placeOrderButton
        )

        // Re-enables the button 500 ms later whatever the outcome, even while a request is still
        // running. The short lock only blocks rapid double taps. The no-argument Handler posts to
        // the calling thread's looper, which here is the main thread.
        Handler().postDelayed({
            checkoutViewModel.changePlaceOrderClickability(
                true,
                binding.placeOrderButton
            )
        }, 500)

        // Zero or negative means no limit is configured, which triggers the 25 kg fallback.
        val maxOrderWeight = Helper.basicSetting.maxOrderWeight
        val slotSelected = selectedTimeForDelivery
        val addressId = chosenAddress?.addressId
        val isSelfShip = checkoutResponse.data.hasSelfShip

        when (deliveryTypeInAction) {
            DeliveryType.EXPRESS_DELIVERY -> {
                // Express is refused when no riders are available, even if the weight is within
                // the limit.
                if (checkoutResponse.data.expressDelivery.ridersAvailable > 0) {
                    // The limit is read at tap time. If maxOrderWeight is zero or negative, any
                    // positive weight fails this check and goes to the 25 kg fallback. For
                    // example, with max 0 a 12 kg order is still placed, but a 30 kg order gets
                    // the 25 kg dialog.
                    if (totalOrderWeight <= (maxOrderWeight)) {
                        val placeOrderRequest = PlaceOrderRequest().apply {
                            campaignId =
                                checkoutViewModel.mkApplicableCampaignId
                            this.addressId = addressId
                            deviceId =
                                Helper.getDeviceId()
                            selfShip =
                                isSelfShip
                            shippingMethod =
                                checkoutResponse.data.expressDelivery.methodName
                            // Express has no slot, so slotId, arrangedTime and slotDate are sent
                            // empty and slotIdNew is not set.
                            slotId = ""
                            // A missing VENDOR_ID preference returns the "" default, so the vendor
                            // id is sent as an empty string.
                            vendorId =
                                prefs.getString(
                                    Constants.VENDOR_ID,
                                    ""
                                )!!
                            arrangedTime = ""
                            slotDate = ""
                            vendorDistance = this@PlaceOrderFragment.vendorDistance
                            customerDistance = this@PlaceOrderFragment.customerDistance
                            orderComment = this@PlaceOrderFragment.orderComment ?: ""

                        }
                        // Wallet money is attached only when the user's toggle is on and
                        // showMkCashWallet approves it for this subtotal (passed through
                        // f.k.n.a.p2), delivery type and mkCashApplicable. A null walletAmountUsed
                        // is sent as null.
                        if (isWalletChecked) {
                            if (checkoutViewModel.showMkCashWallet(
                                    f.k.n.a.p2(checkoutViewModel.subTotalValue),
                                    deliveryTypeInAction,
                                    checkoutViewModel.mkCashApplicable
                                )
                            ) {
                                placeOrderRequest.wallet_amount = walletAmountUsed
                            }
                        }
                        // A null paymentMode leaves payment_code at the request's own default.
                        if (paymentMode != null) {
                            placeOrderRequest.payment_code = paymentMode
                        }

                        // Only the exact string "prepaid" goes to the payment screen with the
                        // built request. Every other mode, including null, places the order
                        // straight away.
                        if (paymentMode == "prepaid") {
                            openPaymentActivity(placeOrderRequest)
                        } else {
                            checkoutViewModel.placeOrder(placeOrderRequest)
                        }
                    } else {
                        // Reached only when the weight is over maxOrderWeight. A positive limit is
                        // a hard stop with the configured figure in the message. Otherwise the 25
                        // kg fallback below decides.
                        if (maxOrderWeight > 0) {
                            checkoutViewModel.promptWeightDialog(
                                requireActivity(),
                                "Oops! Your total order weight has exceeded ${Helper.basicSetting.maxOrderWeight} Kg. Consider removing few items from the cart and proceed purchasing the balance items in a separate order."
                            )
                        } else {
                            // No maximum weight configured: fall back to a 25 kg limit
                            if (totalOrderWeight <= 25) {
                                val placeOrderRequest = PlaceOrderRequest().apply {
                                    campaignId =
                                        checkoutViewModel.mkApplicableCampaignId
                                    this.addressId = addressId
                                    deviceId =
                                        Helper.getDeviceId()
                                    selfShip =
                                        isSelfShip
                                    shippingMethod =
                                        checkoutResponse.data.expressDelivery.methodName
                                    slotId = ""
                                    vendorId =
                                        prefs.getString(
                                            Constants.VENDOR_ID,
                                            ""
                                        )!!
                                    arrangedTime = ""
                                    slotDate = ""

                                }
                                if (isWalletChecked) {
                                    if (checkoutViewModel.showMkCashWallet(
                                            f.k.n.a.p2(checkoutViewModel.subTotalValue),
                                            deliveryTypeInAction,
                                            checkoutViewModel.mkCashApplicable
                                        )
                                    ) {
                                        placeOrderRequest.wallet_amount = walletAmountUsed
                                    }
                                }
                                // These fields must match the main express path so both weight
                                // routes send the same data.
                                placeOrderRequest.vendorDistance = vendorDistance
                                placeOrderRequest.customerDistance = customerDistance
                                placeOrderRequest.orderComment = orderComment ?: ""

                                if (paymentMode != null) {
                                    placeOrderRequest.payment_code = paymentMode
                                }

                                if (paymentMode == "prepaid") {
                                    openPaymentActivity(placeOrderRequest)
                                } else {
                                    checkoutViewModel.placeOrder(placeOrderRequest)
                                }
                            } else {
                                checkoutViewModel.promptWeightDialog(
                                    requireActivity(),
                                    "Oops! Your total order weight has exceeded 25 Kg. Consider removing few items from the cart and proceed purchasing the balance items in a separate order."
                                )
                            }
                        }
                    }
                } else {
                    // A text saved under "config_hd_not_available_text" overrides the bundled
                    // string. The button is re-enabled immediately rather than waiting for the
                    // delayed handler.
                    Toast.makeText(
                        requireContext(),
                        prefs.getString(
                            "config_hd_not_available_text",
                            getString(R.string.home_delivery_unavailable)
                        ).toString(), Toast.LENGTH_SHORT
                    ).show()
                    checkoutViewModel.changePlaceOrderClickability(
                        true,
                        binding.placeOrderButton
                    )
                }
            }
            DeliveryType.STANDARD_DELIVERY -> {
                // Standard delivery needs at least one offered slot, a non-null selected slot, a
                // non-empty startTime and a chosen date. If the slot or date checks fail, no toast
                // is shown, and only the delayed re-enable restores the button.
                if (checkoutResponse.data.standardDelivery.deliverySlots.size > 0) {
                    if (slotSelected != null) {
                        if (slotSelected.startTime.isNotEmpty() &&
                            selectedDateForDelivery.isNotEmpty()
                        ) {
                            // Same weight rule as express: a positive maxOrderWeight is a hard
                            // limit, and zero or less falls back to 25 kg.
                            if (totalOrderWeight <= (maxOrderWeight)) {
                                val placeOrderRequest = PlaceOrderRequest().apply {
                                    campaignId =
                                        checkoutViewModel.mkApplicableCampaignId
                                    this.addressId = addressId
                                    deviceId =
                                        Helper.getDeviceId()
                                    selfShip =
                                        isSelfShip
                                    shippingMethod =
                                        checkoutResponse.data.standardDelivery.methodName
                                    slotId = slotSelected.slotId
                                    slotIdNew = slotSelected.slotIdNew
                                    vendorId =
                                        prefs.getString(
                                            Constants.VENDOR_ID,
                                            ""
                                        )!!
                                    arrangedTime = slotSelected.arrangedTime
                                    slotDate =
                                        selectedDateForDelivery
                                    vendorDistance = this@PlaceOrderFragment.vendorDistance
                                    customerDistance = this@PlaceOrderFragment.customerDistance
                                    orderComment = this@PlaceOrderFragment.orderComment ?: ""

                                }

                                if (isWalletChecked) {
                                    if (checkoutViewModel.showMkCashWallet(
                                            f.k.n.a.p2(checkoutViewModel.subTotalValue),
                                            deliveryTypeInAction,
                                            checkoutViewModel.mkCashApplicable
                                        )
                                    ) {
                                        placeOrderRequest.wallet_amount = walletAmountUsed
                                    }
                                }

                                if (paymentMode != null) {
                                    placeOrderRequest.payment_code = paymentMode
                                }

                                if (paymentMode == "prepaid") {
                                    openPaymentActivity(placeOrderRequest)
                                } else {
                                    checkoutViewModel.placeOrder(placeOrderRequest)
                                }
                            } else {
                                if (maxOrderWeight > 0) {
                                    checkoutViewModel.promptWeightDialog(
                                        requireActivity(),
                                        "Oops! Your total order weight has exceeded ${Helper.basicSetting.maxOrderWeight} Kg. Consider removing few items from the cart and proceed purchasing the balance items in a separate order."
                                    )
                                } else {
                                    // No maximum weight configured: fall back to a 25 kg limit
                                    if (totalOrderWeight <= 25) {
                                        val placeOrderRequest = PlaceOrderRequest().apply {
                                            campaignId =
                                                checkoutViewModel.mkApplicableCampaignId
                                            this.addressId = addressId
                                            deviceId =
                                                Helper.getDeviceId()
                                            selfShip =
                                                isSelfShip
                                            shippingMethod =
                                                checkoutResponse.data.standardDelivery.methodName
                                            slotId = slotSelected.slotId
                                            slotIdNew = slotSelected.slotIdNew
                                            vendorId =
                                                prefs.getString(
                                                    Constants.VENDOR_ID,
                                                    ""
                                                )!!
                                            arrangedTime = slotSelected.arrangedTime
                                            slotDate =
                                                selectedDateForDelivery
                                            vendorDistance = this@PlaceOrderFragment.vendorDistance
                                            customerDistance = this@PlaceOrderFragment.customerDistance

                                        }

                                        if (isWalletChecked) {
                                            if (checkoutViewModel.showMkCashWallet(
                                                    f.k.n.a.p2(checkoutViewModel.subTotalValue),
                                                    deliveryTypeInAction,
                                                    checkoutViewModel.mkCashApplicable
                                                )
                                            ) {
                                                placeOrderRequest.wallet_amount = walletAmountUsed
                                            }
                                        }
                                        // The comment is set outside apply here. Distances are
                                        // already set inside it, so the request matches the main
                                        // standard path.
                                        placeOrderRequest.orderComment = orderComment ?: ""

                                        if (paymentMode != null) {
                                            placeOrderRequest.payment_code = paymentMode
                                        }

                                        if (paymentMode == "prepaid") {
                                            openPaymentActivity(placeOrderRequest)
                                        } else {
                                            checkoutViewModel.placeOrder(placeOrderRequest)
                                        }
                                    } else {
                                        checkoutViewModel.promptWeightDialog(
                                            requireActivity(),
                                            "Oops! Your total order weight has exceeded 25 Kg. Consider removing few items from the cart and proceed purchasing the balance items in a separate order."
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A text saved under "config_standard_delivery_not_available_text" overrides
                    // the bundled string.
                    Toast.makeText(
                        requireActivity(), prefs.getString(
                            "config_standard_delivery_not_available_text",
                            getString(R.string.slotted_delivery_unavailable)
                        ), Toast.LENGTH_SHORT
                    ).show()
                    checkoutViewModel.changePlaceOrderClickability(
                        true,
                        binding.placeOrderButton
                    )
                }
            }

            DeliveryType.PICKUP_FROM_STORE -> {
                if (slotSelected != null) {
                    // Exact, case-sensitive match on the slot label. An immediate pickup sends an
                    // empty slotId and a fixed arrangedTime, but still requires a selected date.
                    if (slotSelected.startTime == "Immediate Pickup") {
                        if (selectedDateForDelivery.isEmpty()) {
                            Toast.makeText(
                                requireContext(), "Please select date for delivery",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            checkoutViewModel.changePlaceOrderClickability(
                                true,
                                binding.placeOrderButton
                            )
                        } else {
                            // No weight limit applies to pickup. This branch always calls
                            // placeOrder directly, whatever paymentMode is.
                            val placeOrderRequest = PlaceOrderRequest().apply {
                                campaignId =
                                    checkoutViewModel.mkApplicableCampaignId
                                this.addressId = addressId
                                deviceId =
                                    Helper.getDeviceId()
                                selfShip =
                                    isSelfShip
                                shippingMethod =
                                    checkoutResponse.data.pickupFromStore.methodName
                                slotId = ""
                                slotIdNew = slotSelected.slotIdNew
                                vendorId =
                                    prefs.getString(
                                        Constants.VENDOR_ID,
                                        ""
                                    )!!
                                arrangedTime = "Immediate Pickup"
                                slotDate =
                                    selectedDateForDelivery
                                vendorDistance = this@PlaceOrderFragment.vendorDistance
                                customerDistance = this@PlaceOrderFragment.customerDistance
                                orderComment = this@PlaceOrderFragment.orderComment ?: ""
                            }
                            if (isWalletChecked) {
                                if (checkoutViewModel.showMkCashWallet(
                                        f.k.n.a.p2(checkoutViewModel.subTotalValue),
                                        deliveryTypeInAction,
                                        checkoutViewModel.mkCashApplicable
                                    )
                                ) {
                                    placeOrderRequest.wallet_amount = walletAmountUsed
                                }
                            }
                            checkoutViewModel.placeOrder(placeOrderRequest)
                        }
                    } else {
                        // Scheduled pickup needs at least one pickup slot from the checkout
                        // response. Otherwise the configured "not available" text is shown.
                        if (checkoutResponse.data.pickupFromStore.deliverySlots.size > 0) {
                            if (selectedDateForDelivery.isEmpty()) {
                                Toast.makeText(
                                    requireContext(), "Please select date for delivery",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                checkoutViewModel.changePlaceOrderClickability(
                                    true,
                                    binding.placeOrderButton
                                )
                            } else {
                                val placeOrderRequest = PlaceOrderRequest().apply {
                                    campaignId =
                                        checkoutViewModel.mkApplicableCampaignId
                                    this.addressId = addressId
                                    deviceId =
                                        Helper.getDeviceId()
                                    selfShip =
                                        isSelfShip
                                    shippingMethod =
                                        checkoutResponse.data.pickupFromStore.methodName
                                    slotId = slotSelected.slotId
                                    slotIdNew = slotSelected.slotIdNew
                                    vendorId =
                                        prefs.getString(
                                            Constants.VENDOR_ID,
                                            ""
                                        )!!
                                    arrangedTime = slotSelected.arrangedTime
                                    slotDate =
                                        selectedDateForDelivery
                                }
                                if (isWalletChecked) {
                                    if (checkoutViewModel.showMkCashWallet(
                                            f.k.n.a.p2(checkoutViewModel.subTotalValue),
                                            deliveryTypeInAction,
                                            checkoutViewModel.mkCashApplicable
                                        )
                                    ) {
                                        placeOrderRequest.wallet_amount = walletAmountUsed
                                    }
                                }
                                placeOrderRequest.vendorDistance = vendorDistance
                                placeOrderRequest.customerDistance = customerDistance
                                placeOrderRequest.orderComment = orderComment ?: ""

                                checkoutViewModel.placeOrder(placeOrderRequest)

                            }
                        } else {
                            Toast.makeText(
                                requireContext(), prefs.getString(
                                    "config_pickup_not_available_text",
                                    getString(R.string.pickup_from_store_unavailable)
                                ).toString(), Toast.LENGTH_SHORT
                            ).show()
                            checkoutViewModel.changePlaceOrderClickability(
                                true,
                                binding.placeOrderButton
                            )
                        }
                    }
                } else {
                    // Shown only when selectedTimeForDelivery has been set to null. It starts as a
                    // blank Slot, not null.
                    Toast.makeText(
                        requireContext(), "Please select time for delivery",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    checkoutViewModel.changePlaceOrderClickability(
                        true,
                        binding.placeOrderButton
                    )
                }
            }
        }
        // Logs the date and slot start time on every tap, whichever branch ran.
        Log.d(
            "TAG",
            "Date: $selectedDateForDelivery\nTime: ${selectedTimeForDelivery?.startTime}"
        )
    }

}
