package com.vallevik.ui.fragments

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.vallevik.R
import com.vallevik.databinding.PlaceOrderBinding
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.CheckoutSlotsRequest
import com.vallevik.retrofit.request.HomeDeliveryDetailRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.retrofit.response.HomeDeliveryDetailResponse
import com.vallevik.retrofit.response.Total
import com.vallevik.ui.adapters.BillDetailAdapter
import com.vallevik.ui.adapters.DeliverySlotDateAdapter
import com.vallevik.ui.adapters.DeliverySlotTimeAdapter
import com.vallevik.ui.fragments.dialogfragment.PaymentOptionDialog
import com.vallevik.utilities.ConnectionLiveData
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.CheckoutViewModel
import com.vallevik.viewmodel.HomePageViewModel
import e.a.a.b_2
import e.a.a.g_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PlaceOrderFragment : BaseFragment(), PaymentOptionDialog.PaymentModeListener {
    companion object {
        fun newInstance() = PlaceOrderFragment()
    }

    internal lateinit var binding: PlaceOrderBinding
    private lateinit var billDetailAdapter: BillDetailAdapter
    private var progressBar: CustomProgressBar? = null
    private val homeViewModel: HomePageViewModel by activityViewModels()
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()
    private var connectionLiveData: ConnectionLiveData? = null
    private var listener_toolbar: ValleVikListener.setToolbarListener? = null
    private var billData: HomeDeliveryDetailResponse.HomeDeliveryData? = null
    private var couponApplied: AppliedCoupon? = null
    private var pickupFromStoreChargesList: ArrayList<Total>? = null
    private var pickupFromStoreCharge = ""
    private var chosenAddress: AddressListResponse.Address? = null
    private var isSlottedDeliveryAvailable: Int = 0
    private var isExpressDeliveryAvailable: Int = 0
    private var isPickUpFromStoreAvailable: Int = 0
    //variables for payment
    private var shoppingCartsubTotal = ""
    private var productCount = ""
    private var vendorDistance = ""
    private var customerDistance = ""
    private var orderComment = ""
    private var productIds = ""
    private var totalProductMRP = 0.0
    private var totalOrderWeight = 0.0
    private var discount = 0.0
    private var productPrice = 0.0
    internal var walletAmountUsed: Double? = null
    internal var walletMinCart: Double = 0.0
    private var isWalletChecked = true
    private var mkCashCheckoutText = ""
    private var mkCashCampaignId = ""
    internal var walletOrderType = ""
    private var mkCashOrderType = ""
    private val prefs = SharedPreferencesHelper.defaultPrefs()
    /**
     * Starts with an empty CheckoutData, so the response is never null before the first server
     * reply.
     */
    internal var checkoutResponse: CheckoutResponse = CheckoutResponse(CheckoutResponse.CheckoutData())
    internal var deliveryTypeInAction: CheckoutViewModel.DeliveryType = CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY
    //for slots
    private lateinit var slotTimeAdapterPickup: DeliverySlotTimeAdapter
    private lateinit var slotTimeAdapterStandard: DeliverySlotTimeAdapter
    private var slotDateAdapterPickup: DeliverySlotDateAdapter? = null
    private var slotDateAdapterStandard: DeliverySlotDateAdapter? = null
    private var slotDateListStandard = ArrayList<String>()
    private var slotTimeListStandard = ArrayList<CheckoutResponse.Slot>()
    private var slotDateListPickup = ArrayList<String>()
    private var slotTimeListPickup = ArrayList<CheckoutResponse.Slot>()
    private lateinit var slotsRequest: CheckoutSlotsRequest
    private var selectedDateForDelivery = ""
    /**
     * Starts as an empty slot, but becomes null whenever a new date is picked until a time is
     * chosen.
     */
    private var selectedTimeForDelivery:CheckoutResponse.Slot? = CheckoutResponse.Slot()


    /**
     * Skips the lookup only when both distances are non-empty and neither is "0"; a "0" counts as
     * unknown. With no chosen address nothing is requested.
     */
    private fun checkServiceability(){
        //both distances are known, no need to check again
        if (vendorDistance.isNotEmpty() && customerDistance.isNotEmpty() && vendorDistance != "0" && customerDistance != "0")
        else{
            val address = chosenAddress
            val latitude = address?.latitude
            val longitude = address?.longitude
            when{
                // An address with an empty latitude or longitude is checked by the address itself;
                // otherwise its coordinates are sent.
                address != null && (latitude?.isEmpty() == true || longitude?.isEmpty() == true) ->
                    checkoutViewModel.checkDeliveryServiceability(address)
                address != null -> checkoutViewModel.checkDeliveryServiceabilityAutomatic(address.latitude,
                        address.longitude)
            }
        }
    }

    private fun getData() {
        homeViewModel.getWalletAmount()

        // customerDistance may still be empty here if serviceability has not answered yet.
        val request = HomeDeliveryDetailRequest(Helper.getDeviceId(), prefs.getString(Constants.VENDOR_ID, "")!!, customerDistance)
        checkoutViewModel.getHomeDeliveryBillDetail(request)
        checkoutViewModel.sendConsentRequest(false, "")
    }


    internal var walletAmount = 0.0
    private val PAYMENT_INITIATE = 999
    private val walletCheckListener = object : BillDetailAdapter.WalletCheckListener {
        override fun onCheckChange(isChecked: Boolean) {
            isWalletChecked = isChecked
            // Toggling the wallet changes the payable amount, so the total is recomputed at once.
            setTotalOrderAmount()
        }
    }
    private var expressTotalAmount: String? = null
    private var slottedTotalAmount: String? = null
    private var tempAmount: String = ""

    private var dateSelectedListenerPickup: DeliverySlotDateAdapter.DateSelectedListener = object :
        DeliverySlotDateAdapter.DateSelectedListener {
        override fun onDeliveryDateSelected(position: Int, date: String) {
            selectedDateForDelivery = date
            // Dates arrive as yyyy-MM-dd and parse throws on any other shape. Locale.ENGLISH keeps
            // month abbreviations the same on every device locale.
            val preDateFormat = SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH)
            val postDateFormat = SimpleDateFormat("dd MMM",Locale.ENGLISH)
            val selectedForParsing = selectedDateForDelivery
            val parsedDate = preDateFormat.parse(selectedForParsing)!!
            // Today is formatted the same "dd MMM" way as the selected date, so the two strings
            // can be compared directly.
            val postDateToday = postDateFormat.format(Calendar.getInstance().time)
            val selectedPostForAdapter = postDateFormat.format(parsedDate)
            // The old time slot is cleared before the new date's slots are filled, so a time from
            // the previous date is never kept.
            selectedTimeForDelivery = null
            populatePickUpTimeSlots(position, postDateToday, selectedPostForAdapter)
        }
    }
    private var dateSelectedListenerStandard: DeliverySlotDateAdapter.DateSelectedListener = object :
        DeliverySlotDateAdapter.DateSelectedListener {
        override fun onDeliveryDateSelected(position: Int, date: String) {
            selectedDateForDelivery = date
            populateStandardTimeSlots(position)
            // Here the time is cleared after the slots are filled, so a time picked during that
            // call would be lost too.
            selectedTimeForDelivery = null
        }
    }
    private var timeSelectedListenerStandard: DeliverySlotTimeAdapter.TimeSelectedListener = object :
        DeliverySlotTimeAdapter.TimeSelectedListener {
        override fun onDeliveryTimeSelected(position: Int, time: CheckoutResponse.Slot) {
            // Keeps a clone, so later changes to the adapter's slot object do not alter the stored
            // selection.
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


    private val infoClicked = object : BillDetailAdapter.InfoClicked {
        override fun onInfoClicked(
            view: View, info: ArrayList<String>?,
            subHeader: String?, header: String?, orderType: String?, context: Context,
            vendorId: String?, deliveryType: CheckoutViewModel.DeliveryType
        ) {
            // Follows the fragment's current delivery type, not the deliveryType argument; any
            // type other than express or standard is reported as pickup.
            val deliveryTypeStr =
                when (deliveryTypeInAction) {
                    CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY ->
                        "express_delivery"
                    CheckoutViewModel.DeliveryType.STANDARD_DELIVERY ->
                        "standard_delivery"
                    else ->
                        "pickup_delivery"
                }
            sendDeliveryEvent(orderType, context, vendorId, deliveryTypeStr)
            val colorHeader = ContextCompat.getColor(view.context, R.color.text_regular)
            val colorBody = ContextCompat.getColor(view.context, R.color.text_regular_light)
            val colorString = ContextCompat.getColor(view.context, R.color.text_regular_too_light)
            val infoText = SpannableStringBuilder()
            var subHeadOrHeaderAdded = false
            if (!header.isNullOrBlank()) {
                //getting the indices of the text
                val startIndex = infoText.length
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
                // The blank line after the header is shrunk to 0.4 size to give a small gap rather
                // than two full lines.
                val smallBreakLineStart = infoText.length
                infoText.append("\n\n")
                infoText.setSpan(
                    RelativeSizeSpan(0.4F),
                    smallBreakLineStart,
                    infoText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            if (!subHeader.isNullOrBlank()) {
                val startIndex = infoText.length
                // Sub-header text is drawn at 0.8 size in the lighter body colour.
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
                val smallBreakLine = infoText.length
                // This gap is shrunk further, to 0.2 size, than the one after the header.
                infoText.append("\n\n")
                infoText.setSpan(
                    RelativeSizeSpan(0.2F),
                    smallBreakLine,
                    infoText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                subHeadOrHeaderAdded = true
            }
            val anyInfoProvided: Boolean = if (!info.isNullOrEmpty()) {
                info.forEachIndexed { index, info ->
                    if (index == 0) {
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
            // Pixel sizes depend on screen density; for example, 15 dp at density 2.0 gives 30 px.
            val padding16dp = Helper.convertDpToPixel(view.context, 15F).toInt()
            val padding6dp = Helper.convertDpToPixel(view.context, 10F).toInt()
            val textSize = Helper.convertSpToPixel(view.context, 16.0F)
            val bubbleCornerRadius = Helper.convertDpToPixel(view.context, 20F).toInt()
            // Only sub-header text or info items set these flags, so a header with neither a
            // sub-header nor items shows no tooltip.
            if (subHeadOrHeaderAdded || anyInfoProvided) {
                val tooltip = g_2.a.b(g_2.a, view, null, 2)
                tooltip.j(infoText)
                tooltip.c(ContextCompat.getColor(view.context, R.color.white))
                tooltip.a.d = true
                tooltip.d(bubbleCornerRadius)
                tooltip.f(padding16dp, padding16dp, padding16dp, padding16dp)
                tooltip.h(8.0F, -3355444)
                tooltip.l(2, 16.0F)
                tooltip.b(padding16dp)
                tooltip.a(padding6dp, padding6dp)
                tooltip.k(colorString)
                tooltip.g(b_2.TOP)
                tooltip.e(0) { }
                tooltip.i(5000L)
            }
        }
    }
}
