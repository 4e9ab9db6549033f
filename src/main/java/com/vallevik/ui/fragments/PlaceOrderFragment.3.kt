package com.vallevik.ui.fragments

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.Toast
import com.vallevik.R
import com.vallevik.retrofit.Status
import com.vallevik.retrofit.request.CheckoutSlotsRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.retrofit.response.HomeDeliveryDetailResponse
import com.vallevik.ui.fragments.dialogfragment.PaymentOptionDialog
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.viewmodel.CheckoutViewModel.DeliveryType

/**
 * Checkout screen that picks among express, slotted and pickup delivery, loads slots for each
 * available type and shows the bill. It receives the chosen payment mode through
 * PaymentOptionDialog.PaymentModeListener.
 */
class PlaceOrderFragment : BaseFragment(), PaymentOptionDialog.PaymentModeListener {

    private lateinit var connectionLiveData: ConnectionLiveData
    val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
    var chosenAddress: AddressListResponse.Address? = null
    var couponApplied: AppliedCoupon? = null
    private var slotsRequest: CheckoutSlotsRequest? = null
    /**
     * These are kept as 0 or 1 rather than Boolean because they are multiplied into the
     * delivery-type bit mask.
     */
    private var isExpressDeliveryAvailable = 0
    private var isPickUpFromStoreAvailable = 0
    private var isSlottedDeliveryAvailable = 0
    /**
     * Starts with empty data so the slot observers can write their own sections into it.
     */
    var checkoutResponse = CheckoutResponse(CheckoutResponse.CheckoutData())
    /**
     * Express is the default until a checkout response chooses otherwise.
     */
    var deliveryTypeInAction = DeliveryType.EXPRESS_DELIVERY
    private var billData: HomeDeliveryDetailResponse.HomeDeliveryData? = null

    companion object {
        fun newInstance() = PlaceOrderFragment()
    }

    // Observe data coming from ViewModel
    private fun observeData() {
        // Distances are stored in preferences only for a successful response. A failed or null
        // response leaves the stored values unchanged.
        checkoutViewModel.deliveryServiceabilityLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null && response.success) {
                vendorDistance = response.data.vendorDistance
                customerDistance = response.data.customerDistance
                prefs.set(Constants.STORE_CUSTOMER_DISTANCE, customerDistance)
                prefs.set(Constants.STORE_VENDOR_DISTANCE, vendorDistance)
                Log.d(
                    "serviceability-check",
                    "vendor-distance : $vendorDistance, customer-distance : $customerDistance"
                )
            }
        }

        checkoutViewModel.smartPickLiveData.observe(viewLifecycleOwner, SmartPickObserver(this))

        checkoutViewModel.consentLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null && response.success) {
                // The consent view stays hidden once consent has been added. A failed response
                // leaves its visibility as it was.
                if (response.is_added) {
                    binding.consentView.visibility = View.GONE
                } else {
                    binding.consentView.visibility = View.VISIBLE
                }
            }
        }

        // Registers only when nothing is actively observing yet. This keeps a repeated call from
        // attaching a second observer that would toggle the bill loader twice.
        if (!checkoutViewModel.billDetailShimmerProgress.hasActiveObservers())
            checkoutViewModel.billDetailShimmerProgress.observe(viewLifecycleOwner) { it ->
                it?.let {
                    when (it) {
                        Constants.NETWORK_LOADING -> {
                            showBillDetailLoader()
                        }
                        Constants.NETWORK_FIRST_PAGE_LOADED -> {
                            showBillDetailView()
                        }
                        Constants.NETWORK_FAILURE -> {
                            showBillDetailError()
                        }
                        else -> {
                        }
                    }
                }
            }

        homeViewModel.walletAmountLiveData.observe(
            viewLifecycleOwner,
            WalletAmountObserver(this)
        )

        checkoutViewModel.checkoutResponseLiveData.observe(viewLifecycleOwner) {
            it?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        // The progress indicator is cleared on SUCCESS and ERROR and shown on
                        // LOADING.
                        checkoutViewModel.progressLiveData.postValue(false)
                        // Resets all three option icons before fadeImage styles each one by
                        // availability.
                        binding.deliveryExpress.deliveryImg.setImageResource(R.drawable.ic_express_delivery)
                        binding.deliveryPickup.deliveryImg.setImageResource(R.drawable.ic_store_pickup)
                        binding.deliverySlotted.deliveryImg.setImageResource(R.drawable.ic_slotted_delivery)
                        binding.deliveryPlaceholderPickup.visibility = View.GONE
                        binding.deliveryPlaceholderSlotted.visibility = View.GONE
                        binding.deliveryPlaceholderExpress.visibility = View.GONE
                        binding.deliveryPlaceholderPickup.d()
                        binding.deliveryPlaceholderSlotted.d()
                        binding.deliveryPlaceholderExpress.d()
                        // All three options become visible once a response arrives. Unavailable
                        // ones are then faded rather than hidden.
                        binding.deliveryPickup.deliveryLayout.visibility = View.VISIBLE
                        binding.deliverySlotted.deliveryLayout.visibility = View.VISIBLE
                        binding.deliveryExpress.deliveryLayout.visibility = View.VISIBLE
                        // A SUCCESS result must carry data. The !! throws if it is null.
                        checkoutResponse.data = it.data!!
                        Log.e("response", checkoutResponse.data.expressDelivery.isExpressAvailable.toString())
                        setDeliveryTypeTitle(checkoutResponse)
                        // One request is built per checkout response and reused for every slot
                        // fetch below. A missing vendor id becomes an empty string. A missing
                        // address or coupon is passed as null.
                        slotsRequest = CheckoutSlotsRequest(
                            prefs.getString(Constants.VENDOR_ID, "") ?: "",
                            chosenAddress?.addressId,
                            couponApplied?.couponId
                        )

                        // A null flag counts as unavailable because only an explicit true passes.
                        if (checkoutResponse.data.expressDelivery.isExpressAvailable == true) {
                            isExpressDeliveryAvailable = 1
                            // The last argument is false for an available option and true for an
                            // unavailable one.
                            checkoutViewModel.fadeImage(
                                binding.deliveryExpress.deliveryImg,
                                binding.deliveryExpress.deliveryText,
                                binding.deliveryExpress.deliverySubText,
                                binding.deliveryExpress.deliveryItemRb,
                                binding.deliveryExpress.deliveryLayout,
                                false
                            )
                        } else {
                            checkoutViewModel.fadeImage(
                                binding.deliveryExpress.deliveryImg,
                                binding.deliveryExpress.deliveryText,
                                binding.deliveryExpress.deliverySubText,
                                binding.deliveryExpress.deliveryItemRb,
                                binding.deliveryExpress.deliveryLayout,
                                true)
                        }
                        if (checkoutResponse.data.standardDelivery.isSlottedAvailable == true) {
                            isSlottedDeliveryAvailable = 1
                            checkoutViewModel.fadeImage(
                                binding.deliverySlotted.deliveryImg,
                                binding.deliverySlotted.deliveryText,
                                binding.deliverySlotted.deliverySubText,
                                binding.deliverySlotted.deliveryItemRb,
                                binding.deliverySlotted.deliveryLayout,
                                false
                            )
                        } else {
                            checkoutViewModel.fadeImage(
                                binding.deliverySlotted.deliveryImg,
                                binding.deliverySlotted.deliveryText,
                                binding.deliverySlotted.deliverySubText,
                                binding.deliverySlotted.deliveryItemRb,
                                binding.deliverySlotted.deliveryLayout,
                                true
                            )
                        }
                        if (checkoutResponse.data.pickupFromStore.isAvailable == true) {
                            isPickUpFromStoreAvailable = 1
                            checkoutViewModel.fadeImage(
                                binding.deliveryPickup.deliveryImg,
                                binding.deliveryPickup.deliveryText,
                                binding.deliveryPickup.deliverySubText,
                                binding.deliveryPickup.deliveryItemRb,
                                binding.deliveryPickup.deliveryLayout,
                                false
                            )
                        } else {
                            checkoutViewModel.fadeImage(
                                binding.deliveryPickup.deliveryImg,
                                binding.deliveryPickup.deliveryText,
                                binding.deliveryPickup.deliverySubText,
                                binding.deliveryPickup.deliveryItemRb,
                                binding.deliveryPickup.deliveryLayout,
                                true)
                        }

                        // Packs availability into a bit mask: pickup = 1, slotted = 2, express =
                        // 4. For example, pickup plus express gives 1 | 4 = 5, so express becomes
                        // the default and both express and pickup slots are fetched. Because the
                        // flags are only 0 or 1, the value stays in 0..7.
                        val pickPickStd = 1 * isPickUpFromStoreAvailable or (2 * isSlottedDeliveryAvailable) or (4 * isExpressDeliveryAvailable)

//        1 = available           pickUpFromStore                                     default-PickupFromStore
//        2 = available           standardDelivery                                    default-StandardDelivery
//        3 = available           pickUpFromStore, standardDelivery                   default-StandardDelivery
//        4 = available           expressDelivery                                     default-ExpressDelivery
//        5 = available           pickUpFromStore, expressDelivery                    default-ExpressDelivery
//        6 = available           standardDelivery, expressDelivery                   default-ExpressDelivery
//        7 = available           pickUpFromStore, standardDelivery, expressDelivery  default-ExpressDelivery
                        when(pickPickStd){
                            // A mask of 0 (nothing available) matches no branch. In that case no
                            // slots are fetched and deliveryTypeInAction keeps its previous value.
                            1 -> {
                                checkoutViewModel.getCheckoutData(checkoutViewModel.pickupSlotLiveData, 4, slotsRequest)
                                deliveryTypeInAction = DeliveryType.PICKUP_FROM_STORE
                                onDeliveryTypeChange(deliveryTypeInAction)
                            }
                            2 -> {
                                checkoutViewModel.getCheckoutData(checkoutViewModel.slottedSlotLiveData, 3, slotsRequest)
                                deliveryTypeInAction = DeliveryType.STANDARD_DELIVERY
                                onDeliveryTypeChange(deliveryTypeInAction)
                            }
                            // In every multi-type branch, the default type's slots are requested
                            // first and the others follow.
                            3 -> {
                                checkoutViewModel.getCheckoutData(checkoutViewModel.slottedSlotLiveData, 3, slotsRequest)
                                checkoutViewModel.getCheckoutData(checkoutViewModel.pickupSlotLiveData, 4, slotsRequest)
                                deliveryTypeInAction = DeliveryType.STANDARD_DELIVERY
                                onDeliveryTypeChange(deliveryTypeInAction)
                            }
                            4 -> {
                                checkoutViewModel.getCheckoutData(checkoutViewModel.expressSlotLiveData, 2, slotsRequest)
                                deliveryTypeInAction = DeliveryType.EXPRESS_DELIVERY
                                onDeliveryTypeChange(deliveryTypeInAction)
                            }
                            5 -> {
                                checkoutViewModel.getCheckoutData(checkoutViewModel.expressSlotLiveData, 2, slotsRequest)
                                checkoutViewModel.getCheckoutData(checkoutViewModel.pickupSlotLiveData, 4, slotsRequest)
                                deliveryTypeInAction = DeliveryType.EXPRESS_DELIVERY
                                onDeliveryTypeChange(deliveryTypeInAction)
                            }
                            6 -> {
                                checkoutViewModel.getCheckoutData(checkoutViewModel.expressSlotLiveData, 2, slotsRequest)
                                checkoutViewModel.getCheckoutData(checkoutViewModel.slottedSlotLiveData, 3, slotsRequest)
                                deliveryTypeInAction = DeliveryType.EXPRESS_DELIVERY
                                onDeliveryTypeChange(deliveryTypeInAction)
                            }
                            7 -> {
                                checkoutViewModel.getCheckoutData(checkoutViewModel.expressSlotLiveData, 2, slotsRequest)
                                checkoutViewModel.getCheckoutData(checkoutViewModel.slottedSlotLiveData, 3, slotsRequest)
                                checkoutViewModel.getCheckoutData(checkoutViewModel.pickupSlotLiveData, 4, slotsRequest)
                                deliveryTypeInAction = DeliveryType.EXPRESS_DELIVERY
                                onDeliveryTypeChange(deliveryTypeInAction)
                            }
                        }

                        checkoutViewModel.getSmartPickData()
                    }
                    Status.ERROR -> {
                        checkoutViewModel.progressLiveData.postValue(false)
                        val activity = requireActivity()
                        // The match is case-insensitive. The extra event is sent only for the
                        // order-limit message, but the dialog is shown for every error. The !!
                        // requires the error to carry a message.
                        if (it.message?.contains("exceeded the limit", true) == true) {
                            checkoutViewModel.sendMaxOrderEvents(requireContext())
                        }
                        // The dialog receives the chosen address as well as the server message.
                        Helper.showMaxOrdersDialog(chosenAddress, activity, it.message!!)
                    }
                    Status.LOADING -> checkoutViewModel.progressLiveData.postValue(true)
                }
                // Clears the consumed result so it is not delivered again to a later observer, for
                // example after the view is recreated. The it?.let guard makes the null that this
                // posts a no-op.
                checkoutViewModel.checkoutResponseLiveData.postValue(null)
            }
        }

        checkoutViewModel.expressSlotLiveData.observe(viewLifecycleOwner) {
            it?.let {
                when (it.status) {
                    Status.ERROR -> {
                        // A null error message falls back to a generic text, both in the toast and
                        // in the retry label.
                        Toast.makeText(
                            requireContext(),
                            it.data?.expressDelivery?.errorIfNotMsg
                                ?: "Something went wrong", Toast.LENGTH_SHORT
                        ).show()
                        checkoutViewModel.shimmerSwitch(binding.deliveryExpress.slotShimmer, false)
                        binding.deliveryExpress.retryTv.text =
                            it.data?.expressDelivery?.errorIfNotMsg ?: "Something went wrong"
                        binding.deliveryExpress.slotLayout.visibility = View.VISIBLE
                    }
                    Status.LOADING -> {
                        binding.deliveryExpress.slotLayout.visibility = View.GONE
                    }
                    Status.SUCCESS -> {
                        // Replaces only the express section. The slotted and pickup data already
                        // merged into checkoutResponse stay as they are.
                        checkoutResponse.data.expressDelivery = it.data!!.expressDelivery
                        checkoutViewModel.shimmerSwitch(binding.deliveryExpress.slotShimmer, false)
                        // Express slots are redrawn only when express is the current type. The
                        // slotted and pickup handlers instead redraw their own section on every
                        // success.
                        if (deliveryTypeInAction == DeliveryType.EXPRESS_DELIVERY) {
                            setSlotLayout(deliveryTypeInAction)
                        }
                    }
                }
                // Clears the handled slot result so it is not replayed. The null posted here is
                // skipped by the it?.let guard.
                checkoutViewModel.expressSlotLiveData.postValue(null)
            }
        }

        checkoutViewModel.slottedSlotLiveData.observe(viewLifecycleOwner) {
            it?.let {
                when (it.status) {
                    Status.ERROR -> {
                        Toast.makeText(
                            requireContext(),
                            it.data?.standardDelivery?.errorIfNotMsg
                                ?: "Something went wrong", Toast.LENGTH_SHORT
                        ).show()
                        checkoutViewModel.shimmerSwitch(binding.deliverySlotted.slotShimmer, false)
                        binding.deliverySlotted.retryTv.text =
                            it.data?.standardDelivery?.errorIfNotMsg ?: "Something went wrong"
                        binding.deliverySlotted.slotError.visibility = View.VISIBLE
                    }
                    Status.LOADING -> {
                        // The shimmer shows only for the type currently selected. The error view
                        // is hidden for every load.
                        if (deliveryTypeInAction == DeliveryType.STANDARD_DELIVERY) {
                            checkoutViewModel.shimmerSwitch(binding.deliverySlotted.slotShimmer, true)
                        }
                        binding.deliverySlotted.slotError.visibility = View.GONE
                    }
                    Status.SUCCESS -> {
                        checkoutResponse.data.standardDelivery = it.data!!.standardDelivery
                        checkoutResponse.data.standardDelivery.message = it.data!!.standardDelivery.message
                        checkoutViewModel.shimmerSwitch(binding.deliverySlotted.slotShimmer, false)
                        setSlotLayout(DeliveryType.STANDARD_DELIVERY)
                        // Fires on every successful slotted load and reports the express and
                        // pickup flags as they stand at that moment.
                        checkoutViewModel.sendAvailabilityEvents(checkoutResponse.data.standardDelivery, isExpressDeliveryAvailable, isPickUpFromStoreAvailable, requireContext(), homeViewModel.getChosenAddress()?.addressId)
                    }
                }
                // Clears the handled slot result so it is not replayed. The null posted here is
                // skipped by the it?.let guard.
                checkoutViewModel.slottedSlotLiveData.postValue(null)
            }
        }

        checkoutViewModel.pickupSlotLiveData.observe(viewLifecycleOwner) {
            it?.let {
                when (it.status) {
                    Status.ERROR -> {
                        Toast.makeText(
                            requireContext(), it.data?.pickupFromStore?.errorIfNotMsg
                                ?: "Something went wrong", Toast.LENGTH_SHORT
                        ).show()
                        checkoutViewModel.shimmerSwitch(binding.deliveryPickup.slotShimmer, false)
                        binding.deliveryPickup.retryTv.text =
                            it.data?.pickupFromStore?.errorIfNotMsg ?: "Something went wrong"
                        binding.deliveryPickup.slotError.visibility = View.VISIBLE
                    }
                    Status.LOADING -> {
                        if (deliveryTypeInAction == DeliveryType.PICKUP_FROM_STORE) {
                            checkoutViewModel.shimmerSwitch(binding.deliveryPickup.slotShimmer, true)
                        }
                        binding.deliveryPickup.slotError.visibility = View.GONE
                    }
                    Status.SUCCESS -> {
                        // Replaces only the pickup section, leaving the express and slotted data
                        // already held.
                        checkoutResponse.data.pickupFromStore = it.data!!.pickupFromStore
                        checkoutResponse.data.pickupFromStore.message = it.data!!.pickupFromStore.message
                        checkoutViewModel.shimmerSwitch(binding.deliveryPickup.slotShimmer, false)
                        setSlotLayout(DeliveryType.PICKUP_FROM_STORE)
                    }
                }
                // Clears the handled slot result so it is not replayed. The null posted here is
                // skipped by the it?.let guard.
                checkoutViewModel.pickupSlotLiveData.postValue(null)
            }
        }

        checkoutViewModel.homeDeliveryBillDetailData.observe(viewLifecycleOwner) {
            it?.let {
                when {
                    it.success -> {

                        // Takes the value of the row titled exactly "Total", compared
                        // case-sensitively. If several rows match, the last one wins. If none
                        // matches, expressTotalAmount keeps its old value.
                        if (it.data?.expressTotal.isNullOrEmpty().not()) {
                            for (pos in 0 until (it.data?.expressTotal?.size ?: 0)) {
                                if (it.data?.expressTotal?.get(pos)?.title.equals("Total")) {
                                    expressTotalAmount = Helper.getTextWithRupeeSymbol(
                                        it.data?.expressTotal?.get(pos)?.value
                                    ).toString()
                                }
                            }
                        }
                        // Same rule as the express total: an exact "Total" title, last match wins,
                        // and the old value stays if nothing matches.
                        if (it.data?.slottedTotal.isNullOrEmpty().not()) {
                            for (pos in 0 until (it.data?.slottedTotal?.size ?: 0)) {
                                if (it.data?.slottedTotal?.get(pos)?.title.equals("Total")) {
                                    slottedTotalAmount = Helper.getTextWithRupeeSymbol(
                                        it.data?.slottedTotal?.get(pos)?.value
                                    ).toString()
                                }
                            }
                        }
                        // A successful bill triggers the availability request. It uses the same
                        // vendor, address and coupon fields as the slot requests.
                        checkoutViewModel.getCheckoutAvailableData(
                            CheckoutSlotsRequest(
                                prefs.getString(Constants.VENDOR_ID, "") ?: "",
                                chosenAddress?.addressId,
                                couponApplied?.couponId
                            )
                        )
                        // Runs after both totals have been refreshed above, so it sees the new
                        // express and slotted amounts.
                        setTotalOrderAmount()
                        billData = it.data
                        showBillDetailData(it.data)
                    }
                    else -> showBillDetailError(it.errorsAsSingleString)
                }
                // Clears the handled bill result so it is not replayed to a new observer.
                checkoutViewModel.homeDeliveryBillDetailData.postValue(null)
            }
        }

        checkoutViewModel.placeOrderLiveData.observe(viewLifecycleOwner, PlaceOrderObserver(this))

        // Going offline hides the delivery options, order details and bottom sheet and shows the
        // no-internet view. Reconnecting reverses this.
        connectionLiveData.observe(viewLifecycleOwner) {
            if (it.isConnected.not()) {
                binding.deliveryOptionLayout.visibility = View.GONE
                binding.orderDetailsLayout.visibility = View.GONE
                binding.bottomSheet.visibility = View.GONE
                binding.noInternetLayout.noInternetConnection.visibility = View.VISIBLE
            } else {
                binding.noInternetLayout.noInternetConnection.visibility = View.GONE
                binding.deliveryOptionLayout.visibility = View.VISIBLE
                binding.bottomSheet.visibility = View.VISIBLE
                binding.orderDetailsLayout.visibility = View.VISIBLE
            }
        }
    }

}
