package com.vallevik.ui.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.vallevik.R
import com.vallevik.databinding.PlaceOrderBinding
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.Status
import com.vallevik.retrofit.request.CheckoutSlotsRequest
import com.vallevik.retrofit.request.HomeDeliveryDetailRequest
import com.vallevik.retrofit.request.PlaceOrderRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.retrofit.response.CheckoutResponse.Slot
import com.vallevik.retrofit.response.HomeDeliveryDetailResponse
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.Total
import com.vallevik.ui.activities.CheckoutActivity
import com.vallevik.ui.adapters.BillDetailAdapter
import com.vallevik.ui.adapters.DeliverySlotDateAdapter
import com.vallevik.ui.adapters.DeliverySlotTimeAdapter
import com.vallevik.ui.fragments.dialogfragment.PaymentOptionDialog
import com.vallevik.ui.model.MkCashApplyModel
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.utilities.toDp
import com.vallevik.viewmodel.CheckoutViewModel
import com.vallevik.viewmodel.CheckoutViewModel.DeliveryType
import com.vallevik.viewmodel.HomePageViewModel
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Implements PaymentOptionDialog.PaymentModeListener so the payment dialog can report the chosen
 * mode through selectedPaymentMode, which goes on into placeOrder. The place-order click handler
 * also calls selectedPaymentMode directly when only one mode applies.
 */
class PlaceOrderFragment : BaseFragment(), PaymentOptionDialog.PaymentModeListener {
    companion object {
        /**
         * Takes no arguments. Everything the screen needs is read in init from the view models
         * shared with the activity.
         */
        fun newInstance() = PlaceOrderFragment()
    }

    /**
     * Set in onCreateView. init, observeData and every listener touch it, so none of them may run
     * before the view exists. It is internal so the helper classes in this package that receive
     * `this` can reach the views.
     */
    internal lateinit var binding: PlaceOrderBinding
    /**
     * This class only reads this adapter, and each read sits behind an isInitialized check. Until
     * it is set, bill list, wallet and total updates are skipped rather than failing.
     */
    internal lateinit var billDetailAdapter: BillDetailAdapter
    private var progressBar: CustomProgressBar? = null
    /**
     * Both view models are scoped to the hosting activity. Values written there by earlier
     * checkout screens (address, coupon, cart totals, note text) are what init copies into the
     * fields below.
     */
    internal val homeViewModel: HomePageViewModel by activityViewModels()
    internal val checkoutViewModel: CheckoutViewModel by activityViewModels()
    private lateinit var connectionLiveData: ConnectionLiveData
    private var listener_toolbar: ValleVikListener.setToolbarListener? = null
    /**
     * Holds the last successful bill detail payload so onDeliveryTypeChange can redraw the bill
     * for another delivery type without a new request.
     */
    internal var billData: HomeDeliveryDetailResponse.HomeDeliveryData? = null
    internal var couponApplied: AppliedCoupon? = null
    /**
     * Pickup bill rows taken from the cart summary. showBillDetailData rewrites this list every
     * time the pickup bill is shown, so each pass works on the list the previous pass produced.
     */
    private var pickupFromStoreChargesList: ArrayList<Total>? = null
    /**
     * Pickup total as text. setTotalOrderAmount treats an empty value as "0".
     */
    private var pickupFromStoreCharge = ""
    internal var chosenAddress: AddressListResponse.Address? = null
    /**
     * Availability flags that are either 0 or 1. They are reset and set on each checkout success
     * and combined into the pickPickStd bit value there; setSlotLayout and the analytics calls
     * also read them.
     */
    private var isSlottedDeliveryAvailable: Int = 0
    private var isExpressDeliveryAvailable: Int = 0
    private var isPickUpFromStoreAvailable: Int = 0
    //variables for payment
    internal var shoppingCartsubTotal = ""
    internal var productCount = ""
    /**
     * Distances are kept as strings. An empty value or "0" counts as unknown: checkServiceability
     * then asks the server again, and init falls back to the values saved in preferences.
     */
    internal var vendorDistance: String? = ""
    internal var customerDistance: String? = ""
    internal var orderComment = ""
    internal var productIds = ""
    internal var totalProductMRP = 0.0
    internal var totalOrderWeight = 0.0
    internal var discount = 0.0
    internal var productPrice = 0.0
    /**
     * The part of the wallet balance applied to the payable total. It stays null until
     * setTotalOrderAmount deducts something, and placeOrder copies it into wallet_amount when the
     * wallet is allowed.
     */
    internal var walletAmountUsed: Double? = null
    internal var walletMinCart: Double = 0.0
    /**
     * Starts true, so the wallet is applied by default. The adapter's wallet toggle changes it
     * through walletCheckListener. It gates the deduction in setTotalOrderAmount, wallet_amount in
     * placeOrder and the refresh in onActivityResult.
     */
    private var isWalletChecked = true
    internal var mkCashCheckoutText: String? = ""
    internal var mkCashCampaignId: String? = ""
    internal var walletOrderType = ""
    internal var mkCashOrderType: String? = ""
    internal val prefs = SharedPreferencesHelper.defaultPrefs()
    /**
     * Starts with an empty CheckoutData so the delivery sub-objects can be read before any reply
     * arrives. The checkout observer replaces data wholesale, and the slot observers then
     * overwrite expressDelivery, standardDelivery or pickupFromStore one at a time.
     */
    internal var checkoutResponse: CheckoutResponse = CheckoutResponse(CheckoutResponse.CheckoutData())
    /**
     * The delivery type the screen currently acts on. It selects the bill rows, the payable total,
     * the visible slot layout, the campaign match and the branch taken in placeOrder. Express is
     * the starting value until the availability reply picks a default.
     */
    internal var deliveryTypeInAction: CheckoutViewModel.DeliveryType = CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY
    //for slots
    private lateinit var slotTimeAdapterPickup: DeliverySlotTimeAdapter
    /**
     * Pickup and standard each have their own date and time adapter. Express has no slot adapters,
     * only layout managers on its lists.
     */
    private lateinit var slotTimeAdapterStandard: DeliverySlotTimeAdapter
    private lateinit var slotDateAdapterPickup: DeliverySlotDateAdapter
    private lateinit var slotDateAdapterStandard: DeliverySlotDateAdapter
    /**
     * These lists are cleared and refilled in place, then handed to the adapters through
     * notifyCompleteListDataChange.
     */
    private var slotDateListStandard = ArrayList<String>()
    private var slotTimeListStandard = ArrayList<CheckoutResponse.Slot>()
    private var slotDateListPickup = ArrayList<String>()
    private var slotTimeListPickup = ArrayList<CheckoutResponse.Slot>()
    /**
     * Built only when the availability reply succeeds. The slot retry listeners set in init read
     * it, so those retries rely on a checkout success having happened first.
     */
    private lateinit var slotsRequest: CheckoutSlotsRequest
    /**
     * Holds the date string reported by a date adapter. The pickup listener parses it as
     * "yyyy-MM-dd". Standard and pickup share this field, and no type change clears it.
     */
    private var selectedDateForDelivery = ""
    /**
     * Starts as an empty Slot, which the standard branch of the click handler rejects because
     * startTime is empty. It is set to null on every type change, date change and slot layout
     * rebuild, so a time has to be picked again after any of these.
     */
    private var selectedTimeForDelivery:CheckoutResponse.Slot? = CheckoutResponse.Slot()


    /**
     * Returns early when both distances are known and neither is "0". Otherwise it needs a chosen
     * address, and with no address nothing is requested. The reply arrives through
     * deliveryServiceabilityLiveData, whose observer stores both distances in the fields and in
     * preferences.
     */
    private fun checkServiceability(){
        //both distances are known, no need to check again
        if (!vendorDistance.isNullOrEmpty() && !customerDistance.isNullOrEmpty() && vendorDistance != "0" && customerDistance != "0")
        else{
            // The empty if-branch above is how the early return is expressed; everything that asks
            // the server lives in this else branch.
            val address = chosenAddress
            val latitude = address?.latitude
            val longitude = address?.longitude
            when{
                // The address-based check runs only when a coordinate is present and empty. A null
                // latitude makes `latitude?.isEmpty() == true` false, so an address with null
                // coordinates goes to the automatic check with those null values.
                address != null && (latitude?.isEmpty() == true || longitude?.isEmpty() == true) ->
                    checkoutViewModel.checkDeliveryServiceability(address)
                // Coordinates that are present and non-empty are sent as they are, for a
                // server-side distance lookup.
                address != null -> checkoutViewModel.checkDeliveryServiceabilityAutomatic(address.latitude,
                        address.longitude)
            }
        }
    }

    /**
     * Fires three independent requests whose results land in observers that observeData registers
     * right after this call. The wallet balance goes to walletAmountLiveData. The bill details go
     * to homeDeliveryBillDetailData, whose success in turn asks for delivery availability. The
     * consent state goes to consentLiveData.
     */
    private fun getData() {
        homeViewModel.getWalletAmount()

        // customerDistance here is the value init found (the view model or the preferences
        // fallback). A serviceability reply arriving later does not re-request the bill.
        val request = HomeDeliveryDetailRequest(Helper.deviceId, prefs.getString(Constants.VENDOR_ID, "")!!, customerDistance)
        checkoutViewModel.getHomeDeliveryBillDetail(request)
        // The reply only drives consentView visibility in observeData.
        checkoutViewModel.sendConsentRequest(false, "")
    }


    /**
     * Wallet balance used by setTotalOrderAmount. onActivityResult sets it to 0 after a return
     * from payment.
     */
    internal var walletAmount = 0.0
    /**
     * Request code that onActivityResult compares against to recognise the return from the payment
     * screen.
     */
    internal val PAYMENT_INITIATE = 999
    /**
     * Passed to the bill adapter, whose wallet toggle calls back here. The total is recomputed at
     * once, so the payable amount reflects the new choice.
     */
    internal val walletCheckListener = object : BillDetailAdapter.WalletCheckListener {
        override fun onCheckChange(isChecked: Boolean) {
            isWalletChecked = isChecked
            setTotalOrderAmount()
        }
    }
    /**
     * Both hold the "Total" row of the bill with the rupee symbol added. They are filled when bill
     * details arrive, and setTotalOrderAmount falls back to "0" while they are null.
     */
    private var expressTotalAmount: String? = null
    private var slottedTotalAmount: String? = null
    /**
     * The payable amount shown in the bill, with the wallet already taken off. The place-order
     * click reads it to skip payment selection when nothing is left to pay.
     */
    private var tempAmount: String = ""

    private var dateSelectedListenerPickup: DeliverySlotDateAdapter.DateSelectedListener = object :
        DeliverySlotDateAdapter.DateSelectedListener {
        // Converts both the chosen date and today's date to "dd MMM" text and passes them to
        // populatePickUpTimeSlots. Immediate pickup can then be offered only on the first date and
        // only when that date formats the same as today. A date that does not match "yyyy-MM-dd"
        // makes parse throw.
        override fun onDeliveryDateSelected(position: Int, date: String) {
            selectedDateForDelivery = date
            val preDateFormat = SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH)
            val postDateFormat = SimpleDateFormat("dd MMM",Locale.ENGLISH)
            val selectedForParsing = selectedDateForDelivery
            val parsedDate = preDateFormat.parse(selectedForParsing)!!
            // Only day and month are compared, so the same day of another year also counts as
            // today.
            val postDateToday = postDateFormat.format(Calendar.getInstance().time)
            val selectedPostForAdapter = postDateFormat.format(parsedDate)
            // Clears the time before the list is rebuilt, so a time picked for the previous date
            // cannot be submitted with the new one.
            selectedTimeForDelivery = null
            populatePickUpTimeSlots(position, postDateToday, selectedPostForAdapter)
        }
    }
    private var dateSelectedListenerStandard: DeliverySlotDateAdapter.DateSelectedListener = object :
        DeliverySlotDateAdapter.DateSelectedListener {
        // Rebuilds the time list for the chosen date position and then clears the selected time.
        // The user must pick a time again before the standard branch of the click handler accepts
        // the order.
        override fun onDeliveryDateSelected(position: Int, date: String) {
            selectedDateForDelivery = date
            populateStandardTimeSlots(position)
            selectedTimeForDelivery = null
        }
    }
    private var timeSelectedListenerStandard: DeliverySlotTimeAdapter.TimeSelectedListener = object :
        DeliverySlotTimeAdapter.TimeSelectedListener {
        // The adapter marks the tapped row, and the fragment keeps the clone() result as the time
        // sent with the order.
        override fun onDeliveryTimeSelected(position: Int, time: CheckoutResponse.Slot) {
            selectedTimeForDelivery = time.clone()
            slotTimeAdapterStandard.setSelectedTime(position)
        }
    }
    private var timeSelectedListenerPickUp: DeliverySlotTimeAdapter.TimeSelectedListener = object :
        DeliverySlotTimeAdapter.TimeSelectedListener {
        override fun onDeliveryTimeSelected(position: Int, time: CheckoutResponse.Slot) {
            selectedTimeForDelivery = time.clone()
            slotTimeAdapterPickup.setSelectedTime(position)
        }
    }


    /**
     * Handles the info icon in a bill row. It first logs a delivery tool-tip event using
     * deliveryTypeInAction, not the deliveryType argument. It then builds styled text in three
     * parts: a bold, coloured header; a smaller, lighter sub-header; and info lines shrunk to 0.8
     * size and prefixed with "- ". Short blank lines of reduced size separate the parts. A Balloon
     * tooltip is configured only when a sub-header or at least one info line exists.
     */
    internal val infoClicked = object : BillDetailAdapter.InfoClicked {
        override fun onInfoClicked(
            view: View, info: ArrayList<String>?,
            subHeader: String?, header: String?, orderType: String?, context: Context,
            vendorId: String?, deliveryType: CheckoutViewModel.DeliveryType
        ) {
            // Any type other than express or standard is labelled "pickup_delivery".
            val deliveryTypeStr =
                when (deliveryTypeInAction) {
                    CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY ->
                        "express_delivery"
                    CheckoutViewModel.DeliveryType.STANDARD_DELIVERY ->
                        "standard_delivery"
                    else ->
                        "pickup_delivery"
                }
            // orderType becomes the cart-value property and vendorId fills the distance property
            // of the event.
            sendDeliveryEvent(orderType, context, vendorId, deliveryTypeStr)
            val colorHeader = ContextCompat.getColor(view.context, R.color.text_regular)
            val colorBody = ContextCompat.getColor(view.context, R.color.text_regular_light)
            val colorString = ContextCompat.getColor(view.context, R.color.text_regular_too_light)
            // Spans are attached to index ranges of this builder. Each block records the current
            // length before appending, then spans exactly what it appended.
            val infoText = SpannableStringBuilder()
            var subHeadOrHeaderAdded = false
            if (!header.isNullOrBlank()) {
                //getting the indices of the text
                val startIndex = infoText.length
                // startIndex and endIndex are both read before the append, so the bold and colour
                // spans cover the same range. For example, a 4-character header gets both spans
                // over 0 to 4, and the following "\n\n" takes 4 to 6 at 0.4 size.
                val boldStyle = StyleSpan(Typeface.BOLD)
                val endIndex = infoText.length
                infoText.append(header)
                infoText.setSpan(boldStyle, endIndex, infoText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                infoText.setSpan(
                    ForegroundColorSpan(colorHeader),
                    startIndex,
                    infoText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The blank line after the header is shrunk to 40% height to act as a small gap.
                val smallBreakLineStart = infoText.length
                infoText.append("\n\n")
                infoText.setSpan(
                    RelativeSizeSpan(0.4F),
                    smallBreakLineStart,
                    infoText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // The sub-header uses the body colour at 0.8 size, followed by a blank line at 0.2
            // size.
            if (!subHeader.isNullOrBlank()) {
                val startIndex = infoText.length
                infoText.append(subHeader)
                infoText.setSpan(
                    RelativeSizeSpan(0.8F),
                    startIndex,
                    infoText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                infoText.setSpan(
                    ForegroundColorSpan(colorBody),
                    startIndex,
                    infoText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // This gap after the sub-header (0.2) is tighter than the one after the header
                // (0.4).
                val smallBreakLine = infoText.length
                infoText.append("\n\n")
                infoText.setSpan(
                    RelativeSizeSpan(0.2F),
                    smallBreakLine,
                    infoText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Only this branch sets the flag. A header with no sub-header and no info lines
                // therefore does not get the tooltip configured.
                subHeadOrHeaderAdded = true
            }
            // Builds the bullet list and evaluates to true when at least one line was added, or
            // false for a null or empty list.
            val anyInfoProvided: Boolean = if (!info.isNullOrEmpty()) {
                info.forEachIndexed { index, info ->
                    if (index == 0) {
                        // The first line has no leading newline; each later line starts with "\n"
                        // so the list has no blank line at its start.
                        val startIndexInner = infoText.length
                        infoText.append("- $info")
                        infoText.setSpan(
                            RelativeSizeSpan(0.8F),
                            startIndexInner,
                            infoText.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        val startIndexInner = infoText.length
                        infoText.append("\n- $info")
                        infoText.setSpan(
                            RelativeSizeSpan(0.8F),
                            startIndexInner,
                            infoText.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                true
            } else {
                false
            }
            // Pixel values derived from 15 dp, 10 dp and 20 dp for the padding, the arrow padding
            // and the corner radius of the tooltip.
            val padding16dp = Helper.convertDpToPixel(view.context, 15F).toInt()
            val padding6dp = Helper.convertDpToPixel(view.context, 10F).toInt()
            val textSize = Helper.convertSpToPixel(view.context, 16.0F)
            val bubbleCornerRadius = Helper.convertDpToPixel(view.context, 20F).toInt()
            // The tooltip is configured only when there is text to show; the text size is set in
            // sp directly rather than from textSize.
            if (subHeadOrHeaderAdded || anyInfoProvided) {
                val tooltip = Balloon.create(view)
                tooltip.text = infoText
                tooltip.backgroundColor = ContextCompat.getColor(view.context, R.color.white)
                tooltip.dismissWhenTouchOutside = true
                tooltip.cornerRadius = bubbleCornerRadius
                tooltip.setPadding(padding16dp, padding16dp, padding16dp, padding16dp)
                tooltip.setBorder(8.0F, Color.LTGRAY)
                tooltip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F)
                tooltip.setMargin(padding16dp)
                tooltip.setArrowPadding(padding6dp, padding6dp)
                tooltip.setArrowColor(colorString)
                tooltip.arrowOrientation = ArrowOrientation.TOP
                // Click handling on the tooltip is delegated to
                // PlaceOrderFragmentInfoTooltipDismissListener.
                tooltip.setOnBalloonClickListener(0, PlaceOrderFragmentInfoTooltipDismissListener)
                // Auto-dismiss after 5000 ms, that is 5 seconds.
                tooltip.autoDismissDuration = 5000L
            }
        }
    }

    // Reads the cart state from the home view model and wires the delivery, slot and order views.
    private fun init() {
        // These fields are copied once from the home view model. A later change there is not seen
        // by this fragment until the view is created again.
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
        // The LiveData value is cast to a nullable MkCashApplyModel, so a missing value leaves all
        // three fields null instead of failing.
        mkCashCheckoutText = (homeViewModel.mkCashModelLiveData.value as MkCashApplyModel?)?.checkoutText
        mkCashCampaignId = (homeViewModel.mkCashModelLiveData.value as MkCashApplyModel?)?.campaignId
        mkCashOrderType =
            (homeViewModel.mkCashModelLiveData.value as MkCashApplyModel?)?.getOrderToDeliveryType()
        // The three delivery cards start hidden. Pickup and slotted show shimmer placeholders
        // while express shows none, and the checkout success handler stops the shimmers and
        // reveals the cards.
        binding.deliveryPickup.deliveryLayout.visibility = View.GONE
        binding.deliverySlotted.deliveryLayout.visibility = View.GONE
        binding.deliveryExpress.deliveryLayout.visibility = View.GONE

        binding.deliveryPlaceholderPickup.visibility = View.VISIBLE
        binding.deliveryPlaceholderSlotted.visibility = View.VISIBLE
        binding.deliveryPlaceholderExpress.visibility = View.GONE
        binding.deliveryExpress.slotLayout.visibility = View.GONE

        binding.deliveryPlaceholderPickup.startShimmer()
        binding.deliveryPlaceholderSlotted.startShimmer()

        // The vendor distance falls back to preferences when empty or "0". The customer distance
        // falls back only when null or empty, so a "0" customer distance is kept and left for
        // checkServiceability to handle.
        if (vendorDistance.isNullOrEmpty() || vendorDistance == "0") {
            vendorDistance = prefs.getString(Constants.STORE_VENDOR_DISTANCE, "")
        }

        if (customerDistance.isNullOrEmpty()) {
            customerDistance = prefs.getString(Constants.STORE_CUSTOMER_DISTANCE, "")
        }

        // Runs after the preference fallback, so saved distances can make the network check
        // unnecessary.
        checkServiceability()
        // Both the error view and the retry button repeat the same bill request with the current
        // customerDistance.
        binding.billDetailError.setOnClickListener { v: View? ->
            val request = HomeDeliveryDetailRequest(
                Helper.deviceId, prefs.getString(Constants.VENDOR_ID, "")!!, customerDistance
            )
            checkoutViewModel.getHomeDeliveryBillDetail(request)
        }

        binding.retryBtn.setOnClickListener { v: View? ->
            val request = HomeDeliveryDetailRequest(
                Helper.deviceId, prefs.getString(Constants.VENDOR_ID, "")!!, customerDistance
            )
            checkoutViewModel.getHomeDeliveryBillDetail(request)
        }

        // Each slot retry repeats one type's slot request with the same number that the checkout
        // observer pairs with that live data: slotted 3, pickup 4, express 2. All retries reuse
        // slotsRequest.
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

        // The express retry views repeat the express request, whose observer shows slotLayout on
        // error rather than slotError.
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

        // Created here because observeData observes it, so init has to run before observeData.
        connectionLiveData = ConnectionLiveData(requireContext())
        checkoutViewModel.subTotalValue = shoppingCartsubTotal

        // The toolbar listener receives a new PlaceOrderFragment instance rather than this one,
        // together with the title.
        listener_toolbar?.onFragmentChangeToolbar(
            PlaceOrderFragment(), "Place Order"
        )

        // Each adapter receives its listener at construction, so date and time taps flow back into
        // the listeners declared above.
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

        // Express lists get layout managers too, even though no adapter is attached to them here.
        binding.deliveryExpress.deliveryDateRv.layoutManager =
            LinearLayoutManager(requireActivity())

        binding.deliveryPickup.deliveryTimeRv.layoutManager =
            LinearLayoutManager(requireActivity())

        binding.deliverySlotted.deliveryTimeRv.layoutManager =
            LinearLayoutManager(requireActivity())

        binding.deliveryExpress.deliveryTimeRv.layoutManager =
            LinearLayoutManager(requireActivity())

        binding.billDetailRv.layoutManager = LinearLayoutManager(requireActivity())

        // The bill area shows its loader until billDetailShimmerProgress reports a loaded or
        // failed state.
        showBillDetailLoader()

        // Checking one delivery radio unchecks the other two. Their listeners then fire with
        // isChecked false and do nothing. onDeliveryTypeChange sets the chosen radio to checked
        // again, which fires no second callback because it is already checked.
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

        // Pickup goes straight to placeOrder without a payment mode, so pickup skips the
        // zero-amount check and payment selection. Standard first needs a time and then a date.
        // Express goes directly to the zero-amount check and payment selection.
        binding.placeOrderButton.setOnClickListener { button: View? ->
            if (deliveryTypeInAction == CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE) {
                placeOrder(null)
                return@setOnClickListener
            } else if (deliveryTypeInAction == CheckoutViewModel.DeliveryType.STANDARD_DELIVERY) {
                // Each rejection re-enables the button itself, because placeOrder, which owns the
                // timed re-enable, is never reached.
                if (selectedTimeForDelivery == null || selectedTimeForDelivery!!.startTime.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        "Please select time for delivery",
                        Toast.LENGTH_SHORT
                    ).show()
                    checkoutViewModel.changePlaceOrderClickability(
                        true,
                        binding.placeOrderButton
                    )
                    return@setOnClickListener
                }

                // A date is normally present once the slot layout exists, but the check still
                // guards the request.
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
                // selection.
                val amt = tempAmount.substring(1).toIntOrNull()
                if (amt != null && amt == 0) {
                    placeOrder(null)
                    return@setOnClickListener
                }
            }

            // If both cash on delivery and prepaid are offered, the dialog asks the user and calls
            // selectedPaymentMode back. If only one is offered, it is used directly. If neither is
            // offered, basicSetting.isPrepaidDefault decides, and that choice is also logged with
            // the number 2 for prepaid or 1 for cod.
            if ((checkoutResponse.data as CheckoutResponse.CheckoutData).paymentModes?.codAvailable == true && (checkoutResponse.data as CheckoutResponse.CheckoutData).paymentModes?.isPaymentAvailable == true) {
                val paymentOptionDialog = PaymentOptionDialog(
                    checkoutViewModel,
                    (checkoutResponse.data as CheckoutResponse.CheckoutData).paymentModes,
                    prefs,
                    productCount,
                    productPrice,
                    this
                )
                // Shown with the child fragment manager so the dialog belongs to this fragment.
                paymentOptionDialog.show(childFragmentManager, "PaymentOptionDialog")
            } else if ((checkoutResponse.data as CheckoutResponse.CheckoutData).paymentModes?.codAvailable == true) {
                selectedPaymentMode("cod")
            } else if ((checkoutResponse.data as CheckoutResponse.CheckoutData).paymentModes?.isPaymentAvailable == true) {
                selectedPaymentMode("prepaid")
            } else if (Helper.basicSetting.isPrepaidDefault) {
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
        // A tap on a whole card does the same as its radio. On a card that was not selected,
        // onDeliveryTypeChange then checks that radio, whose listener calls onDeliveryTypeChange a
        // second time.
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

    // Observe data coming from ViewModel
    private fun observeData() {
        // A failed or null reply is ignored. On success the distances are also saved to
        // preferences, which is what the fallback in init reads on the next visit.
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

        // Smart pick data is requested at the end of each checkout success and handled by
        // PlaceOrderFragmentSmartPickObserver.
        checkoutViewModel.smartPickLiveData.observe(viewLifecycleOwner, PlaceOrderFragmentSmartPickObserver(this))

        // Only a successful reply changes consentView: it is hidden when is_added() is true and
        // shown otherwise. A failure leaves it as it was.
        checkoutViewModel.consentLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null && response.success) {
                if (response.is_added()) {
                    binding.consentView.visibility = View.GONE
                } else {
                    binding.consentView.visibility = View.VISIBLE
                }
            }
        }

        // Registers only when the LiveData has no active observer yet. A recreated view whose
        // earlier observer is still active does not get a second one. Any state other than the
        // three handled constants is ignored.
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

        // The wallet balance is handled by PlaceOrderFragmentTransactionObserver.
        homeViewModel.walletAmountLiveData.observe(
            viewLifecycleOwner,
            PlaceOrderFragmentTransactionObserver(this)
        )

        // Availability reply. Loading and error only toggle progress; error also shows the
        // max-order dialog. Success reveals the cards and records availability, then fetches slots
        // for the available types and picks the default type. Each handled value is replaced with
        // null afterwards, and the null is skipped by `it?.let`, so a value is not handled twice
        // when the observer is registered again.
        checkoutViewModel.checkoutResponseLiveData.observe(viewLifecycleOwner) {
            it?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        checkoutViewModel.progressLiveData.postValue(false)
                        binding.deliveryExpress.deliveryImg.setImageResource(R.drawable.ic_express_delivery)
                        binding.deliveryPickup.deliveryImg.setImageResource(R.drawable.ic_store_pickup)
                        binding.deliverySlotted.deliveryImg.setImageResource(R.drawable.ic_slotted_delivery)
                        binding.deliveryPlaceholderPickup.visibility = View.GONE
                        binding.deliveryPlaceholderSlotted.visibility = View.GONE
                        binding.deliveryPlaceholderExpress.visibility = View.GONE
                        binding.deliveryPlaceholderPickup.stopShimmer()
                        binding.deliveryPlaceholderSlotted.stopShimmer()
                        binding.deliveryPlaceholderExpress.stopShimmer()
                        binding.deliveryPickup.deliveryLayout.visibility = View.VISIBLE
                        binding.deliverySlotted.deliveryLayout.visibility = View.VISIBLE
                        binding.deliveryExpress.deliveryLayout.visibility = View.VISIBLE
                        // The whole data object is replaced here, so any slot data merged in by
                        // earlier slot replies is discarded until the slot requests below refill
                        // it.
                        checkoutResponse.data = it.data!!
                        Log.e("response", checkoutResponse.data.expressDelivery.isExpressAvailable.toString())
                        setDeliveryTypeTitle(checkoutResponse)
                        // The request reused by every slot fetch and slot retry. The vendor id
                        // falls back to "" when missing in preferences.
                        slotsRequest = CheckoutSlotsRequest(
                            prefs.getString(Constants.VENDOR_ID, "") ?: "",
                            chosenAddress?.addressId,
                            couponApplied?.couponId
                        )

                        // Reset before re-evaluation so an option that was available in an earlier
                        // reply does not stay enabled.
                        isExpressDeliveryAvailable = 0
                        isSlottedDeliveryAvailable = 0
                        isPickUpFromStoreAvailable = 0
                        if (checkoutResponse.data.expressDelivery.isExpressAvailable == true) {
                            isExpressDeliveryAvailable = 1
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

                        // Pickup adds 1, slotted 2 and express 4, giving a value from 0 to 7. For
                        // example, pickup and express available but slotted not gives 1 or 4 = 5.
                        val pickPickStd = 1 * isPickUpFromStoreAvailable or (2 * isSlottedDeliveryAvailable) or (4 * isExpressDeliveryAvailable)

//        1 = available           pickUpFromStore                                     default-PickupFromStore
//        2 = available           standardDelivery                                    default-StandardDelivery
//        3 = available           pickUpFromStore, standardDelivery                   default-StandardDelivery
//        4 = available           expressDelivery                                     default-ExpressDelivery
//        5 = available           pickUpFromStore, expressDelivery                    default-ExpressDelivery
//        6 = available           standardDelivery, expressDelivery                   default-ExpressDelivery
//        7 = available           pickUpFromStore, standardDelivery, expressDelivery  default-ExpressDelivery
                        when(pickPickStd){
                            // Each branch fetches slots for every available type, using the same
                            // number per type as the retry listeners, and then switches to the
                            // default type. A value of 0 matches no branch, so no slots are
                            // fetched and the type is left unchanged.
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
                            // The standard request is sent before the pickup request; both replies
                            // arrive in their own observers.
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

                        // Asked for after the delivery setup, for the smart pick observer.
                        checkoutViewModel.getSmartPickData()
                    }
                    // The text "exceeded the limit" is matched ignoring case to send a max-order
                    // event. The dialog is shown for every error, and it expects a non-null
                    // message.
                    Status.ERROR -> {
                        checkoutViewModel.progressLiveData.postValue(false)
                        val activity = requireActivity()
                        if (it.message?.contains("exceeded the limit", true) == true) {
                            checkoutViewModel.sendMaxOrderEvents(requireContext())
                        }
                        Helper.showMaxOrdersDialog(chosenAddress, activity, it.message!!)
                    }
                    Status.LOADING -> checkoutViewModel.progressLiveData.postValue(true)
                }
                // Consumed, so the same reply is not handled again by a later observer
                // registration.
                checkoutViewModel.checkoutResponseLiveData.postValue(null)
            }
        }

        // Express slot reply. An error toasts the server message, or "Something went wrong", and
        // shows the express slot layout with that text for retry. Loading hides it. Success merges
        // the express data.
        checkoutViewModel.expressSlotLiveData.observe(viewLifecycleOwner) {
            it?.let {
                when (it.status) {
                    Status.ERROR -> {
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
                        // Only the express part of the reply is copied into the shared
                        // checkoutResponse.
                        checkoutResponse.data.expressDelivery = it.data!!.expressDelivery
                        checkoutViewModel.shimmerSwitch(binding.deliveryExpress.slotShimmer, false)
                        // The express subtitle is refreshed only while express is the chosen type.
                        if (deliveryTypeInAction == DeliveryType.EXPRESS_DELIVERY) {
                            setSlotLayout(deliveryTypeInAction)
                        }
                    }
                }
                checkoutViewModel.expressSlotLiveData.postValue(null)
            }
        }

        // Standard slot reply. Loading shows the shimmer only while standard is chosen and hides
        // the error view. An error shows the message in the retry view.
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
                        if (deliveryTypeInAction == DeliveryType.STANDARD_DELIVERY) {
                            checkoutViewModel.shimmerSwitch(binding.deliverySlotted.slotShimmer, true)
                        }
                        binding.deliverySlotted.slotError.visibility = View.GONE
                    }
                    Status.SUCCESS -> {
                        // The whole standardDelivery object is replaced, so its message comes from
                        // the new reply.
                        checkoutResponse.data.standardDelivery = it.data!!.standardDelivery
                        checkoutResponse.data.standardDelivery.message = it.data!!.standardDelivery.message
                        checkoutViewModel.shimmerSwitch(binding.deliverySlotted.slotShimmer, false)
                        // The standard slot layout is rebuilt on every success, even when another
                        // type is chosen. When the reply has no dates, setSlotLayout also switches
                        // the delivery type.
                        setSlotLayout(DeliveryType.STANDARD_DELIVERY)
                        // The availability event is sent with the current express and pickup flags
                        // and the chosen address id from the home view model.
                        checkoutViewModel.sendAvailabilityEvents(checkoutResponse.data.standardDelivery, isExpressDeliveryAvailable, isPickUpFromStoreAvailable, requireContext(), homeViewModel.chosenAddress?.addressId)
                    }
                }
                checkoutViewModel.slottedSlotLiveData.postValue(null)
            }
        }

        // Pickup slot reply, with the same loading, error and success handling as standard, minus
        // the availability event.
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
                        // Replacing pickupFromStore also brings in immediatePickupStatus, which
                        // populatePickUpTimeSlots reads.
                        checkoutResponse.data.pickupFromStore = it.data!!.pickupFromStore
                        checkoutResponse.data.pickupFromStore.message = it.data!!.pickupFromStore.message
                        checkoutViewModel.shimmerSwitch(binding.deliveryPickup.slotShimmer, false)
                        setSlotLayout(DeliveryType.PICKUP_FROM_STORE)
                    }
                }
                checkoutViewModel.pickupSlotLiveData.postValue(null)
            }
        }

        // Bill detail reply. On success the totals are extracted, availability is requested, the
        // payable amount is recomputed and the bill list is redrawn. On failure the error view
        // shows the joined error messages.
        checkoutViewModel.homeDeliveryBillDetailData.observe(viewLifecycleOwner) {
            it?.let {
                when {
                    it.success -> {

                        // Scans for the row whose title equals "Total" exactly, case-sensitively;
                        // if several rows match, the last one wins. For example, a row with value
                        // "1250" becomes the rupee symbol followed by "1250".
                        if (it.data?.expressTotal.isNullOrEmpty().not()) {
                            for (pos in 0 until (it.data?.expressTotal?.size ?: 0)) {
                                if (it.data?.expressTotal?.get(pos)?.title.equals("Total")) {
                                    expressTotalAmount = Helper.getTextWithRupeeSymbol(
                                        it.data?.expressTotal?.get(pos)?.value
                                    ).toString()
                                }
                            }
                        }
                        if (it.data?.slottedTotal.isNullOrEmpty().not()) {
                            for (pos in 0 until (it.data?.slottedTotal?.size ?: 0)) {
                                if (it.data?.slottedTotal?.get(pos)?.title.equals("Total")) {
                                    slottedTotalAmount = Helper.getTextWithRupeeSymbol(
                                        it.data?.slottedTotal?.get(pos)?.value
                                    ).toString()
                                }
                            }
                        }
                        // Availability is requested only after a successful bill reply, so the
                        // delivery cards and slots depend on the bill loading first.
                        checkoutViewModel.getCheckoutAvailableData(
                            CheckoutSlotsRequest(
                                prefs.getString(Constants.VENDOR_ID, "") ?: "",
                                chosenAddress?.addressId,
                                couponApplied?.couponId
                            )
                        )
                        // Runs after both totals are stored so the payable amount uses them;
                        // billData is then saved for later redraws.
                        setTotalOrderAmount()
                        billData = it.data
                        showBillDetailData(it.data)
                    }
                    else -> showBillDetailError(it.errorsAsSingleString)
                }
                // Consumed so a re-registered observer does not handle the same bill again.
                checkoutViewModel.homeDeliveryBillDetailData.postValue(null)
            }
        }

        // Replies to non-prepaid orders go to PlaceOrderFragmentCodOrderObserver.
        checkoutViewModel.placeOrderLiveData.observe(viewLifecycleOwner, PlaceOrderFragmentCodOrderObserver(this))

        // With no connection the delivery options, order details and bottom sheet are hidden and
        // the no-internet view is shown; reconnecting reverses this.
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


    /**
     * Every type switch recomputes the payable total, redraws the bill, re-evaluates the campaign
     * banner and clears the time. It then logs the choice, shows only the chosen type's slot area
     * and checks its radio.
     */
    private fun onDeliveryTypeChange(type: CheckoutViewModel.DeliveryType) {
        setTotalOrderAmount()
        // The redraw uses the stored billData, so it works without a new request.
        showBillDetailData(billData)
        showMkDeliveryTypeCampaign()
        // The standard and pickup branches below may restore a time the adapter still holds, so
        // returning to a type keeps the slot picked earlier.
        selectedTimeForDelivery = null
        // The bottom padding is 80 dp for slot types; the express branch raises it to 120 dp and
        // scrolls with fullScroll.
        binding.nestedScroll.setPaddingRelative(
            0,
            0,
            0,
            80.toDp(requireContext())
        )
        // The bottom sheet with the place-order button is shown on every type change.
        Helper.showButton(binding.bottomSheet, true)
        checkoutViewModel.logDeliveryOptionSelected(
            requireContext(),
            checkoutResponse,
            isExpressDeliveryAvailable,
            isPickUpFromStoreAvailable,
            type,
            productPrice,
            productCount
        )
        // The when covers the three DeliveryType values handled throughout this class.
        when (type) {
            CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY -> {
                binding.deliveryExpress.slotLayout.isVisible = false
                binding.deliveryPickup.slotLayout.isVisible = false
                binding.deliveryPickup.slotShimmer.isVisible = false
                binding.deliveryPickup.slotError.isVisible = false
                binding.deliverySlotted.slotLayout.isVisible = false
                binding.deliverySlotted.slotShimmer.isVisible = false
                binding.deliverySlotted.slotError.isVisible = false
                binding.deliveryExpress.deliveryItemRb.isChecked = true
                // Checking the radio here is what fires its listener when the switch came from a
                // card tap or from setSlotLayout rather than from the radio itself.
                binding.nestedScroll.setPaddingRelative(
                    0,
                    0,
                    0,
                    120.toDp(requireContext())
                )
                binding.nestedScroll.fullScroll(130)

            }

            CheckoutViewModel.DeliveryType.STANDARD_DELIVERY -> {
                // getSelectedTime() gives the time the adapter still marks, which becomes the
                // order time again.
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

            CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE -> {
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
        // PlaceOrderFragmentPrepaidPaymentLauncher is run with the fragment's context, and only
        // while the fragment is added; otherwise the prepaid order is dropped without notice.
        checkIfFragmentAttached(PlaceOrderFragmentPrepaidPaymentLauncher(this, storeOrderRequest))
    }



    /**
     * Builds and sends the order for the current delivery type. paymentMode is null for the pickup
     * and zero-amount paths, "cod" or "prepaid" from the payment choice. Each validation failure
     * shows a toast or dialog and re-enables the button.
     */
    private fun placeOrder(paymentMode: String?) {
        checkoutViewModel.changePlaceOrderClickability(
            false,
            binding.placeOrderButton
        )

        // The button is disabled and then re-enabled after 500 ms on the calling thread's looper,
        // whatever the outcome. This blocks rapid double taps without waiting for the server.
        Handler().postDelayed({
            checkoutViewModel.changePlaceOrderClickability(
                true,
                binding.placeOrderButton
            )
        }, 500)

        // Weight rule for express and standard: the order passes when its weight is at most
        // maxOrderWeight. When it is over and the configured maximum is positive, the weight
        // dialog names that maximum. When the maximum is 0 or less, a 25 kg limit applies instead.
        // For example, max 0 and weight 22 fails the first check, but passes the 25 kg check.
        val maxOrderWeight = Helper.basicSetting.maxOrderWeight
        val slotSelected = selectedTimeForDelivery
        val addressId = chosenAddress?.addressId
        // Copied from the availability reply into every request, whatever the type.
        val isSelfShip = checkoutResponse.data.hasSelfShip

        when (deliveryTypeInAction) {
            DeliveryType.EXPRESS_DELIVERY -> {
                // Express needs at least one rider. Otherwise the unavailable text from
                // preferences is shown, with the string resource as its default.
                if (checkoutResponse.data.expressDelivery.ridersAvailable > 0) {
                    // A weight equal to the maximum is accepted.
                    if (totalOrderWeight <= (maxOrderWeight)) {
                        val placeOrderRequest = PlaceOrderRequest().apply {
                            campaignId =
                                checkoutViewModel.mkApplicableCampaignId
                            this.addressId = addressId
                            deviceId =
                                Helper.deviceId
                            selfShip =
                                isSelfShip
                            shippingMethod =
                                checkoutResponse.data.expressDelivery.methodName
                            // Express orders carry empty slot id, arranged time and slot date
                            // because no slot is chosen.
                            slotId = ""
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
                        // showMkCashWallet approves it for this subtotal (parsed with
                        // toDoubleOrNull), delivery type and mkCashApplicable. A null walletAmountUsed
                        // is sent as null.
                        if (isWalletChecked) {
                            if (checkoutViewModel.showMkCashWallet(
                                    checkoutViewModel.subTotalValue.toDoubleOrNull(),
                                    deliveryTypeInAction,
                                    checkoutViewModel.mkCashApplicable
                                )
                            ) {
                                placeOrderRequest.wallet_amount = walletAmountUsed
                            }
                        }
                        // payment_code is set only when a mode was given. A prepaid order goes to
                        // the payment launcher. Any other order goes to the view model, whose
                        // result reaches PlaceOrderFragmentCodOrderObserver.
                        if (paymentMode != null) {
                            placeOrderRequest.payment_code = paymentMode
                        }

                        if (paymentMode == "prepaid") {
                            openPaymentActivity(placeOrderRequest)
                        } else {
                            checkoutViewModel.placeOrder(placeOrderRequest)
                        }
                    } else {
                        // A positive maximum that is exceeded ends here with the dialog, without
                        // trying the 25 kg rule.
                        if (maxOrderWeight > 0) {
                            checkoutViewModel.promptWeightDialog(
                                requireActivity(),
                                "Oops! Your total order weight has exceeded ${Helper.basicSetting.maxOrderWeight} Kg. Consider removing few items from the cart and proceed purchasing the balance items in a separate order."
                            )
                        } else {
                            // No maximum weight configured: fall back to a 25 kg limit
                            if (totalOrderWeight <= 25) {
                                // This request carries the same fields as the first express
                                // request. The distances and comment are set after the wallet step
                                // instead of inside apply.
                                val placeOrderRequest = PlaceOrderRequest().apply {
                                    campaignId =
                                        checkoutViewModel.mkApplicableCampaignId
                                    this.addressId = addressId
                                    deviceId =
                                        Helper.deviceId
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
                                            checkoutViewModel.subTotalValue.toDoubleOrNull(),
                                            deliveryTypeInAction,
                                            checkoutViewModel.mkCashApplicable
                                        )
                                    ) {
                                        placeOrderRequest.wallet_amount = walletAmountUsed
                                    }
                                }
                                // Assigned outside apply, so these refer to the fragment's own
                                // properties.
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
                    // The toast text comes from preferences under this key, falling back to the
                    // string resource.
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
            // Standard needs at least one slot date from the server, a selected slot with a start
            // time and a selected date. A null slot or a missing time or date ends here with no
            // message, and the delayed re-enable restores the button.
            DeliveryType.STANDARD_DELIVERY -> {
                if (checkoutResponse.data.standardDelivery.deliverySlots.size > 0) {
                    // Read from the snapshot taken at the start, so a slot change during this call
                    // does not affect the request.
                    if (slotSelected != null) {
                        if (slotSelected.startTime.isNotEmpty() &&
                            selectedDateForDelivery.isNotEmpty()
                        ) {
                            if (totalOrderWeight <= (maxOrderWeight)) {
                                val placeOrderRequest = PlaceOrderRequest().apply {
                                    campaignId =
                                        checkoutViewModel.mkApplicableCampaignId
                                    this.addressId = addressId
                                    deviceId =
                                        Helper.deviceId
                                    selfShip =
                                        isSelfShip
                                    shippingMethod =
                                        checkoutResponse.data.standardDelivery.methodName
                                    // The slot ids and arranged time come from the chosen slot,
                                    // and slotDate from the chosen date string.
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
                                            checkoutViewModel.subTotalValue.toDoubleOrNull(),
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
                                // Same weight rule as express, with the standard method name and
                                // slot fields.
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
                                                Helper.deviceId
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
                                                    checkoutViewModel.subTotalValue.toDoubleOrNull(),
                                                    deliveryTypeInAction,
                                                    checkoutViewModel.mkCashApplicable
                                                )
                                            ) {
                                                placeOrderRequest.wallet_amount = walletAmountUsed
                                            }
                                        }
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

            // Pickup orders are always sent through the view model's placeOrder. They carry no
            // payment_code and are never sent to the prepaid launcher, and no weight limit
            // applies.
            DeliveryType.PICKUP_FROM_STORE -> {
                if (slotSelected != null) {
                    // "Immediate Pickup" marks the slot that populatePickUpTimeSlots inserts. It
                    // is accepted even when the server returned no pickup dates, as long as a date
                    // was chosen.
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
                            val placeOrderRequest = PlaceOrderRequest().apply {
                                campaignId =
                                    checkoutViewModel.mkApplicableCampaignId
                                this.addressId = addressId
                                deviceId =
                                    Helper.deviceId
                                selfShip =
                                    isSelfShip
                                shippingMethod =
                                    checkoutResponse.data.pickupFromStore.methodName
                                // The inserted slot has no regular slot id, so slotId is empty and
                                // the arranged time is the fixed text; slotIdNew comes from the
                                // inserted Slot as built.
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
                                        checkoutViewModel.subTotalValue.toDoubleOrNull(),
                                        deliveryTypeInAction,
                                        checkoutViewModel.mkCashApplicable
                                    )
                                ) {
                                    placeOrderRequest.wallet_amount = walletAmountUsed
                                }
                            }
                            // Sent directly, with the wallet amount when allowed.
                            checkoutViewModel.placeOrder(placeOrderRequest)
                        }
                    } else {
                        // A regular pickup slot needs server dates and a chosen date; otherwise a
                        // toast explains which is missing.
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
                                        Helper.deviceId
                                    selfShip =
                                        isSelfShip
                                    shippingMethod =
                                        checkoutResponse.data.pickupFromStore.methodName
                                    // Unlike the immediate case, a regular pickup carries the
                                    // slot's id and arranged time.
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
                                            checkoutViewModel.subTotalValue.toDoubleOrNull(),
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

                                // The distances and comment are assigned just above, before
                                // sending.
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
                    // No time chosen for pickup; the user is asked to select one.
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
        // Logs the date and time that were current for this attempt, whichever branch ran.
        Log.d(
            "TAG",
            "Date: $selectedDateForDelivery\nTime: ${selectedTimeForDelivery?.startTime}"
        )
    }


    /**
     * Rebuilds the pickup times for the date at position. The deliveryType and isChecked arguments
     * carry today's and the selected date as "dd MMM" text, and an immediate pickup entry goes
     * first only on the first date. A position beyond the server's date list makes get throw.
     */
    private fun populatePickUpTimeSlots(position: Int, deliveryType: String, isChecked: String) {
        slotTimeListPickup.clear()
        // Immediate pickup needs position 0, immediatePickupStatus exactly "1" and the selected
        // date equal to today. For example, today and the selected date both giving "05 Mar" pass,
        // while tomorrow does not.
        if (position == 0) {
            if (checkoutResponse.data.pickupFromStore.immediatePickupStatus == "1" && deliveryType == isChecked) {
                val slot = Slot()
                slot.startTime = "Immediate Pickup"
                slotTimeListPickup.add(slot)
            }
        }
        // The server's times for that date follow any inserted entry.
        slotTimeListPickup.addAll((checkoutResponse.data.pickupFromStore.deliverySlots.get(position)).timeList)
        slotTimeAdapterPickup.notifyCompleteListDataChange(slotTimeListPickup)
        // -1 clears the highlighted row, matching the selectedTimeForDelivery reset done by the
        // date listener.
        slotTimeAdapterPickup.setSelectedPosition(-1)
    }

    /**
     * Rebuilds the standard times for the date at position and clears the highlighted row. As with
     * pickup, the position must be within the server's date list.
     */
    private fun populateStandardTimeSlots(position: Int) {
        slotTimeListStandard.clear()
        slotTimeListStandard.addAll((checkoutResponse.data.standardDelivery.deliverySlots.get(position)).timeList)
        Log.d("hashcode", slotTimeAdapterStandard.hashCode().toString())
        slotTimeAdapterStandard.notifyCompleteListDataChange(slotTimeListStandard)
        slotTimeAdapterStandard.setSelectedPosition(-1)
    }

    /*
    If both a coupon and a discount rule with the same absolute value are present,
    drop the discount rule so the same amount isn't shown twice
    */
    private fun removeExtraJson(totalList: ArrayList<Total>?): ArrayList<Total>? {
        // Walks the list once, keeping the last index of each code. Codes are compared ignoring
        // case.
        var position = 0
        var couponValuePosition = -1;
        var discountValuePosition = -1;
        if (totalList != null && !totalList.isEmpty()) {
            // A null or empty list is returned as given.
            for (total in totalList) {
                if (total.code.equals("coupon", true)) {
                    couponValuePosition = position
                } else if (total.code.equals("discount_rules", true)) {
                    discountValuePosition = position
                }
                position++;
            }
            // The values are compared as absolute floats, so a coupon of "-50" and a discount of
            // "50" count as equal. A value that is not numeric makes toFloat throw.
            if (couponValuePosition >= 0 && discountValuePosition >= 0) {
                if ((Math.abs(totalList.get(couponValuePosition).value.toFloat())
                            ==
                                Math.abs(
                                    totalList.get(discountValuePosition).value.toFloat()
                                )
                            )
                ) {
                    // Removes the discount row from the list passed in, changing it in place. The
                    // bill lists held in billData lose that row for good, so later calls find
                    // nothing more to remove.
                    totalList.removeAt(discountValuePosition);
                }
            }
        }
        // Returns the same list object it received.
        return totalList;

    }

    /**
     * Sends one tool-tip event to two analytics targets: the common property set through
     * Helper.addMoEngageEvent, and the common bundle through Firebase. Both carry location, login
     * state, cart value, store status, delivery type and the distance argument.
     */
    private fun sendDeliveryEvent(
        value: String?,
        context: Context,
        distance: String?,
        deliveryType: String
    ) {
        val eventProps = Helper.commonProperties
        val eventBundle = Helper.commonBundle

        // The saved delivery location is stored as JSON and read back into LatLngAndArea with
        // Gson.
        val latLonArea = prefs.getString(Constants.DELIVERY_LOCATION_NAME, "")
        val latLongObject = Gson().fromJson(latLonArea, LatLngAndArea::class.java)

        eventProps.addAttribute("User_latlong", latLongObject)
        eventProps.addAttribute("Screen Name", "Checkout Page")
        eventProps.addAttribute("Login Status", Helper.customer.auth_token.length > 0)
        eventProps.addAttribute("Total Cart Value", value)
        // The store-status preference defaults to true, which reports "open".
        eventProps.addAttribute(
            "Store Status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        eventProps.addAttribute("Delivery Type", deliveryType)
        eventProps.addAttribute("Shopper Distance", distance)

        eventBundle.putString("User_latlong", latLongObject.latLng)
        eventBundle.putString("Screen Name", "Shopping Cart Page")
        eventBundle.putString("Login Status", (Helper.customer.auth_token.length > 0).toString())
        eventBundle.putString("Total Cart Value", value)
        eventBundle.putString("Store status", if (prefs.getBoolean(
                Constants.MOENGAGE_STORE_STATUS,
                true
            )
        ) "open" else "close"
        )

        eventBundle.putString("Delivery Type", deliveryType)
        eventBundle.putString("Shopper Distance", distance)

        // The Firebase event name uses underscores; the other analytics event uses spaces.
        Helper.sendFirebaseEvent("Delivery_tool_tip", eventBundle)
        Helper.addMoEngageEvent(context, "Delivery tool tip", eventProps)
    }

    /**
     * Replaces each card's title only when the server sent a non-empty one. A null subtitle then
     * falls back to a fixed text for that card, and cards without a title keep their layout texts.
     */
    private fun setDeliveryTypeTitle(checkoutResponse: CheckoutResponse) {

        // The null check comes first, so the `!!` on length runs only for a non-null title.
        if (checkoutResponse.data.pickupFromStore.pickupTitle != null && checkoutResponse.data.pickupFromStore.pickupTitle?.length!! > 0) {
            binding.deliveryPickup.deliveryText.text =
                checkoutResponse.data.pickupFromStore.pickupTitle
            binding.deliveryPickup.deliverySubText.text =
                checkoutResponse.data.pickupFromStore.subtitle ?: "Order now and collect it from the store"
        }

        if (checkoutResponse.data.standardDelivery.standardTitle != null && checkoutResponse.data.standardDelivery.standardTitle?.length!! > 0) {
            binding.deliverySlotted.deliveryText.text =
                checkoutResponse.data.standardDelivery.standardTitle
            binding.deliverySlotted.deliverySubText.text =
                checkoutResponse.data.standardDelivery.subtitle ?: "Get home delivery at your preferred time slot"
        }

        if (checkoutResponse.data.expressDelivery.expressTitle != null && checkoutResponse.data.expressDelivery.expressTitle?.length!! > 0) {
            binding.deliveryExpress.deliveryText.text =
                checkoutResponse.data.expressDelivery.expressTitle
            binding.deliveryExpress.deliverySubText.text =
                checkoutResponse.data.expressDelivery.subtitle ?: "Get home delivery within 2 hours"
        }

    }

    /**
     * Sets the dummy view's height to finalHeight converted with toDp.
     */
    private fun setDummyParams(finalHeight: Int) {
        binding.dummy.layoutParams = binding.dummy.layoutParams.apply {
            height = finalHeight.toDp(requireContext())
        }
    }


    /**
     * Fills the date adapter for standard or pickup from the merged checkoutResponse and selects
     * the first date. For express it only refreshes the subtitle from the HTML delivery message.
     * It clears the selected time first, since the old time may not exist in the new slots.
     */
    private fun setSlotLayout(type: CheckoutViewModel.DeliveryType) {

        // Any time picked before the new slot data arrived is cleared here.
        selectedTimeForDelivery = null
        var timeList = ArrayList<CheckoutResponse.Slot>()

        when (type) {

            CheckoutViewModel.DeliveryType.STANDARD_DELIVERY -> {

                slotDateListStandard.clear()
                slotTimeListStandard.clear()

                val slotDateListApi = checkoutResponse.data.standardDelivery.deliverySlots

                // No standard dates: the card is faded and its slots hidden. The type passed on
                // checks that card's radio, and its listener then sets deliveryTypeInAction when
                // the radio was not yet checked.
                if (slotDateListApi.isEmpty()) {

                    checkoutViewModel.fadeImage(
                        binding.deliverySlotted.deliveryImg,
                        binding.deliverySlotted.deliveryText,
                        binding.deliverySlotted.deliverySubText,
                        binding.deliverySlotted.deliveryItemRb,
                        binding.deliverySlotted.deliveryLayout,
                        true
                    )
                    binding.deliverySlotted.slotLayout.visibility = View.GONE
                    // No standard slots: fall back to pickup when it is the only other option
                    if (isExpressDeliveryAvailable == 0 && isPickUpFromStoreAvailable == 1) {
                        onDeliveryTypeChange(CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE)
                    } else {
                        onDeliveryTypeChange(CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY)
                    }
                }

                // The date list is still built after the fallback; with no dates it stays empty.
                for (slots in slotDateListApi) {
                    slotDateListStandard.add(slots.date)
                }

                // With one date or none, the date and time list area wraps its content instead of
                // keeping its fixed height.
                if (slotDateListStandard.size <= 1) {
                    val params = binding.deliverySlotted.dateTimeRv.layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.deliverySlotted.dateTimeRv.layoutParams = params
                }

                // The adapter receives the refreshed list and then has its first date marked as
                // selected.
                slotDateAdapterStandard.notifyCompleteListDataChange(slotDateListStandard)
                slotDateAdapterStandard.setSelectedPosition(0)
            }


            CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE -> {

                slotDateListPickup.clear()
                slotTimeListPickup.clear()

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
                // Only express reaches this branch; deliveryMsg is HTML and is rendered into the
                // subtitle.
                binding.deliveryExpress.deliverySubText.setText(
                    Html.fromHtml(checkoutResponse.data.expressDelivery.deliveryMsg)
                )
            }
        }
    }

    /**
     * Picks the bill rows for the current type and hands them to the adapter. Express and slotted
     * use the matching lists from data, with the duplicate discount row removed, and set their
     * info texts. Pickup ignores data and reworks the stored cart summary list.
     */
    internal fun showBillDetailData(data: HomeDeliveryDetailResponse.HomeDeliveryData?) {

        // Does nothing until the adapter exists; the wallet observer that builds it then shows the
        // bill held by then, with the wallet taken off.
        if (::billDetailAdapter.isInitialized) {
            // Any type without its own branch leaves the adapter unchanged.
            when (deliveryTypeInAction) {
                CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY -> {
                    billDetailAdapter.setList(
                        removeExtraJson(data?.expressTotal) ?: arrayListOf()
                    )
                    billDetailAdapter.setInfoTextList(
                        data?.expressCharge, data?.expressFee, data?.tipHeading
                    )
                }
                CheckoutViewModel.DeliveryType.STANDARD_DELIVERY -> {
                    billDetailAdapter.setList(
                        removeExtraJson(data?.slottedTotal) ?: arrayListOf()
                    )
                    billDetailAdapter.setInfoTextList(
                        data?.slottedCharge, data?.slottedFee, data?.tipHeading
                    )
                }
                CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE -> {
                    // Each pickup pass removes the duplicate discount row, drops the delivery
                    // charge and applies pickupFromStoreCharge as the total. The result is stored
                    // back, so the next pass starts from the already processed list.
                    pickupFromStoreChargesList =
                        removeExtraJson(pickupFromStoreChargesList)
                    pickupFromStoreChargesList =
                        checkoutViewModel.removeDeliveryCharge(pickupFromStoreChargesList)
                    val list = checkoutViewModel.changeTotalAmount(
                        pickupFromStoreChargesList,
                        pickupFromStoreCharge
                    )
                    // The list stored and the list shown are the same object.
                    pickupFromStoreChargesList = list
                    billDetailAdapter.setList(list)
                }
                else -> {}
            }
        }
    }

    /**
     * Error, loader and view are three exclusive states of the bill area: each hides the other two
     * and starts or stops the shimmer.
     */
    private fun showBillDetailError(msg: String = "Something went wrong") {
        binding.billDetailRv.visibility = View.GONE
        binding.billDetailPlaceholder.stopShimmer()
        binding.billDetailPlaceholder.visibility = View.GONE
        binding.billDetailError.visibility = View.VISIBLE
        binding.retryInfoTv.text = msg
    }

    /**
     * The loader shows the placeholder with its shimmer running.
     */
    private fun showBillDetailLoader() {
        binding.billDetailRv.visibility = View.GONE
        binding.billDetailPlaceholder.startShimmer()
        binding.billDetailPlaceholder.visibility = View.VISIBLE
        binding.billDetailError.visibility = View.GONE
    }

    /**
     * The list becomes visible; its contents come from showBillDetailData.
     */
    private fun showBillDetailView() {
        binding.billDetailRv.visibility = View.VISIBLE
        binding.billDetailPlaceholder.stopShimmer()
        binding.billDetailPlaceholder.visibility = View.GONE
        binding.billDetailError.visibility = View.GONE
    }

    /**
     * Runs the operation only while the fragment is added and has a context; otherwise it does
     * nothing.
     */
    fun checkIfFragmentAttached(operation: Context.() -> Unit) {
        if (isAdded && context != null) {
            operation(requireContext())
        }
    }

    /**
     * The screen-view event is sent once per fragment creation, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        triggerInitialEvent()
    }

    /**
     * Logs a screen view under "Checkout Page" to both analytics targets. vendor_id is added to
     * the Firebase bundle only when the stored id is not blank.
     */
    private fun triggerInitialEvent() {
        val vendorId = prefs.getString(Constants.VENDOR_ID, "")
        val context = requireContext()
        Helper.moEngageScreenViewEvent(context, "Checkout Page")
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "Checkout Page")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, this@PlaceOrderFragment::class.java.name)
            // A blank or missing vendor id leaves the parameter out rather than sending an empty
            // value.
            vendorId?.takeIf { it.isNotBlank() }?.let {
                putString("vendor_id", it)
            }
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Creates the progress bar and inflates the binding. The layout is inflated with the
     * fragment's own inflater and no container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        progressBar = CustomProgressBar(requireActivity())
        // binding is assigned here, before onViewCreated touches any view.
        binding = PlaceOrderBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The order matters: init creates the adapters and connectionLiveData that observeData uses,
     * and getData sends requests whose replies the observers handle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        getData()
        observeData()
    }

    /**
     * Handles the return from the payment screen only when the wallet toggle is on; otherwise
     * nothing is refreshed. The wallet is zeroed and the bill is fetched again. A non-empty
     * coupon_name extra shows the coupon-removed warning, and a true wallet-used extra shows the
     * wallet warning.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // With the toggle off, the wallet balance and bill stay as they were.
        if (requestCode == PAYMENT_INITIATE && isWalletChecked) {
            walletAmount = 0.0
            if (::billDetailAdapter.isInitialized) {
                billDetailAdapter.setWalletAmaount(walletAmount)
            }


            val request = HomeDeliveryDetailRequest(Helper.deviceId,
                prefs.getString(Constants.VENDOR_ID, "")!!,
                customerDistance)

            checkoutViewModel.getHomeDeliveryBillDetail(request)


            // A null Intent gives null here, which counts as empty, so no warning is shown.
            if (!data?.getStringExtra("coupon_name").isNullOrEmpty()) {
                checkoutViewModel.showCouponRemovedWarning(requireContext())
            }

            // The flag defaults to false when the extra is absent.
            if (data?.getBooleanExtra(Constants.WALLET_AMAOUNT_USED, false) == true) {
                checkoutViewModel.showWalletAmountRemovingWarning(requireContext())
            }
        }
    }

    /**
     * Decides whether the wallet cash campaign applies to the current delivery type. It sets
     * mkApplicableCampaignId, which placeOrder copies into campaignId, and shows or hides the
     * campaign banner.
     */
    private fun showMkDeliveryTypeCampaign() {
        var isCampaignAvailable = false
        // Cleared first, so a type that does not match sends an empty campaign id.
        checkoutViewModel.mkApplicableCampaignId = ""

        // Order type "ALL" matches every delivery type. Pickup needs the activity's
        // PICKUP_FROM_STORE value.
        if (CheckoutActivity.AvailableDeliveryType.ALL.toString() == checkoutViewModel.mkCashCampaignOrderType) {
            checkoutViewModel.mkApplicableCampaignId = checkoutViewModel.mkCashCampaignId
            isCampaignAvailable = true
        } else if (deliveryTypeInAction == CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE && checkoutViewModel.mkCashCampaignOrderType == CheckoutActivity.AvailableDeliveryType.PICKUP_FROM_STORE.toString()) {
            checkoutViewModel.mkApplicableCampaignId = checkoutViewModel.mkCashCampaignId
            isCampaignAvailable = true
        } else if ((deliveryTypeInAction == CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY || deliveryTypeInAction == CheckoutViewModel.DeliveryType.STANDARD_DELIVERY) && checkoutViewModel.mkCashCampaignOrderType == CheckoutViewModel.AvailableDeliveryType.STANDARD_DELIVERY.toString()) {
            // Express and standard both match the view model's STANDARD_DELIVERY value, which
            // comes from CheckoutViewModel.AvailableDeliveryType rather than the activity's enum.
            checkoutViewModel.mkApplicableCampaignId = checkoutViewModel.mkCashCampaignId
            isCampaignAvailable = true
        }

        // The banner needs a matched campaign, a non-empty campaign id and non-empty checkout
        // text; the text is shown with the rupee symbol.
        if (checkoutViewModel.mkCashCampaignId.isNotEmpty() && checkoutViewModel.mkCashCheckoutText.isNotEmpty() && isCampaignAvailable) {
            binding.apply {
                cvMkCashCheckout.visibility = View.VISIBLE
                tvMkCashCheckout.text =
                    Helper.getTextWithRupeeSymbol(checkoutViewModel.mkCashCheckoutText)
            }
        } else {
            binding.cvMkCashCheckout.visibility = View.GONE
        }
    }

    /**
     * Called by PaymentOptionDialog and by the click handler, with "cod" or "prepaid".
     */
    override fun selectedPaymentMode(mode: String) {
        Log.d("p-mode", "mode selected $mode")
        placeOrder(mode)
    }

    /**
     * Works out the payable amount for the current type and pushes it to the bill adapter. With
     * walletAmountSelected true (the default, and what every call here uses) it may first take the
     * wallet off. For example, "₹1,250" with a 200 wallet gives 1050, walletAmountUsed 200 and
     * "₹1050". A 2000 wallet gives walletAmountUsed 1250 and "₹0".
     */
    fun setTotalOrderAmount(walletAmountSelected: Boolean = true) {

        // A total that has not arrived yet becomes "0".
        tempAmount = when (deliveryTypeInAction) {
            CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY -> {
                expressTotalAmount ?: "0"
            }

            CheckoutViewModel.DeliveryType.STANDARD_DELIVERY -> {
                slottedTotalAmount ?: "0"
            }

            CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE -> {
                if (pickupFromStoreCharge.isNotEmpty()) pickupFromStoreCharge else "0"
            }
        }

        // When the conditions below fail, walletAmountUsed keeps whatever an earlier call stored.
        if (walletAmountSelected) {
            try {
                if (isWalletChecked) {
                    // The deduction only happens when the wallet has a positive balance,
                    // mkCashApplicable is exactly true (a null flag counts as not applicable) and
                    // showMkCashWallet approves it, as it does for the order.
                    if (walletAmount > 0 && tempAmount.isNotBlank() && checkoutViewModel.mkCashApplicable == true &&
                        checkoutViewModel.showMkCashWallet(checkoutViewModel.subTotalValue.toDoubleOrNull(), deliveryTypeInAction, checkoutViewModel.mkCashApplicable)) {
                        var total = 0.0
                        // The rupee symbol and thousands commas are removed before parsing. Text
                        // that still does not parse throws, which the catch below absorbs, and
                        // tempAmount stays without the deduction.
                        if (tempAmount.replace("\u20b9", "").replace(",", "").isNotEmpty()) {
                            total = tempAmount.replace("\u20b9", "").replace(",", "").toDouble()
                        }
                        // The wallet covers at most the whole total, so the payable amount never
                        // goes below 0.
                        if (total >= walletAmount) {
                            total = total - walletAmount
                            walletAmountUsed = walletAmount
                        } else {
                            walletAmountUsed = total
                            total = 0.0
                        }
                        // toInt truncates, so 1050.75 shows as "₹1050", and the result carries no
                        // commas.
                        tempAmount = "\u20b9" + "${total.toInt()}"
                    }
                }
            } catch (e: Exception) {
                // A parse failure is only logged.
                e.printStackTrace()
            }
        }

        // The third argument is true only while the RecyclerView is not computing a layout.
        if (::billDetailAdapter.isInitialized) {
            billDetailAdapter.setNewTotal(deliveryTypeInAction,
                tempAmount,
                !binding.billDetailRv.isComputingLayout)
        }

        // Debug log of the amount, wallet availability and both flags.
        Log.d(
            "wallet",
            "amount $tempAmount wallet-available ${
                checkoutViewModel.showMkCashWallet(
                    checkoutViewModel.subTotalValue.toDoubleOrNull(),
                    deliveryTypeInAction,
                    checkoutViewModel.mkCashApplicable
                )
            } wallet-check $isWalletChecked wallet-selected $walletAmountSelected ",
        )
    }

}
