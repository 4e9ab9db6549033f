package com.vallevik.ui.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.text.format.AmountFormatter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.vallevik.databinding.PlaceOrderBinding
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.HomeDeliveryDetailRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.Total
import com.vallevik.ui.activities.CheckoutActivity
import com.vallevik.ui.adapters.BillDetailAdapter
import com.vallevik.ui.adapters.DeliverySlotDateAdapter
import com.vallevik.ui.adapters.DeliverySlotTimeAdapter
import com.vallevik.ui.fragments.dialogfragment.PaymentOptionDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.CheckoutViewModel
import com.vallevik.viewmodel.HomePageViewModel

class PlaceOrderFragment : BaseFragment(), PaymentOptionDialog.PaymentModeListener {
    lateinit var billDetailAdapter: BillDetailAdapter
    lateinit var binding: PlaceOrderBinding
    var chosenAddress: AddressListResponse.Address? = null
    var couponApplied: AppliedCoupon? = null
    var discount = 0.0
    var expressTotalAmount: String? = null
    var listener_toolbar: ValleVikListener.setToolbarListener? = null
    var pickupFromStoreChargesList: ArrayList<Total>? = null
    var productPrice = 0.0
    private lateinit var progressBar: CustomProgressBar
    var slottedTotalAmount: String? = null
    var totalOrderWeight = 0.0
    var totalProductMRP = 0.0
    private val homeViewModel: HomePageViewModel by activityViewModels()
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()
    var pickupFromStoreCharge: String = ""
    var shoppingCartsubTotal: String = ""
    var productCount: String = ""
    var vendorDistance: String? = ""
    var customerDistance: String? = ""
    var orderComment: String = ""
    var productIds: String = ""
    var walletAmount: Double = 0.0
    private var isWalletChecked = true
    private lateinit var tempAmount: String
    var walletAmountUsed: Double? = null
    var mkCashCheckoutText: String? = ""
    var mkCashCampaignId: String? = ""
    var mkCashOrderType: String? = ""
    val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
    var deliveryTypeInAction: CheckoutViewModel.DeliveryType = CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY
    val PAYMENT_INITIATE: Int
    val walletCheckListener: BillDetailAdapter.WalletCheckListener
    var dateSelectedListenerPickup: DeliverySlotDateAdapter.DateSelectedListener
    var dateSelectedListenerStandard: DeliverySlotDateAdapter.DateSelectedListener
    var timeSelectedListenerStandard: DeliverySlotTimeAdapter.TimeSelectedListener
    var timeSelectedListenerPickUp: DeliverySlotTimeAdapter.TimeSelectedListener
    val infoClicked: BillDetailAdapter.InfoClicked

    /**
     * Runs the block only while the fragment is attached, since requireContext throws otherwise.
     */
    fun checkIfFragmentAttached(operation: Context.() -> Unit) {
        if (isAdded && context != null) {
            operation(requireContext())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so the screen-view event fires once per fragment instance, including
        // one recreated after a configuration change.
        triggerInitialEvent()
    }

    private fun triggerInitialEvent() {
        val vendorId = prefs.getString(Constants.VENDOR_ID, "")
        val context = requireContext()
        Helper.moEngageScreenViewEvent(context, "Checkout Page")
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "Checkout Page")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, this@PlaceOrderFragment::class.java.name)
            // vendor_id is added only when a non-blank id is stored.
            vendorId?.takeIf { it.isNotBlank() }?.let {
                putString("vendor_id", it)
            }
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        progressBar = CustomProgressBar(requireActivity())
        binding = PlaceOrderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        getData()
        observeData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Runs only on return from the payment screen with the wallet checked. The wallet is
        // zeroed and the bill is fetched again, so the bill does not keep a deduction the server
        // may no longer hold.
        if (requestCode == PAYMENT_INITIATE && isWalletChecked) {
            walletAmount = 0.0
            if (::billDetailAdapter.isInitialized) {
                billDetailAdapter.setWalletAmaount(walletAmount)
            }


            val request = HomeDeliveryDetailRequest(Helper.getDeviceId(),
                prefs.getString(Constants.VENDOR_ID, "")!!,
                customerDistance)

            checkoutViewModel.getHomeDeliveryBillDetail(request)


            // A non-empty coupon_name extra means a coupon was applied, so the user is warned that
            // it is removed.
            if (!data?.getStringExtra("coupon_name").isNullOrEmpty()) {
                checkoutViewModel.showCouponRemovedWarning(requireContext())
            }

            if (data?.getBooleanExtra(Constants.WALLET_AMAOUNT_USED, false) == true) {
                checkoutViewModel.showWalletAmountRemovingWarning(requireContext())
            }
        }
    }

    private fun showMkDeliveryTypeCampaign() {
        var isCampaignAvailable = false
        // Cleared first so that a campaign id matched for an earlier delivery type is not kept
        // when nothing matches now.
        checkoutViewModel.mkApplicableCampaignId = ""

        // A campaign for ALL applies to every delivery type.
        if (CheckoutActivity.AvailableDeliveryType.ALL.toString() == checkoutViewModel.mkCashCampaignOrderType) {
            checkoutViewModel.mkApplicableCampaignId = checkoutViewModel.mkCashCampaignId
            isCampaignAvailable = true
        } else if (deliveryTypeInAction == CheckoutViewModel.DeliveryType.PICKUP_FROM_STORE && checkoutViewModel.mkCashCampaignOrderType == CheckoutActivity.AvailableDeliveryType.PICKUP_FROM_STORE.toString()) {
            checkoutViewModel.mkApplicableCampaignId = checkoutViewModel.mkCashCampaignId
            isCampaignAvailable = true
        } else if ((deliveryTypeInAction == CheckoutViewModel.DeliveryType.EXPRESS_DELIVERY || deliveryTypeInAction == CheckoutViewModel.DeliveryType.STANDARD_DELIVERY) && checkoutViewModel.mkCashCampaignOrderType == CheckoutViewModel.AvailableDeliveryType.STANDARD_DELIVERY.toString()) {
            checkoutViewModel.mkApplicableCampaignId = checkoutViewModel.mkCashCampaignId
            isCampaignAvailable = true
        }

        // The banner needs a campaign id, checkout text and a matching delivery type; otherwise it
        // is hidden.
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

    override fun selectedPaymentMode(mode: String) {
        Log.d("p-mode", "mode selected $mode")
        placeOrder(mode)
    }

    /**
     * Picks the payable total for the active delivery type and, when the wallet is selected,
     * subtracts the wallet balance from it. Example: total "₹1,250" with a wallet of 300 gives
     * "₹950" and walletAmountUsed 300; with a wallet of 2000 it gives "₹0" and walletAmountUsed
     * 1250.
     */
    fun setTotalOrderAmount(walletAmountSelected: Boolean) {

        // A missing or empty amount for the active type falls back to "0", so tempAmount is never
        // null.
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

        if (walletAmountSelected) {
            try {
                if (isWalletChecked) {
                    // The deduction only happens when the wallet has a positive balance and
                    // mkCashApplicable is exactly true; a null flag counts as not applicable.
                    if (walletAmount > 0 && tempAmount.isNotBlank() && checkoutViewModel.mkCashApplicable == true) {
                        var total = 0.0
                        // The rupee sign and thousands separators are stripped before parsing, so
                        // "₹1,250" parses as 1250.
                        if (tempAmount.replace("\u20b9", "").replace(",", "").isNotEmpty()) {
                            total = tempAmount.replace("\u20b9", "").replace(",", "").toDouble()
                        }
                        // The wallet never takes the total below zero; only the part that fits is
                        // recorded as used.
                        if (total >= walletAmount) {
                            total = total - walletAmount
                            walletAmountUsed = walletAmount
                        } else {
                            walletAmountUsed = total
                            total = 0.0
                        }
                        // toInt drops any fraction, so 99.5 left to pay is shown as "₹99".
                        tempAmount = "\u20b9" + "${total.toInt()}"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (::billDetailAdapter.isInitialized) {
            billDetailAdapter.setNewTotal(deliveryTypeInAction,
                tempAmount,
                !binding.billDetailRv.isComputingLayout)
        }

        Log.d(
            "wallet",
            "amount $tempAmount wallet-available ${
                checkoutViewModel.showMkCashWallet(
                    AmountFormatter.format(checkoutViewModel.subTotalValue),
                    deliveryTypeInAction,
                    checkoutViewModel.mkCashApplicable
                )
            } wallet-check $isWalletChecked wallet-selected $walletAmountSelected ",
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(

        ) =
            PlaceOrderFragment()
    }
}
