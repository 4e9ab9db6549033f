/*
 * Shows the shopping cart, lets the customer choose a delivery address, and then hands over to the
 * place-order screen. Cart data is loaded through the activity-scoped HomePageViewModel: a server
 * request for logged-in customers, and locally saved cart rows for guests. Results come back as
 * LiveData that the observers in observeLiveData copy into fields and into the
 * ShoppingCartAdapter, which shares this fragment's list instances. Address selection runs through
 * CheckoutViewModel: the saved-address list feeds DeliveryAddressesDialog, a pick goes to
 * deliverHere and then checkDelivery, and a serviceability answer sets distances, saves the
 * address with a timer and reloads the cart. Several observers post null after handling a value,
 * so each response is acted on once.
 */
package com.vallevik.ui.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.text.scale
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.moengage.core.Properties
import com.vallevik.R
import com.vallevik.databinding.FragmentShoppingCartBinding
import com.vallevik.listeners.CheckoutCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.CouponRequest
import com.vallevik.retrofit.request.GetAddressRequest
import com.vallevik.retrofit.request.MkCashShoppingCartRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.Coupon
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.ProductCarousel
import com.vallevik.retrofit.response.ProductCart
import com.vallevik.retrofit.response.ServiceabilityResponse
import com.vallevik.retrofit.response.ShoppingCartRequest
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.Total
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.activities.AddAutomaticAddressActivity
import com.vallevik.ui.activities.CheckoutActivity
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.adapters.CartSummaryAdapter
import com.vallevik.ui.adapters.ShoppingCartAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.ui.fragments.dialogfragment.DeliveryAddressesDialog
import com.vallevik.ui.fragments.dialogfragment.LoginSignupDialog
import com.vallevik.ui.model.MkCashApplyModel
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SimpleTimerThreshold
import com.vallevik.utilities.UsefulChecks
import com.vallevik.utilities.WebViewBasedUrlPlaceholder
import com.vallevik.viewmodel.CheckoutViewModel
import com.vallevik.viewmodel.HomePageViewModel
import com.pandora.bottomnavigator.BottomNavigator
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import org.json.JSONException
import kotlin.math.abs

/**
 * Serves as the adapter's product and coupon callback target, the login dialog's next-step
 * listener and the address dialog's callback target, so those UI pieces call back into the methods
 * below.
 */
@AndroidEntryPoint
class ShoppingCartFragment: Hilt_ShoppingCartFragment(), ValleVikListener.SingleProductUIListener,
    ValleVikListener.CouponListener, LoginSignupDialog.LoginNextStepCtaListener, CheckoutCallbacks.AddressCallbacks {

    /**
     * Assigned in onCreateView and read by almost every method afterwards, so nothing may touch
     * the view before inflation.
     */
    lateinit var binding: FragmentShoppingCartBinding
    /**
     * Only set by getInstance. A fragment built any other way leaves it unset, which is why each
     * use is guarded with isInitialized and there is no fallback.
     */
    lateinit var listener_toolbar: ValleVikListener.setToolbarListener
    /**
     * Set by getInstance, or lazily cast from the hosting HomePageActivity when the start-shopping
     * button is tapped while still unset.
     */
    lateinit var listener: ValleVikListener.ShoppingCartFragmentListener
    /**
     * Set by getInstance, otherwise filled from the hosting HomePageActivity in onViewCreated
     * before the adapter needs it.
     */
    lateinit var listenerProductClick:ValleVikListener.CommonFragmentToActivityListeners

    /**
     * Return value of checkDelivery. CheckingServiceability means a network check has started and
     * the answer will arrive through deliveryServiceabilityLiveData. Callers still handle
     * NotServiceable by reloading address selection.
     */
    enum class Serviceability {
        Serviceable,
        NotServiceable,
        CheckingServiceability
    }

    /**
     * Mirrors progressBarLiveData. promptWeightDialog only shows the weight alert when this is
     * false. Starting at true keeps the alert hidden until the first load reports completion.
     */
    private var isProgress: Boolean? = true
    private val TAG = ShoppingCartFragment::class.java.simpleName
    private var adapter: ShoppingCartAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * String value of the cart summary row coded "total". It stays "0" until a summary arrives,
     * and it is handed to the coupon screen and to analytics. Every numeric use parses it inside a
     * try.
     */
    private var sumTotal="0"
    /**
     * The same ArrayList instance is given to the adapter. Observers therefore clear and refill it
     * rather than reassign it, and onViewCreated replaces it only before the adapter is built.
     */
    private var cartList: ArrayList<ProductCart> = ArrayList()
    private var couponList: ArrayList<Coupon> = ArrayList()
    /**
     * Shared with the adapter like cartList. The summary observer mutates rows in place, for
     * example setting dontShow.
     */
    private var cartSummary: ArrayList<Total> = ArrayList()
    private var relatedList: ArrayList<ProductCarousel> = ArrayList()
    /**
     * A coupon code is appended on every applied-coupon emission that has one, so the same code
     * can appear more than once. onRemoveCoupon uses only the first entry, and a successful
     * removal clears the list.
     */
    private var appliedCouponList: ArrayList<String> = ArrayList()

    private var navigator: BottomNavigator? = null
    private val viewModel: HomePageViewModel by activityViewModels()
    private val addressViewModel: CheckoutViewModel by activityViewModels()
    /**
     * Vendor id read from preferences in onViewCreated. It is empty when none is stored, and it is
     * sent with cart and local-cart requests.
     */
    private var vendor_id = ""
    /**
     * Distance string sent with every cart request through shoppingCartRequest. It comes from
     * STORE_CUSTOMER_DISTANCE when no address is in use, from ADDRESS_CUSTOMER_DISTANCE for a
     * reused saved address, or from a serviceability or add-address result.
     */
    private var customerDistance: String? = null
    private var vendorDistance: String? = null
    private var device_id: String? = ""
    /**
     * Sums of special_price × quantity and price × quantity over cartList, recomputed by
     * convertProductIdsCollectionAnalytics on each product update.
     */
    private var totalProductPrice = 0.0
    private var totalProductMRP = 0.0
    /**
     * Total saved amount parsed from totalSavedAmountCartData. A non-numeric value leaves the
     * previous figure in place.
     */
    private var discount = 0.0
    private var currentCouponCodeInAction = AppliedCoupon()
    private var openCheckout = false
    val prefs = SharedPreferencesHelper.defaultPrefs()
    /**
     * Set by openApplyCouponScreen. The next couponLiveData emission then opens
     * ApplyCouponFragment and clears the flag, so a reload triggers that navigation only once.
     */
    private var isFromCoupon:Boolean = false

    private var deliveryAddressesDialog: DeliveryAddressesDialog?=null
    /**
     * True between a dialog pick in deliverHere and the next serviceability response. Success then
     * closes the dialog, and failure shows the not-serviceable alert instead of reloading
     * addresses.
     */
    private var isFromAddressDialog:Boolean = false
    /**
     * The confirmed address shown in the bottom card and given to the place-order screen.
     * setDetail overwrites it whenever a card is drawn.
     */
    private var chosenAddress: AddressListResponse.Address? = null
    /**
     * The address picked in the dialog while its serviceability check is pending. The success
     * observer promotes it to chosenAddress, and showAlert requires it to be non-null.
     */
    private var tempAddress: AddressListResponse.Address? = null
    /**
     * Last successful saved-address response. onActivityResult edits its list in place and reposts
     * it, and showAlert reposts it to refill a reopened dialog. It is only assigned in the success
     * branch, before any dialog is created.
     */
    internal lateinit var savedAddressResponse: AddressListResponse

    /**
     * Local cart rows copied from cartProductsListDB on each emission.
     */
    private lateinit var cartListCheckout:ArrayList<AddToCartTable>

    /**
     * Set by the change-address button so the next saved-address list opens the dialog even though
     * an address is already chosen. saveAddressTimed clears it.
     */
    private var isFromChange:Boolean = false
    /**
     * Given to the adapter at construction. It is later replaced by a new instance on apply or
     * remove, so each change is pushed with updateCoupon.
     */
    private var couponApplied:AppliedCoupon = AppliedCoupon()
    /**
     * Comma-terminated id list, for example "101,102," for two products, rebuilt with
     * arrayOfProductIds on each product update.
     */
    private var productIDsList:String =""
    private var arrayOfProductIds:JSONArray =  JSONArray()
    /**
     * Owned by this fragment and passed into updateCartV3Shopping, so quantity-change responses
     * arrive only at the observer registered in observeLiveData.
     */
    private var updateCartLiveData=MutableLiveData<UpdateCartResponse>()
    private var progressBar: CustomProgressBar? = null
    /**
     * Set by the product observer. It lets the progress observer skip re-showing the list and
     * bottom sheet when the loaded cart has no items.
     */
    private var cartIsEmpty: Boolean = false
    /**
     * Latest positive order weight in kg from totalOrderWeight. previousTotalOrderWeight keeps the
     * value it replaced.
     */
    private var currentTotalOrderWeight:Double = 0.0
    private var isWeightDialogVisible:Boolean = false
    private var previousTotalOrderWeight:Double = 0.0
    /**
     * Rupee symbol plus the pickup total. It stays empty until a non-empty amount arrives and is
     * passed to the place-order screen.
     */
    private var pickupFromStoreCharge:String = ""

    /**
     * Delivery location parsed from preferences by checkDelivery. It is null until that runs, and
     * sendDeliveryEvent logs it.
     */
    private var mLocation: LatLngAndArea? = null
    /**
     * Latest MK cash strip text. The adapter is given it at construction and on each update.
     */
    private var mkCashText:String?=null
    private var deliveryText:String?=null


    /**
     * Shared timer from Helper. A stored address is reused only while hasTimerPassedThreshold
     * returns false, and saveAddressTimed restarts it.
     */
    val timerThreshold: SimpleTimerThreshold?=Helper.addressTimerThreshold

    /**
     * Inflates the binding without a parent. Every later method reads binding, so it must be set
     * here before onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentShoppingCartBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Registers observers, builds the adapter and starts the first cart load. LiveData delivers to
     * observers bound to viewLifecycleOwner only once that lifecycle is started, which happens
     * after this method returns, so the adapter built below exists by the first callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isProgress = true
        // Sets the bottom bar from login state and the stored address before any data arrives. It
        // also picks the customerDistance that the first cart request sends.
        addressViewToggle()
        observeLiveData()
        // A missing key yields the empty default, so the vendor id here is empty rather than null.
        vendor_id = SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")!!
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // New list instances are created before the adapter is built. After that point these lists
        // may only be mutated in place, or the adapter would keep showing stale instances.
        cartList = ArrayList()
        couponList = ArrayList()
        progressBar = CustomProgressBar(requireContext())
        // Read here once so coupon removal can send it later without looking it up again.
        device_id = Helper.deviceId

        if (this::listener_toolbar.isInitialized) {
            listener_toolbar.onFragmentChangeToolbar(ShoppingCartFragment(), "Checkout")
        }

        cartListCheckout = ArrayList()
        Log.e("ShoppingCartFragment", "onCreate view ")

        cartSummary = ArrayList()
        relatedList = ArrayList()
        appliedCouponList = ArrayList()

        // When the fragment was not made through getInstance, the hosting activity is assumed to
        // be HomePageActivity and supplies the click listener.
        if (!this::listenerProductClick.isInitialized)
        {
            listenerProductClick = requireActivity() as HomePageActivity
        }
        // Receives the fragment's list instances, so in-place changes appear after
        // notifyDataSetChanged. discount, mkCashText, deliveryText and couponApplied are passed as
        // their current values, and later changes are pushed with the update methods.
        adapter = ShoppingCartAdapter(
            viewModel,
            cartList,
            cartSummary,
            discount,
            mkCashText,
            deliveryText,
            this,
            requireContext(),
            listenerProductClick,
            this,
            couponApplied
        )
        // Starts loading: a server request when logged in, local rows for guests, and nothing when
        // offline.
        shoppingCartRefresh()
        // Handles the delivery-info icon, which builds a tooltip from the express fields stored on
        // the view model, and the summary's remove-coupon action.
        adapter?.setOnDeliveryInfoClickListener(object :
            CartSummaryAdapter.DeliveryInfoClicked {
            override fun onInfoClicked(
                v: View,
                messageLines: ArrayList<String>,
                tipHeading: String,
                hdAlert: String
            ) {
                // Logs the tooltip tap before the message is built, whether or not the tooltip
                // ends up shown.
                sendDeliveryEvent()
                val textColor2 = ContextCompat.getColor(v.context, R.color.text_regular)
                val textColor1 = ContextCompat.getColor(v.context, R.color.text_regular_light)
                val textColor = ContextCompat.getColor(v.context, R.color.text_regular_too_light)

                // Text is assembled from tipHeading, expressFee, expressCharge and hdAlert, which
                // the updateCartLiveData observer copies from the last successful response. The
                // scaled newlines make the gaps between sections smaller than a full line.
                val message = SpannableStringBuilder()
                var hasFee = true
                var hasExpress = true
                // viewModel is a non-null delegate, so this block always runs and both flags are
                // always reassigned. For example, an empty expressFee and an empty expressCharge
                // set both flags false, so no tooltip appears even when a heading exists.
                viewModel?.let { model ->
                    if (!model.tipHeading.isNullOrBlank()) {
                        message.color(textColor2) {
                            bold { append(model.tipHeading) }
                        }
                        message.scale(0.4f) { append("\n\n") }
                    }
                    if (!model.expressFee.isNullOrBlank()) {
                        message.color(textColor1) {
                            scale(0.8f) { append(model.expressFee.toString()) }
                        }
                        message.scale(0.2f) { append("\n\n") }
                        hasFee = true
                    } else {
                        hasFee = false
                    }
                    if (!model.expressCharge.isNullOrEmpty()) {
                        // Entries become bullet lines. The first entry has no leading newline, so
                        // ["A","B"] renders as "- A" followed by "- B".
                        model.expressCharge!!.forEachIndexed { index, s ->
                            if (index == 0) {
                                message.scale(0.8f) { append("- $s") }
                            } else {
                                message.scale(0.8f) { append("\n- $s") }
                            }
                        }
                        hasExpress = true
                    } else {
                        hasExpress = false
                    }
                    // The alert line is prefixed with an asterisk and separated from the list by a
                    // small gap.
                    if (!model.hdAlert.isNullOrEmpty()) {
                        message.scale(0.4f) { append("\n\n") }
                        message.scale(0.8f) { append("*" + model.hdAlert) }
                    }
                }
                // Padding, arrow and corner sizes are given in dp and converted to pixels for the
                // tooltip library.
                val paddingPx = Helper.convertDpToPixel(v.context, 15f).toInt()
                val arrowPx = Helper.convertDpToPixel(v.context, 10f).toInt()
                Helper.convertSpToPixel(v.context, 16f)
                val cornerPx = Helper.convertDpToPixel(v.context, 20f).toInt()
                // the tooltip is only shown when there is express delivery information
                if (hasFee || hasExpress) {
                    // The tooltip sits above the tapped view, hides on tap, and is shown with a
                    // 5000 ms duration.
                    ViewTooltip.on(v).apply {
                        text(message)
                        textColor(ContextCompat.getColor(v.context, R.color.white))
                        clickToHide(true)
                        corner(cornerPx)
                        padding(paddingPx, paddingPx, paddingPx, paddingPx)
                        shadow(8f, Color.LTGRAY)
                        textSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        distanceWithView(paddingPx)
                        arrowSize(arrowPx, arrowPx)
                        color(textColor)
                        position(ViewTooltip.Position.TOP)
                        onHide(0) {}
                        show(5000L)
                    }
                }
            }

            // Only the first stored code is removed. The outcome arrives through
            // couponRemovedLiveData.
            override fun onRemoveCoupon() {
                if (appliedCouponList.isNotEmpty()) {
                    val couponCode = appliedCouponList.get(0)
                    Log.e("applied_coupon", couponCode)
                    onRemoveCouponClicked(couponCode)
                } else {
                    Toast.makeText(requireContext(), "No coupon found", Toast.LENGTH_SHORT).show()
                }
            }

        })

        binding.recShoppingCart.layoutManager = layoutManager
        binding.recShoppingCart.adapter = adapter
        binding.recShoppingCart.isNestedScrollingEnabled = false

        // cartList was just replaced with an empty list, so the weight-alert footer always starts
        // hidden. It appears only when promptWeightDialog or the weight observer decides to show
        // it.
        if (cartList.isEmpty()) {
            binding.cartFooter?.visibility = GONE
        }

        binding.hideShowWeightAlertBtn.setOnClickListener {
            hideShowWeightAlert(false)
        }

        // A fragment that was not made through getInstance takes the start-shopping listener from
        // the hosting HomePageActivity.
        binding.btStartShopping.setOnClickListener{
            if (this::listener.isInitialized.not())
            {
                listener = requireActivity() as HomePageActivity
            }
            listener.onStartShoppingClick()
        }

        // A result under key "coupon" that carries a Parcelable "appliedCoupon" replaces the
        // applied coupon and, for logged-in customers, reloads the cart. A bundle without it is
        // ignored.
        setFragmentResultListener("coupon") { _, bundle ->
            val appliedCoupon = bundle.getParcelable<AppliedCoupon>("appliedCoupon")
            if (appliedCoupon != null) {
                couponApplied = appliedCoupon
                couponAppliedSuccessfully(couponApplied)
            }
        }

    }

    /**
     * Chooses one of three bottom-bar states. A guest sees "Login to Proceed". A logged-in
     * customer with a stored address whose timer has not passed sees the address card and confirm
     * button. Any other logged-in case sees "Choose Delivery Address". It runs again each time
     * products load or loading ends, so an expired timer is caught on refresh.
     */
    private fun addressViewToggle() {
        binding.bottomSheet.visibility = VISIBLE
        if (Helper.getCustomerId() > 0) {

            Log.d("address","fetch " +prefs.getString(Constants.SELECTED_ADDRESS,""))
            Log.d("address","timer passed ${timerThreshold?.hasTimerPassedThreshold()}")
            // The address must be both present and non-empty. An empty string counts the same as a
            // missing key.
            if (prefs.contains(Constants.SELECTED_ADDRESS).and(!prefs.getString(Constants.SELECTED_ADDRESS,"").isNullOrEmpty())) {
                if (timerThreshold?.hasTimerPassedThreshold() == false) {
                    val address = prefs.getString(Constants.SELECTED_ADDRESS,"")

                    // The stored JSON is the Gson form written by saveAddressTimed.
                    chosenAddress = Gson().fromJson(address, AddressListResponse.Address::class.java)

                    showAddressLayout(chosenAddress!!)
                    // A reused address carries the distance saved with it rather than the store
                    // distance.
                    customerDistance = prefs.getString(Constants.ADDRESS_CUSTOMER_DISTANCE, "0")?: "0"
                } else {
                    Log.d("address","show choose")
                    binding.bottomAddressLayout.addressLayout.visibility = GONE
                    binding.bottomButton.visibility = VISIBLE
                    binding.confirmButton.visibility = GONE
                    binding.bottomButton.text ="Choose Delivery Address"
                    customerDistance = prefs.getString(Constants.STORE_CUSTOMER_DISTANCE, "0")?: "0"
                    chosenAddress = null
                    // Removing the expired address makes later calls take the plain no-address
                    // branch.
                    prefs.edit().remove(Constants.SELECTED_ADDRESS).apply()
                }
            } else {
                Log.d("address","show choose")
                binding.bottomAddressLayout.addressLayout.visibility = GONE
                binding.bottomButton.visibility = VISIBLE
                binding.confirmButton.visibility = GONE
                binding.bottomButton.text ="Choose Delivery Address"
                chosenAddress = null
                customerDistance = prefs.getString(Constants.STORE_CUSTOMER_DISTANCE, "0")?: "0"
            }
        } else {
            binding.bottomButton.text ="Login to Proceed"
            binding.confirmButton.visibility = GONE
            binding.bottomButton.visibility = VISIBLE
            binding.bottomSheet.visibility = VISIBLE
            binding.bottomAddressLayout.addressLayout.visibility = GONE
            // Guests send the store distance, defaulting to "0".
            customerDistance = prefs.getString(Constants.STORE_CUSTOMER_DISTANCE, "0")?:"0"

        }

    }

    /**
     * Registers every observer for the cart screen against viewLifecycleOwner, and wires the
     * bottom-bar buttons at the end.
     */
    private fun observeLiveData() {
        // Keeps the latest coupon list. When openApplyCouponScreen asked for it, this hands
        // sumTotal, the navigator and the list to the view model and opens the coupon screen.
        viewModel.couponLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null)
                couponList = it


            if (isFromCoupon){
                isFromCoupon = false
                if (this::listener_toolbar.isInitialized) {
                    viewModel.listener_toolbar = listener_toolbar
                }
                viewModel.sumTotal = sumTotal
                viewModel.navigator = navigator
                viewModel.couponList = couponList
                navigator?.addFragment(ApplyCouponFragment.newInstance())
            }
        })
        // The LiveData is activity-scoped. Registration is skipped while another observer is
        // active on it, so a single response is not handled twice.
        if (!addressViewModel.savedAddressListLiveData.hasActiveObservers())
            addressViewModel.savedAddressListLiveData.observe(viewLifecycleOwner,
                Observer { response ->
                    response?.let {
                        // On success the response is kept for later edits. An empty list opens the
                        // add-address screen. No chosen address, or a change request, fills and
                        // shows the dialog. Otherwise the chosen address is checked for
                        // serviceability.
                        if (it.success == true) {
                            savedAddressResponse = it
                            val addressList = ArrayList<AddressListResponse.Address>()
                            addressList.addAll(it.data.allAddress ?: ArrayList<AddressListResponse.Address>())
                            if (addressList.isEmpty()){
                                openAddAddressScreen()
                                // Returning here skips the postValue(null) at the end, so an
                                // empty-list response is not cleared.
                                return@Observer
                            } else if (chosenAddress == null || isFromChange){
                                // One dialog instance is created per fragment and reused. It is
                                // shown only when not already added and while this fragment is
                                // attached, which avoids adding the same fragment twice.
                                if (deliveryAddressesDialog == null) {
                                    deliveryAddressesDialog = DeliveryAddressesDialog.newInstance(0,this)
                                }
                                deliveryAddressesDialog?.let { dialog ->
                                    if(dialog.isAdded.not() && isAdded){
                                        dialog.show(requireActivity().supportFragmentManager, TAG)
                                    }


                                }
                                // The list is pushed after show, so a dialog that is already open
                                // refreshes its contents too.
                                deliveryAddressesDialog?.updateCompleteList(addressList)
                            }else {

                                // A Serviceable answer draws the card straight away. A network
                                // check shows the address shimmer until
                                // deliveryServiceabilityLiveData answers.
                                when (checkDelivery(chosenAddress!!)) {
                                    Serviceability.Serviceable -> {
                                        showAddressLayout(chosenAddress!!)
                                    }
                                    Serviceability.NotServiceable -> {
                                        openSelectAddressDialog()
                                    }
                                    Serviceability.CheckingServiceability -> {
                                        showAddressShimmer()
                                    }

                                }

                            }
                        } else {
                            when {
                                !it.errors.isNullOrEmpty() -> {
                                    // The first server error is shown as a toast; without errors a
                                    // generic failure text is shown.
                                    Toast.makeText(requireContext(),
                                        it.errors.get(0).toString(),
                                        Toast.LENGTH_SHORT).show()

                                }
                                else -> {
                                    Toast.makeText(requireContext(), "Api Response Failure",
                                        Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        // Clears the activity-scoped value so a newly registered observer does not
                        // replay this response. The null is skipped by the let above.
                        addressViewModel.savedAddressListLiveData.postValue(null)
                    }
                })
        // Handles a serviceability answer. Success stores both distances, persists the customer
        // distance and reloads the cart, which reads customerDistance through shoppingCartRequest,
        // so the distance is assigned first.
        addressViewModel.deliveryServiceabilityLiveData.observe(viewLifecycleOwner, Observer { response ->
            response?.let {
                if (response.success) {
                    vendorDistance = it.data.vendorDistance
                    customerDistance = it.data.customerDistance
                    SharedPreferencesHelper.set(prefs, Constants.ADDRESS_CUSTOMER_DISTANCE, customerDistance)
                    viewModel.getShoppingCart(shoppingCartRequest())
                    // A pick from the dialog closes it and scrolls to the summary.
                    if (isFromAddressDialog) {
                        isFromAddressDialog = false
                        deliveryAddressesDialog?.dismiss()
                        scroolToBottom()
                    }
                    // A pending pick becomes the chosen address and is saved with a fresh timer.
                    // This also clears isFromChange.
                    if (chosenAddress == null || isFromChange){
                        chosenAddress = tempAddress
                        saveAddressTimed(chosenAddress!!)
                    }
                    // When no pick is pending, the check came from an already stored address, so
                    // the card is redrawn from the preference copy.
                    if (tempAddress == null) {
                        val address = prefs.getString(Constants.SELECTED_ADDRESS, "")

                        chosenAddress = Gson().fromJson(
                            address,
                            AddressListResponse.Address::class.java)

                        chosenAddress?.let { it1 -> showAddressLayout(it1) }
                    } else {
                        showAddressLayout(tempAddress!!)
                    }

                } else {
                    hideAddressShimmer()
                    // A failed check after a dialog pick shows the not-serviceable alert. Any
                    // other failed check drops the chosen address and reopens address selection,
                    // so the reloaded list offers the dialog instead of checking it again.
                    if (isFromAddressDialog) {
                        isFromAddressDialog = false
                        showAlert(it)
                    } else {
                        chosenAddress = null
                        openSelectAddressDialog()
                    }
                }
                // Clears the value so the same answer is not replayed to a later observer.
                addressViewModel.deliveryServiceabilityLiveData.postValue(null)
            }
        })

        // Copies the summary into the adapter's shared list, hides a duplicate discount row,
        // requests the delivery and MK cash texts, and extracts sumTotal.
        viewModel.cartSummary.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                it?.let {
                    Log.e("ShoppingCartFragment", "cartSummary onActivity Created ")
                    this.cartSummary.clear()
                    this.cartSummary.addAll(it)
                    // hide the discount rule row when it repeats the coupon amount
                    var summaryIdx = 0
                    var couponPos = -1
                    var redzerningPos = -1
                    for (itemSummary in cartSummary) {
                        if (itemSummary.code.equals("coupon",true))
                            couponPos = summaryIdx
                        if (itemSummary.code.equals("discount_rules",true))
                            redzerningPos = summaryIdx
                        summaryIdx = summaryIdx.inc()
                    }
                    if (couponPos >= 0 && redzerningPos >=0) {
                        // Compared by absolute value. A coupon row of "-50" and a discount_rules
                        // row of "50" count as equal, so the discount_rules row is flagged
                        // dontShow.
                        if (abs(cartSummary[couponPos].value.toFloat()) == abs(cartSummary[redzerningPos].value.toFloat()))
                            cartSummary[redzerningPos].dontShow = true
                    }
                    adapter?.notifyDataSetChanged()
                    Log.d("ShoppingCartFragment", "Cart Summary ${viewModel.getSubTotalFromList(it)}")
                    viewModel.getSubTotalFromList(it)
                    // These two requests use the view model's shoppingCartsubTotal, so they follow
                    // the subtotal call above.
                    getDeliveryChargeText()
                    getMkcashApplicableStatus()

                    // The last row coded "total", matched ignoring case, becomes sumTotal. Without
                    // such a row, sumTotal keeps its earlier value.
                    if (it.isNotEmpty()) {
                        for (i in it.indices) {
                            if (it[i].code.equals("total", ignoreCase = true)) {
                                sumTotal = it[i].value
                            }
                        }
                    }

                }


            }
        )

        // A numeric saved amount updates discount and is pushed to the adapter. A non-numeric
        // value is ignored.
        viewModel.totalSavedAmountCartData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {

                Log.e("ShoppingCartFragment", "totalSavedAmountCartData onActivity Created ")
                if (!it.isNullOrEmpty()) {
                    try {
                        discount = it.toDouble()
                        adapter?.updateDiscount(discount)
                        adapter?.notifyDataSetChanged()
                    } catch (e: NumberFormatException) {

                    }
                }
            })

        // Non-empty amounts get the rupee symbol prefixed, so "40" becomes the symbol followed by
        // "40". An empty value leaves the old charge unchanged.
        viewModel.pickupFromStoreAmount.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {

                it?.let {
                    if (it == null || it.isEmpty()) {

                    } else {
                        Log.e("pickupTotal", "${it}"+"pickup value")
                        pickupFromStoreCharge = requireContext().getString(R.string.rupee_symbol)+it
                    }
                }
            })

        // Only positive weights count. With a maxOrderWeight of 20, a weight of 25.5 shows the
        // alert and logs the exceeded event, and 18 hides it. A limit of 0 requests basic settings
        // instead, and the next weight emission compares again.
        viewModel.totalOrderWeight.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                it?.let { totalOrderWeight ->
                    if (totalOrderWeight > 0.0){
                        Log.e("totalWeight", "${totalOrderWeight}"+"weight")
                        previousTotalOrderWeight = currentTotalOrderWeight
                        currentTotalOrderWeight = totalOrderWeight
                        val maxOrderWeight: Int = Helper.basicSetting.maxOrderWeight
                        if (maxOrderWeight > 0) {
                            if (currentTotalOrderWeight > maxOrderWeight) {
                                promptWeightDialog("Total order weight exceeds ${Helper.basicSetting.maxOrderWeight} Kg. Home Delivery may not be available.")
                                logWeightExceededEvent()
                            } else {
                                hideShowWeightAlert(false)
                            }
                        } else {
                            // call basicSettings for max order weight allowed in home delivery
                            viewModel.getBasicSettings()
                        }

                    }
                }
            })

        // A non-empty coupon code becomes the applied coupon, is appended to appliedCouponList and
        // is pushed to the adapter. A null or empty code changes nothing.
        viewModel.appliedCouponArrayForCheckout.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                it?.let {
                    Log.e("ShoppingCartFragment", "appliedCouponArrayForCheckout onActivity Created ")

                    val appliedCoupon = it.couponCode

                    if (appliedCoupon == null || appliedCoupon!!.length==0) {

                    } else {
                        couponApplied = it
                        appliedCouponList.add(appliedCoupon)
                        adapter?.updateCoupon(couponApplied)
                        adapter?.notifyDataSetChanged()
                    }
                }
            })

        // Product updates are handled only while this screen's progress observer is active, which
        // is registered later in this method on the same owner. The shared list is refilled, the
        // analytics totals are recomputed, and the layout switches between the list and the empty
        // view.
        viewModel.productList.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                it?.let {productList->
                    if (!viewModel.progressBarLiveData.hasActiveObservers())
                        return@Observer
                    Log.e("ShoppingCartFragment", "productList onActivity Created ")
                    cartList.clear()
                    cartList.addAll(productList)
                    adapter?.notifyDataSetChanged()

                    convertProductIdsCollectionAnalytics(cartList)
                    if (Helper.getCustomerId() > 0) {
                        // Logged-in customers have the local cart rows brought in line with the
                        // server products for this vendor.
                        viewModel.syncLocalCartDB(productList,vendor_id)
                    }
                    if (productList.isEmpty()) {
                        cartIsEmpty = true
                        binding.recShoppingCart?.visibility = GONE
                        binding.bottomSheet.visibility = GONE
                        binding.bottomAddressLayout.addressLayout.visibility = GONE
                        binding.heading.visibility = GONE
                        binding.emptyView?.visibility = VISIBLE

                    } else {
                        cartIsEmpty = false
                        binding.recShoppingCart?.visibility = VISIBLE
                        binding.bottomSheet.visibility = VISIBLE
                        binding.heading.visibility = VISIBLE
                        binding.emptyView?.visibility = GONE
                        // A non-empty cart re-evaluates the bottom bar, which also rechecks the
                        // address timer.
                        addressViewToggle()
                    }
                }
            })

        // While loading, the shimmer replaces the list, bottom sheet and address card, and the
        // weight alert is hidden because isProgress is true. After loading, a non-empty cart
        // restores them and re-evaluates both the bottom bar and the weight alert.
        viewModel.progressBarLiveData.observe(viewLifecycleOwner, Observer {
            this.isProgress = it
            it?.let {
                if (it){
                    binding.recShoppingCart.visibility = GONE
                    binding.shimmerViewContainer.visibility = VISIBLE
                    binding.shimmerViewContainer.startShimmer()
                    binding.bottomSheet.visibility = GONE
                    binding.heading.visibility = GONE
                    binding.bottomAddressLayout.addressLayout.visibility = GONE
                    promptWeightDialog()
                } else {
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = GONE

                    if (!cartIsEmpty) {
                        binding.recShoppingCart.visibility = VISIBLE
                        binding.bottomSheet.visibility = VISIBLE
                        binding.heading.visibility = VISIBLE
                        addressViewToggle()
                        promptWeightDialog()
                    }
                }
            }
        })

        // The event is logged before couponRemovedSuccessfully resets couponApplied, so it still
        // carries the removed coupon's code and id. The message is shown either way, and the value
        // is cleared afterwards.
        viewModel.couponRemovedLiveData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                it?.let{
                    if (it.success){
                        removedCouponEvent(true, "")
                        couponRemovedSuccessfully()
                    }else{
                        removedCouponEvent(false, it.message)
                    }
                    showTimedDialog(it.message)
                    viewModel.couponRemovedLiveData.postValue(null)
                }
            }
        )

        // After a guest cart sync with a non-empty cookie, opens CheckoutActivity with that cookie
        // and the checkout URL. The value is cleared only when the activity is started.
        viewModel.isGuestCartSynced.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it.success) {
                    if (it.data.cart_items_cookie!!.isNotEmpty()) {
                        Log.e("isGuestCartSync","true cart Synced")
                        val intent = Intent(requireContext(), CheckoutActivity::class.java)
                        intent.putExtra("cart_items_cookie", it.data.cart_items_cookie)
                        intent.putExtra(Constants.WEB_ACTIVITY_URL_PARAM,
                            WebViewBasedUrlPlaceholder(requireContext()).getCheckoutUrl())
                        startActivity(intent)
                        viewModel.isGuestCartSynced.postValue(null)
                    }
                }
            }
        })

        viewModel.mkCashModelLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                mkCashText = it.cartText
                adapter?.updateMkCash(mkCashText)
            }
        })

        // An empty or null text clears the delivery strip in the adapter.
        viewModel.deliveryTextLiveData.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                deliveryText = it
                adapter?.updateDeliveryStrip(deliveryText)
            }else{
                adapter?.updateDeliveryStrip(null)
            }
        })



        // Handles quantity-change results. Success fans the response out to the view model's
        // LiveData and stores the tooltip fields that onInfoClicked reads. Failure reloads the
        // cart for logged-in customers and shows the first error capitalised.
        updateCartLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                adapter?.notifyDataSetChanged()
                if (it.success) {
                    Log.e("ShoppingCartFragment", "updateCartLiveData onActivity Created ")
                    viewModel.cartCountLiveData.postValue(it.data.totalProducts)
                    viewModel.totalSavedAmountCartData.postValue(it.data.cartItems.totalSaved)
                    viewModel.pickupFromStoreAmount.postValue(it.data.cartItems.pickupFromStoreTotal)
                    try {
                        viewModel.appliedCouponArrayForCheckout.postValue(
                            it.data.cartItems.appliedCoupon
                        )
                    } catch (e: JSONException) {
                        Log.e("coupon_applied", "${e}")

                    }

                    viewModel.productList.postValue(it.data.cartItems.products)
                    viewModel.couponLiveData.postValue(it.data.cartItems.coupons)
                    viewModel.cartSummary.postValue(it.data.cartItems.totals)
                    viewModel.totalOrderWeight.postValue(it.data.cartItems.totalOrderWeightKg)
                    // These are plain fields, not LiveData, so the tooltip reflects whichever
                    // response was handled last.
                    viewModel.tipHeading = it.data.cartItems.tipHeading
                    viewModel.hdAlert = it.data.cartItems.hdAlert
                    viewModel.expressFee = it.data.cartItems.expressFee
                    viewModel.expressCharge = it.data.cartItems.expressCharge
                } else {
                    if (Helper.getCustomerId() > 0) {
                        viewModel.getShoppingCart(shoppingCartRequest())
                    }
                    if (!it.errors.isNullOrEmpty() && activity!=null) {
                        // show alert
                        RevampDialog.Builder()
                            .setMessage((it.errors.get(0) as String).capitalize())
                            .apply {
                                setRightButton("Ok") { it.dismiss() }
                            }
                            .build()
                            .apply {
                                show(this@ShoppingCartFragment.requireActivity().supportFragmentManager, "apply_coupon_dialog")
                            }
                    }
                }
                // Cleared so the same update is not handled again by a later observer.
                updateCartLiveData.postValue(null)

            }
        })


        // Registered once, like the address list. Each batch of local cart rows triggers a guest
        // request built from those rows, or a standard request for a logged-in customer. Customer
        // id 0 means guest.
        if (!viewModel.cartProductsListDB.hasActiveObservers())
            viewModel.cartProductsListDB.observe(viewLifecycleOwner, Observer {
                it?.let {
                    cartListCheckout.clear()
                    Log.e("ShoppingCartFragment", "cartProductsListDB onActivity Created ")
                    cartListCheckout.addAll(it)
                    if (Helper.getCustomerId() == 0) {
                        val cartRequest = ShoppingCartRequestGuest(Helper.deviceId,vendor_id , Helper.convertCartDBForNetworkRequest(it),customerDistance?:"0")
                        viewModel.getShoppingCart(cartRequest)
                    } else if (Helper.getCustomerId() > 0) {
                        viewModel.getShoppingCart(shoppingCartRequest())
                    }
                }
            })


        // A logged-in customer opens the add-address screen when the button reads "Add Delivery
        // Address", and address selection otherwise. A guest gets the login dialog and a
        // begin-checkout event marked not logged in.
        binding.bottomButton.setOnClickListener{

            if (Helper.getCustomerId() > 0) {
                if (binding.bottomButton.text ==  "Add Delivery Address"){
                    openAddAddressScreen()
                }else {
                    openSelectAddressDialog()
                }
            } else {
                LoginSignupDialog().also {
                    it.show(childFragmentManager, "LoginSignupDialog")
                    it.setListenerAndSource(this, "cart")
                    it.sourceEventParamUpdate(Constants.LoginSourcesParam.CHECKOUT)
                }
                beginCheckoutEvent(false)
            }
        }

        // Marks the request as a change, so the address list opens the dialog even though an
        // address is already chosen.
        binding.bottomAddressLayout.changeDeliveryBtn.setSafeOnClickListener{
            isFromChange = true
            openSelectAddressDialog()
        }

        binding.confirmButton.setSafeOnClickListener {
            openCheckoutScreen()
        }


    }

    /**
     * With stored coordinates the add screen starts from them. Either way it gets source 0, the
     * checkout source.
     */
    private fun openAddAddressScreen() {
        if ((prefs.getString(Constants.REC_SHOPS_LAT,"").isNullOrEmpty().not())
            &&(prefs.getString(Constants.REC_SHOPS_LONG,"").isNullOrEmpty().not())) {
            val intent = Intent(requireActivity(), AddAutomaticAddressActivity::class.java)
            intent.putExtra("source", 0)
            intent.putExtra("screen_name", "Checkout Page")
            intent.putExtra("new_screen_name", "Place Order")
            intent.putExtra("add_new_address", false)
            intent.putExtra("latitude", (prefs.getString(Constants.REC_SHOPS_LAT,"")?.toDouble())?:0.0)
            intent.putExtra("longitude", (prefs.getString(Constants.REC_SHOPS_LONG,"")?.toDouble())?:0.0)
            // The outcome returns through onActivityResult, which switches on the result code
            // only.
            startActivityForResult(intent, Constants.ADDRESS_ADDED)
        } else {
            val intent = Intent(requireActivity(), AddAutomaticAddressActivity::class.java)
            intent.putExtra("source", 0)
            intent.putExtra("screen_name", "Checkout Page")
            intent.putExtra("new_screen_name", "Place Order")
            intent.putExtra("add_new_address", false)
            startActivityForResult(intent, Constants.ADDRESS_ADDED)
        }
    }


    /**
     * PlaceOrderFragment.newInstance takes no arguments, so the cart state is handed over through
     * the activity-scoped view model before navigating. The begin-checkout event is logged first,
     * and the bottom navigation is hidden. With no navigator, no screen is opened.
     */
    private fun openCheckoutScreen() {
        beginCheckoutEvent(true)
        if (this::listener_toolbar.isInitialized) {
            viewModel.listener_toolbar = listener_toolbar
        }
        viewModel.chosenAddress = chosenAddress
        viewModel.couponApplied = couponApplied
        viewModel.cartSummaryList = cartSummary
        viewModel.pickupFromStoreCharge = pickupFromStoreCharge
        viewModel.cartList = cartList.size.toString()
        viewModel.totalProductPrice = totalProductPrice
        viewModel.currentTotalOrderWeight = currentTotalOrderWeight
        viewModel.vendorDistance = vendorDistance
        viewModel.customerDistance = customerDistance
        viewModel.discount = discount
        viewModel.arrayOfProductIds = arrayOfProductIds.toString()
        viewModel.totalProductMRP = totalProductMRP

        navigator?.addFragment(PlaceOrderFragment.newInstance())
        val bottomNavigationView = requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView.visibility = View.GONE
    }

    /**
     * Does not open the dialog itself. It requests the saved addresses relevant to the vendor's
     * stored coordinates, and the list observer decides whether to show the dialog, the add screen
     * or the card.
     */
    private fun openSelectAddressDialog() {
        hideAddressShimmer()

        val addressRequest = GetAddressRequest()
        addressRequest.latitude = prefs.getString(Constants.VENDOR_LATITUDE, "")
        addressRequest.longitude = prefs.getString(Constants.VENDOR_LONGITUDE, "")
        addressViewModel.getRelevantSavedAddresses(addressRequest,Helper.customer.customer_id)
    }

    /**
     * The alert shows only when the weight exceeds the limit and loading has finished. For
     * example, a limit of 20 and a weight of 25 with isProgress false shows it. The message text
     * is set either way.
     */
    private fun promptWeightDialog(
        message: String = "Total order weight exceeds ${Helper.basicSetting.maxOrderWeight} Kg. Home Delivery may not be available."
    ) {
        val maxOrderWeight: Int = Helper.basicSetting.maxOrderWeight
        if (currentTotalOrderWeight > maxOrderWeight && isProgress == false) {
            hideShowWeightAlert(true)
        } else {
            hideShowWeightAlert(false)
        }
        binding.tvWeightAlertMsg.text = message
    }

    /**
     * Resets and rebuilds the id string, the JSON id array and both totals. Two items with special
     * prices 40 ×2 and 25 ×1 give totalProductPrice 105 and ids "101,102,". A null or empty list
     * leaves everything at zero.
     */
    private fun convertProductIdsCollectionAnalytics(dbList: ArrayList<ProductCart>?) {
        productIDsList = ""
        arrayOfProductIds = JSONArray()
        totalProductMRP = 0.0
        totalProductPrice = 0.0
        if (dbList != null && dbList.isNotEmpty()) {
            for (i in 0..dbList.size - 1) {
                var minimalEntity = dbList.get(i)
                productIDsList =  productIDsList + minimalEntity.product_id +","
                arrayOfProductIds.put(minimalEntity.product_id)
                totalProductPrice = totalProductPrice + (minimalEntity.special_price * minimalEntity.quantity)
                try {
                    totalProductMRP = totalProductMRP + (minimalEntity.price * minimalEntity.quantity)
                } catch (e: NumberFormatException) {

                }
            }
        }
    }

    /**
     * Builds three payloads from the same cart state: a Firebase bundle, the MoEngage properties
     * from Helper.commonProperties, and the attribution map from Helper.adjustBasicParams.
     * isLoggedIn is recorded as the login status and click type.
     */
    private fun beginCheckoutEvent(isLoggedIn: Boolean) {

        // Adjust Tracking
        val adjustParams = Helper.adjustBasicParams
        // MoEngage Tracking
        val checkoutParams = Helper.commonProperties
        // Begin Firebase Event for checkout
        val beginCheckoutParams = Bundle()
        beginCheckoutParams.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, "")!!)
        beginCheckoutParams.putString("revenue",sumTotal)
        beginCheckoutParams.putString("product_count",cartList.size.toString())



        checkoutParams.addAttribute("Screen Name","Shopping Cart Page")
        checkoutParams.addAttribute("Login Status",if (isLoggedIn) "Logged in" else "Not Logged In")
        checkoutParams.addAttribute("Items in Cart",cartList.size)
        // A non-numeric sumTotal leaves out the total cart value attribute but sends everything
        // else.
        try {
            val totalCartValue = sumTotal.trim().toDouble()
            checkoutParams.addAttribute("Total Cart Value",totalCartValue)
        }catch (e:NumberFormatException){

        }
        if (Helper.getCustomerId() > 0)
            beginCheckoutParams.putString("customer_id",Helper.customer.customer_id.toString())
        beginCheckoutParams.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, "")!!)

        Log.e("cartSize",cartList.size.toString())
        checkoutParams.addAttribute("Product ID",arrayOfProductIds)
        checkoutParams.addAttribute("Product Weight",currentTotalOrderWeight)

        // Ids of 100 characters or more are cut to their first 98. For example, a 120-character
        // list becomes 98 characters, while a 99-character list is kept whole.
        if (productIDsList.length>=100) {
            val productInfo =
                productIDsList.subSequence(0, 98).toString()
            beginCheckoutParams.putString(
                "products_info",
                productInfo
            )
        }else {
            beginCheckoutParams.putString(
                "products_info",
                productIDsList
            )
        }

        if (!couponApplied.couponCode.isNullOrEmpty()) {
            beginCheckoutParams.putString("coupon_name",couponApplied.couponCode)
            checkoutParams.addAttribute("Coupon applied",couponApplied.couponCode)
            adjustParams["coupon_name"] = couponApplied.couponCode!!
        }

        if (!couponApplied.couponId.isNullOrEmpty()) {
                beginCheckoutParams.putString("coupon_id",couponApplied.couponId)
        }

        // The Firebase event goes out before the pixel keys are added below, so they are not part
        // of it.
        Helper.sendFirebaseEvent("begin_checkout_native", beginCheckoutParams)

        // Fb pixel Initiated Checkout event

        with(beginCheckoutParams) {
            val numItems: Int = cartList.size
            putInt("fb_num_items", numItems)
            putString("fb_currency", "INR")
            try {
                Helper.logFBPixelEvent("fb_mobile_initiated_checkout", sumTotal.toDouble(), this)
            }catch (e:NumberFormatException){

            }
        }

        checkoutParams.addAttribute("Store status", if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        if (viewModel.chosenAddress != null)
            checkoutParams.addAttribute("address_id",viewModel.chosenAddress!!.addressId)
        Helper.addMoEngageEvent(requireContext(), "Checkout",checkoutParams)
        // Sending Order details to Adjust

        adjustParams.put("store_status", if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        adjustParams.put("item_in_cart", cartList.size.toString())
        adjustParams["Product_id"] = productIDsList
        adjustParams["total_cart_value"] = sumTotal.trim().toString()
        adjustParams["Click_type"] = if (isLoggedIn) "postlogin" else "prelogin"

        // The event token is passed to the helper unchanged.
        Helper.logAdjustEvents("m2spr9", adjustParams)
    }

    /**
     * Only logs the context's class name.
     */
    override fun onAddToCart(
        productId: String?,
        categoryId: Int,
        categoryName: String?,
        subcategoryName: String?,
        quantity: Int,
        position: Int,
        productName: String,
        unitPrice: String,
        vendors: Vendors?, source: String, map: HashMap<String, Any>
    ) {
        Log.i(context?.javaClass?.simpleName,"addToCart")
    }

    /**
     * Quantity changes from the adapter are forwarded with the current distance, vendor, auth
     * token and device id. The response lands in updateCartLiveData.
     */
    override fun onUpdateCart(
        cartItemId: String?,
        productId: Int,
        units: String?,
        unitType: String?,
        quantity: Int,
        position: Int,
        vendorsList: Vendors?, map: HashMap<String, Any>

    ) {

        val customerLevel = Constants.SELECTED_SPINNER_POSITION
        val visitToken = Helper.customer.auth_token
        val visitorID = Helper.deviceId
        val sourceParam = requireContext()
        viewModel.updateCartV3Shopping(
            customerDistance,
            cartItemId,
            productId,
            units,
            unitType,
            customerLevel,
            position,
            vendor_id,
            visitToken,
            visitorID,
            updateCartLiveData,
            map,
            sourceParam
        )


    }


    /**
     * Reads the vendor id fresh from preferences and sends the device id that onViewCreated
     * stored. The outcome arrives through couponRemovedLiveData.
     */
    fun onRemoveCouponClicked(couponCode: String?) {
        val prefs = SharedPreferencesHelper.defaultPrefs()
        val vendor_id = prefs.getString(Constants.VENDOR_ID, "")!!

        viewModel.removeCoupon(
            CouponRequest(
                vendor_id,
                couponCode.toString(),
                device_id!!
            )
        )
    }

    /**
     * Resets the applied coupon locally, then reloads the cart: from the server when logged in, or
     * from local saved rows for this vendor when a guest.
     */
    private fun couponRemovedSuccessfully() {
        couponApplied = AppliedCoupon()
        appliedCouponList.clear()
        adapter?.updateCoupon(couponApplied)
        adapter?.notifyDataSetChanged()
        if (Helper.getCustomerId() > 0) {
            viewModel.getShoppingCart(shoppingCartRequest())
        } else {
            viewModel.getSavedAddToCartData(vendor_id)
        }

    }

    /**
     * Logged-in customers reload the cart so the totals include the coupon. Guests only get a
     * redraw.
     */
    private fun couponAppliedSuccessfully(coupon: AppliedCoupon) {
        adapter?.notifyDataSetChanged()
        // call cart api again
        if (Helper.getCustomerId() > 0) {
            viewModel.getShoppingCart(shoppingCartRequest())
        }
    }

    override fun openMenuScreen(source:String) {
    }

    /**
     * Sets isFromCoupon so that the coupon list from the refresh opens the coupon screen. When
     * offline the refresh does nothing, and the flag waits for the next list. A logged-in
     * customer's address choice is reset as well.
     */
    override fun openApplyCouponScreen() {
        isFromCoupon = true
        shoppingCartRefresh()
        if(com.vallevik.utilities.Helper.getCustomerId()>0) {
            binding.bottomAddressLayout.addressLayout.visibility = GONE
            binding.bottomButton.visibility = VISIBLE
            binding.confirmButton.visibility = GONE
            binding.bottomButton.text = "Choose Delivery Address"
            chosenAddress = null
        }
    }

    override fun openCheckoutActivity() {
    }

    /**
     * Tells the activity-scoped view model that login succeeded.
     */
    override fun loggedIn() {
        viewModel.loggedInLiveData.postValue(true)
    }

    /**
     * After login from the cart, it fetches the delivery and MK cash texts and asks the now
     * logged-in customer to choose an address.
     */
    override fun cartLoggedIn() {
        getDeliveryChargeText()
        getMkcashApplicableStatus()

        binding.bottomAddressLayout.addressLayout.visibility = GONE
        binding.bottomButton.visibility = VISIBLE
        binding.confirmButton.visibility = GONE
        binding.bottomButton.text = "Choose Delivery Address"
    }

    /**
     * Stores the address as Gson JSON and restarts the shared timer, so addressViewToggle reuses
     * it until the threshold passes. This also ends a change request.
     */
    private fun saveAddressTimed(chosenAddress:AddressListResponse.Address) {
        isFromChange = false
        val savedAddress = Gson().toJson(chosenAddress)

        SharedPreferencesHelper.set(
            prefs,
            Constants.SELECTED_ADDRESS,
            savedAddress
        )
        Log.d("address","saved " +savedAddress)
        timerThreshold?.restartTimer()
    }

    /**
     * An address whose coordinates match the stored delivery location is Serviceable with no
     * request. Otherwise a check starts, by coordinates when the address has them and by the whole
     * address when it does not or when no location is stored. Either way, the answer arrives
     * through deliveryServiceabilityLiveData. It also refreshes mLocation.
     */
    fun checkDelivery(address: AddressListResponse.Address):Serviceability {

        if (prefs.contains(Constants.DELIVERY_LOCATION_NAME)
            && !prefs.getString(Constants.DELIVERY_LOCATION_NAME,"").isNullOrEmpty()) {
            val location = prefs.getString(Constants.DELIVERY_LOCATION_NAME,"")
             mLocation = Gson().fromJson(
                location,
                LatLngAndArea::class.java)

            if (address.latitude.isNotEmpty()
                .and(address.longitude.isNotEmpty())
            ) {
                if ((compare(address.latitude,mLocation?.lattitude))
                    .and(compare(address.longitude,mLocation?.longitude))) {
                    return Serviceability.Serviceable
                } else {
                    addressViewModel.checkDeliveryServiceabilityAutomatic(address.latitude, address.longitude)
                    return Serviceability.CheckingServiceability
                }
            }else{
                addressViewModel.checkDeliveryServiceability(address)
                return Serviceability.CheckingServiceability
            }
        } else {
            addressViewModel.checkDeliveryServiceability(address)
            return Serviceability.CheckingServiceability
        }
    }

    // coordinates are considered equal within a small tolerance
    private fun compare(first: String?, second: String?): Boolean {
        if (!first.isNullOrEmpty() && !second.isNullOrEmpty()) {
            // For example, 12.97160 against 12.97165 differs by 0.00005 and matches, while a
            // difference of 0.0002 does not. Null or empty values never match.
            return abs(first.toDouble() - second.toDouble()) < 0.0001
        }
        return false
    }

    /**
     * Called when a dialog address is picked. The address is held as tempAddress while a check
     * runs. A matching location is accepted at once: the card is shown, the address saved, the
     * store distance copied to the address distance, and the cart reloaded.
     */
    override fun deliverHere(address: AddressListResponse.Address,position:Int) {
        isFromAddressDialog = true
        tempAddress = address
        logEventDeliveryAddress(address.name)

        when (checkDelivery(address)) {
            Serviceability.Serviceable -> {
                showAddressLayout(address)
                saveAddressTimed(address)
                val storeDistance = prefs.getString(Constants.STORE_CUSTOMER_DISTANCE, "0")
                SharedPreferencesHelper.set(prefs,Constants.ADDRESS_CUSTOMER_DISTANCE, storeDistance?:"0")
                customerDistance = prefs.getString(Constants.ADDRESS_CUSTOMER_DISTANCE, "0")?:"0"
                viewModel.getShoppingCart(shoppingCartRequest())
            }
            Serviceability.NotServiceable -> {
                openSelectAddressDialog()
            }
            Serviceability.CheckingServiceability -> {
                showAddressShimmer()
            }
        }
        // Scrolls on every pick, whatever the serviceability result.
        scroolToBottom()
    }

    /**
     * Waits one second with a single-tick timer, then scrolls to the last adapter item if there is
     * one.
     */
    private fun scroolToBottom() {
        val timer = object : CountDownTimer(1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                adapter?.let {
                    if (it.itemCount > 0) {
                        binding.recShoppingCart.smoothScrollToPosition(it.itemCount - 1)
                    }
                }
            }
        }
        timer.start()
    }



    private fun showAddressShimmer() {
        binding.bottomAddressLayout.shimmerLayout.visibility = VISIBLE
        binding.bottomAddressLayout.shimmerLayout.startShimmer()
    }

    private fun hideAddressShimmer() {
        binding.bottomAddressLayout.shimmerLayout.visibility = GONE
        binding.bottomAddressLayout.shimmerLayout.stopShimmer()
    }

    /**
     * Does nothing while offline. Logged-in customers get a server request. Guests see the
     * progress state while their locally saved cart rows load, and get the login button.
     */
    fun shoppingCartRefresh() {
        if (UsefulChecks.isConnectedToInternet(requireContext())){

            if (com.vallevik.utilities.Helper.getCustomerId() > 0) {
                val cartRequest = shoppingCartRequest()
                viewModel.getShoppingCart(cartRequest)
            } else {
                viewModel.progressBarLiveData.postValue(true)
                viewModel.getSavedAddToCartDataShoppingCart(vendor_id)
                binding.bottomButton.text = "Login to Proceed"
                binding.bottomAddressLayout.addressLayout.visibility = GONE
            }
        }
    }

    /**
     * setDetail also makes the address the chosen one. The bottom bar switches to the card and
     * confirm button, and any open dialog is closed.
     */
    private fun showAddressLayout(chosenAddress: AddressListResponse.Address) {
        Log.d("address","show address")
        setDetail(chosenAddress)
        hideAddressShimmer()
        binding.bottomAddressLayout.addressLayout.visibility = VISIBLE
        binding.bottomButton.visibility = GONE
        binding.confirmButton.visibility = VISIBLE
        dismissDialogIfOpened()
    }

    /**
     * The heading is the address type plus "(Default)" for the default address, for example "Home
     * (Default)". The name comes from the logged-in customer, not the address, and an empty area
     * is left out along with its separator.
     */
    private fun setDetail(chosenAddress: AddressListResponse.Address) {
        Log.e("setDetail",chosenAddress.mobile)
        this.chosenAddress = chosenAddress
        var isDefaultTxt = ""
        with(chosenAddress) {
            isDefaultTxt = if (isDefault) "(Default)" else ""
        }
        val committedHeading = "${chosenAddress.addressType} $isDefaultTxt"
        binding.bottomAddressLayout.addressTypeTv.text = committedHeading
        val firstname = Helper.customer.firstname
        val lastname = Helper.customer.lastname
        val area = if (chosenAddress.area.isNotEmpty()) chosenAddress.area +" , " else ""
        val address = firstname.capitalize() + " " + lastname.capitalize() + "\n" + chosenAddress.address1 + " , "+ area + chosenAddress.city + "\n" + chosenAddress.state + " - " + chosenAddress.postcode + " , " + chosenAddress.country + "\n" + chosenAddress.mobile
        binding.bottomAddressLayout.fullAddressTv.text = address
    }

    /**
     * Reads customerDistance at call time, so callers set the distance first. Null is sent as "0".
     */
    private fun shoppingCartRequest(): ShoppingCartRequest {
        return ShoppingCartRequest(com.vallevik.utilities.Helper.deviceId,vendor_id,customerDistance?:"0")
    }

    /**
     * Closes the dialog only when it is both added and visible, then scrolls to the summary.
     */
    private fun dismissDialogIfOpened() {
        deliveryAddressesDialog?.let { dialog ->
            if (dialog.isAdded && dialog.isVisible) {
                dialog.dismiss()
                scroolToBottom()
            }
        }
    }

    /**
     * Needs tempAddress, which deliverHere sets. When the dialog is visible, the not-serviceable
     * alert opens over it. Otherwise the dialog is reopened with openTimes false, refilled by
     * reposting the saved list, and the alert follows 500 ms later if the fragment is still
     * attached. With no dialog, nothing is shown.
     */
    private fun showAlert(it: ServiceabilityResponse) {
        // not serviceable
        val dialogBuilder = Helper.promptAlertDialog(
            tempAddress!!,
            it.message,
            totalProductPrice,
            cartList.size.toString(),
            requireContext(),
            requireActivity()
        )
        deliveryAddressesDialog?.let { dialog ->
            if (dialog.isVisible) {
                if (isAdded && activity != null && !requireActivity().isFinishing){
                    dialogBuilder.build().show(requireActivity().supportFragmentManager, "not_serviceable_dialog")
                }
            } else {
                dialog.openTimes = false
                dialog.show(requireActivity().supportFragmentManager, TAG)
                addressViewModel.savedAddressListLiveData.postValue(savedAddressResponse)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    object:Runnable{
                        override fun run() {
                            if (isAdded && activity != null && !requireActivity().isFinishing){
                                dialogBuilder.build().show(requireActivity().supportFragmentManager, "not_serviceable_dialog")
                            }
                        }
                    },
                    500L
                )
            }
        }
    }

    /**
     * Sends the same tooltip details to MoEngage and Firebase. Login status is whether the auth
     * token is non-empty, and the location is null until checkDelivery has run.
     */
    private fun sendDeliveryEvent() {
        val com= Helper

        // MoEngage Tracking
        val commonProperties = Helper.commonProperties
        val foodHygileEvent = com.commonBundle

        commonProperties.addAttribute("User_latlong",mLocation)
        commonProperties.addAttribute("Screen Name","Shopping Cart Page")
        commonProperties.addAttribute("Login Status",com.customer.auth_token.length > 0)
        commonProperties.addAttribute("Total Cart Value",sumTotal)
        commonProperties.addAttribute("Store Status",if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        commonProperties.addAttribute("Delivery Type","N/A")
        commonProperties.addAttribute("Shopper Distance",customerDistance)

        foodHygileEvent.putString("User_latlong", mLocation?.latLng)
        foodHygileEvent.putString("Screen Name","Shopping Cart Page")
        foodHygileEvent.putString("Login Status",(com.customer.auth_token.length > 0).toString())
        foodHygileEvent.putString("Total Cart Value", sumTotal)
        foodHygileEvent.putString("Store status",if (!prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "close" else "open")
        foodHygileEvent.putString("Delivery Type","N/A")
        foodHygileEvent.putString("Shopper Distance", customerDistance)

        com.sendFirebaseEvent("Delivery_tool_tip", foodHygileEvent)
        com.addMoEngageEvent(requireContext(),"Delivery tool tip",commonProperties)
    }

    /**
     * Needs both a vendor id and a non-empty subtotal. The text then arrives through
     * deliveryTextLiveData.
     */
    fun getDeliveryChargeText() {
        val vendor_id = prefs.getString(Constants.VENDOR_ID, "")!!
        val subTotal = viewModel.shoppingCartsubTotal

        if (vendor_id.isNotEmpty().and(subTotal.isNotEmpty())) {
            val request = MkCashShoppingCartRequest(vendor_id, subTotal)
            viewModel.getDeliveryText(request)
        }
    }
    /**
     * Resets the MK cash status and model synchronously with value, so it must be called on the
     * main thread. It then requests the status only for logged-in customers with a vendor and
     * subtotal, so guests keep the reset model.
     */
    fun getMkcashApplicableStatus() {
        viewModel.mkCashApplyStatusLiveData.value = false
        viewModel.mkCashModelLiveData.value = MkCashApplyModel("", "", "", 0, "")
        val vendor_id = prefs.getString(Constants.VENDOR_ID, "")!!
        val subTotal = viewModel.shoppingCartsubTotal

        if (vendor_id.isNotEmpty().and(subTotal != null && subTotal.isNotEmpty())) {
            val request = MkCashShoppingCartRequest(vendor_id, subTotal)
            if (Helper.getCustomerId() > 0) {
                viewModel.applyMKCash(request)
            }

        }
    }

    /**
     * Records which address action happened at checkout, along with vendor, postcode and, when
     * logged in, the customer id.
     */
    private fun logAddressAction(action: String) {
        val addressParams = Bundle()
        addressParams.putString("action", action)
        if (Helper.getCustomerId() > 0)
            addressParams.putString("customer_id", Helper.customer.customer_id.toString())
        addressParams.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        addressParams.putString("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
        addressParams.putString("section", "checkout")
        Helper.sendFirebaseEvent("address_clicked", addressParams)
    }

    /**
     * Builds the deliver-here MoEngage properties from stored location and vendor preferences,
     * adding the lat-long only when both coordinates are stored. It then logs an attribution event
     * with the store status.
     */
    private fun logEventDeliveryAddress(username: String?):Properties {
        val userDetailEvent = Properties()

        val user_pincode: String = prefs.getString(Constants.USER_POSTCODE, "")?:""
        val user_city: String = prefs.getString(Constants.MAIN_CITY, "")?:""
        val vendor_id: String = prefs.getString(Constants.VENDOR_ID, "")?:""
        val vendor_name: String = prefs.getString(Constants.SHOP_NAME, "")?:""
        val vendor_pincode: String = prefs.getString(Constants.VENDOR_PINCODE, "")?:""
        userDetailEvent.addAttribute("User_Pincode", user_pincode)
        userDetailEvent.addAttribute("User_city", user_city)
        userDetailEvent.addAttribute("vendor_id", vendor_id)
        userDetailEvent.addAttribute("vendor_name", vendor_name)
        userDetailEvent.addAttribute("vendor_pincode", vendor_pincode)
        if (!prefs.getString(Constants.REC_SHOPS_LAT,"").isNullOrEmpty().and(!prefs.getString(Constants.REC_SHOPS_LONG,"").isNullOrEmpty())) {
            val user_latlong: String = (prefs.getString(Constants.REC_SHOPS_LAT, "")?:"") + ", " + (prefs.getString(Constants.REC_SHOPS_LONG, "")?:"")
            userDetailEvent.addAttribute("User_LatLong", user_latlong)
        }
        userDetailEvent.addAttribute("Screen Name", "Choose Address Page (Checkout)")
        userDetailEvent.addAttribute("User_Name", username)
        userDetailEvent.addAttribute("Deliver here clicks", "yes")
        userDetailEvent.addAttribute("Add New Address", "no")
        userDetailEvent.addAttribute("Store status",if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")
        Helper.addMoEngageEvent(requireActivity(), "Delivery_address",userDetailEvent)

        val adjustParams = Helper.adjustBasicParams
        adjustParams.put("store_status", if (!prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "close" else "open" )
        Helper.logAdjustEvents("a12s74", adjustParams)
        return userDetailEvent
    }

    /**
     * The item count here is the number of product ids, while sumTotal supplies the cart value.
     */
    private fun logWeightExceededEvent():Properties {
        val userDetailEvent = Properties()
        val user_pincode: String = prefs.getString(Constants.USER_POSTCODE, "")?:""
        val user_city: String = prefs.getString(Constants.MAIN_CITY, "")?:""
        val vendor_id: String = prefs.getString(Constants.VENDOR_ID, "")?:""
        val vendor_name: String = prefs.getString(Constants.SHOP_NAME, "")?:""
        val vendor_pincode: String = prefs.getString(Constants.VENDOR_PINCODE, "")?:""

        userDetailEvent.addAttribute("User_Pincode", user_pincode)
        userDetailEvent.addAttribute("User_city", user_city)
        userDetailEvent.addAttribute("vendor_id", vendor_id)
        userDetailEvent.addAttribute("vendor_name", vendor_name)
        userDetailEvent.addAttribute("vendor_pincode", vendor_pincode)

        if (!prefs.getString(Constants.REC_SHOPS_LAT,"").isNullOrEmpty().and(!prefs.getString(Constants.REC_SHOPS_LONG,"").isNullOrEmpty())) {
            val user_latlong: String = (prefs.getString(Constants.REC_SHOPS_LAT, "")?:"") + ", " + (prefs.getString(Constants.REC_SHOPS_LONG, "")?:"")
            userDetailEvent.addAttribute("User_LatLong", user_latlong)
        }

        userDetailEvent.addAttribute("Screen Name", "Shopping Cart Page")
        userDetailEvent.addAttribute("Weight exceeded popup", "yes")
        userDetailEvent.addAttribute("Product ID", arrayOfProductIds)
        userDetailEvent.addAttribute("Product weight", currentTotalOrderWeight.toString())
        userDetailEvent.addAttribute("Items in Cart", arrayOfProductIds.length().toString())
        Helper.addMoEngageEvent(requireContext(), "Weight exceed",userDetailEvent)

        val adjustParams = Helper.adjustBasicParams
        adjustParams.put("store_status", if (!prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "close" else "open")
        adjustParams.put("item_in_cart", arrayOfProductIds.length().toString())
        adjustParams["Product_id"] = arrayOfProductIds.toString()
        adjustParams["Product_weight"] = currentTotalOrderWeight.toString()
        adjustParams["total_cart_value"] = sumTotal
        Helper.logAdjustEvents("k54uzt", adjustParams)
        return userDetailEvent
    }

    /**
     * The footer holds the weight alert, so its visibility is the alert's visibility.
     */
    private fun hideShowWeightAlert(isShow:Boolean) {
        binding.cartFooter.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Shows the message and dismisses it after two seconds. It needs an attached activity when
     * called.
     */
    private fun showTimedDialog(message:String){
        RevampDialog.Builder()
            .setMessage(message)
            .apply {
                setRightButton("Ok") { it.dismiss() }
            }
            .build()
            .apply {
                show(this@ShoppingCartFragment.requireActivity().supportFragmentManager, "apply_coupon_dialog")
                val timer = object : CountDownTimer(2000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {}

                    override fun onFinish() {
                        // The app may be in the background by now, after its state was saved.
                        dismissAllowingStateLoss()
                    }
                }
                timer.start()
            }
    }

    /**
     * Logs only when a coupon is applied and the customer is logged in. On failure, a non-empty
     * error of 100 characters or more is cut to its first 98, for example a 150-character message
     * becomes 98 characters.
     */
    private fun removedCouponEvent(isSuccess: Boolean, error:String) {
        if (!couponApplied.couponCode.isNullOrEmpty()) {
            if (Helper.getCustomerId() > 0) {
                val coupinRemovedParams = Bundle()
                coupinRemovedParams.putString("customer_id",Helper.customer.customer_id.toString())
                coupinRemovedParams.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, "")!!)
                coupinRemovedParams.putString("total_amount", sumTotal)
                coupinRemovedParams.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, "")!!)

                if (!couponApplied.couponId.isNullOrEmpty()) {
                    coupinRemovedParams.putString(
                        "coupon_id",
                        couponApplied.couponId
                    )
                }

                if (couponApplied.couponCode?.isNotEmpty()!!) {
                    coupinRemovedParams.putString(
                        "coupon_name",
                        couponApplied.couponCode
                    )
                }

                if (isSuccess) {
                    coupinRemovedParams.putString(
                        "status",
                        "success"
                    )
                } else {
                    coupinRemovedParams.putString(
                        "status",
                        "unsuccessful"
                    )
                    if (error.isNotEmpty()) {
                        if (error.length >= 100) {
                            val errorMessage = error.subSequence(0, 98)
                                .toString()
                            coupinRemovedParams.putString(
                                "error_msg",
                                errorMessage
                            )
                        } else {

                            coupinRemovedParams.putString("error_msg", error)
                        }
                    }
                }

                Helper.sendFirebaseEvent("coupon_removed",coupinRemovedParams)
            }
        }
    }

    /**
     * Runs only once the saved list has loaded, and switches on the result code. An edit replaces
     * the entry at the returned position when that position is in range. An add stores the
     * returned distances, reloads the cart, inserts the address and closes the dialog. Both
     * outcomes repost the list to its observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (this::savedAddressResponse.isInitialized)
            when (resultCode) {
                Constants.EDIT_ADDRESS_RESULT -> {
                    data?.let {
                        val bundle = it.extras
                        bundle?.let {
                            val address = it.getParcelable<AddressListResponse.Address>("address")
                            val position = it["position"] as Int

                            address?.let {
                                if ((savedAddressResponse.data.allAddress?.size ?: 0) > position) {
                                    savedAddressResponse.data.allAddress?.set(position, it)
                                    logAddressAction("edit")
                                    addressViewModel.savedAddressListLiveData.postValue(savedAddressResponse)
                                }
                            }
                        }
                    }
                }
                Constants.ADD_ADDRESS_RESULT -> {
                    data?.let {
                        val bundle = it.extras
                        bundle?.let {
                            val address = it.getParcelable<AddressListResponse.Address>("address")
                            val position = it["position"] as Int

                            customerDistance = it["customer_distance"] as String
                            vendorDistance = it["vendor_distance"] as String
                            SharedPreferencesHelper.set(prefs,Constants.ADDRESS_CUSTOMER_DISTANCE,customerDistance)
                            SharedPreferencesHelper.set(prefs,Constants.STORE_VENDOR_DISTANCE,vendorDistance)

                            viewModel.getShoppingCart(shoppingCartRequest())

                            address?.let {
                                savedAddressResponse.data.allAddress?.add(position, it)
                                addressViewModel.savedAddressListLiveData.postValue(savedAddressResponse)
                                logAddressAction("add")
                                if (deliveryAddressesDialog != null && deliveryAddressesDialog!!.isAdded) {
                                    deliveryAddressesDialog?.dismiss()
                                }
                            }
                        }
                    }
                }
                Constants.ADDRESS_NOT_ADDED ->{}
            }
    }

    /**
     * The change is requested through CheckoutViewModel and logged as "make default".
     */
    override fun onSetDefaultAddress(addressId: String, position: Int) {
        addressViewModel.setDefaultAddress(addressId)
        logAddressAction("make default")
    }

    override fun finalDelete(addressId: String) {
        TODO("Not yet implemented")
    }

    override fun onDeleteAddressClick(addressId: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Hides the soft keyboard if a view still has focus when the screen stops.
     */
    override fun onStop() {
        super.onStop()
        if (requireActivity().currentFocus != null) {
            val inputMethodManager = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Logs a screen view to MoEngage and Firebase, adding the vendor id only when one is stored,
     * and resets the weight dialog flag.
     */
    override fun onResume() {
        super.onResume()
        val vendor_id = SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(requireContext(), "Shopping Cart Page")
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Shopping Cart Page")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@ShoppingCartFragment.javaClass.name)
            if (!vendor_id.isNullOrBlank())
                param(key = "vendor_id", value = vendor_id)
        }
        isWeightDialogVisible = false
    }

    /**
     * Closes the progress dialog when the screen pauses. onDetach closes it only if it is still
     * showing.
     */
    override fun onPause() {
        super.onPause()
        progressBar?.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        progressBar?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * Sets the listeners and navigator directly on the instance. A fragment made any other way
     * leaves them unset, so navigator-based navigation does nothing and the lateinit fields are
     * checked before use.
     */
    companion object {
        fun getInstance(
            listener: ValleVikListener.ShoppingCartFragmentListener,
            listener_toolbar: ValleVikListener.setToolbarListener,
            listenerProductClick: ValleVikListener.CommonFragmentToActivityListeners,
            navigator: BottomNavigator
        ): ShoppingCartFragment {
            val fragment = ShoppingCartFragment()
            fragment.listener = listener

            fragment.listener_toolbar = listener_toolbar
            fragment.listenerProductClick = listenerProductClick
            fragment.navigator = navigator
            return fragment
        }
    }


    /**
     * Guests get the login dialog with source "applyCoupon". Logged-in customers have the current
     * total, coupon list and navigator handed to the view model, and the coupon screen opens
     * straight away without waiting for a refresh.
     */
    override fun onApplyCouponClick(label: String) {
        if (Helper.getCustomerId() == 0) {
            LoginSignupDialog().also {
                it.show(childFragmentManager, "LoginSignupDialog")
                it.setListenerAndSource(this, "applyCoupon")
                it.sourceEventParamUpdate(Constants.LoginSourcesParam.CHECKOUT)
            }
        } else {
            if (progressBar!= null && progressBar!!.isShowing) {
                progressBar?.dismiss()
            }
            if (this::listener_toolbar.isInitialized) {
                viewModel.listener_toolbar = listener_toolbar
            }
            viewModel.sumTotal = sumTotal
            viewModel.couponList = couponList
            viewModel.navigator = navigator
            navigator?.addFragment(ApplyCouponFragment.newInstance())
        }
    }
}
