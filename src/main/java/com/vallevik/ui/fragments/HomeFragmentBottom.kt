/*
 * Hosts the paged home feed for the current store, a pending-order tracking strip, a search entry
 * and the delivery label in the activity header. Data comes from the activity-scoped
 * HomePageViewModel. getHomeData starts a load, homePageLoadStatus drives shimmer, error and list
 * visibility, and mediatorLiveDataHome delivers PagedLists to HomePageMultiViewAdapter. Cart
 * actions from the adapter arrive through SingleProductUIListener, go to the view model, and their
 * responses refresh the affected row and the cart count. Requests use the vendor id stored in
 * preferences.
 */
package com.vallevik.ui.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.moengage.core.Properties
import com.vallevik.R
import com.vallevik.listeners.HomePageCallbacks
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.CartDbRepository
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.OrderTracking
import com.vallevik.retrofit.response.TrackOrderResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.activities.RecommendedShopsActivity
import com.vallevik.ui.adapters.HomePageMultiViewAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.ui.fragments.dialogfragment.TrackingOrderDialog2
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.EventObserver
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.SharedPreferencesHelper.set
import com.vallevik.utilities.VerticalSpaceItemDecoration
import com.vallevik.viewmodel.HomePageViewModel
import com.pandora.bottomnavigator.BottomNavigator

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint

/**
 * Matches the "vendorId" literal that newInstance writes and onCreate reads.
 */
private const val ARG_VENDOR_ID = "vendorId"


@AndroidEntryPoint
class HomeFragmentBottom :
    Hilt_HomeFragmentBottom(), ValleVikListener.SingleProductUIListener {
    private var adapter: HomePageMultiViewAdapter? = null
    lateinit var recyclerView: RecyclerView
    private var tryAgain: TextView? = null

    /**
     * Shared with the host activity, so load status, paging data and cart LiveData outlive this
     * fragment's views.
     */
    internal val viewModel: HomePageViewModel by activityViewModels()

    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    private var linearSearchDummy: ConstraintLayout? = null
    private var linearSearchDummyText: TextView? = null
    internal var progressBar: CustomProgressBar? = null
    private var showErrorView: RelativeLayout? = null
    internal var listener_toolbar: ValleVikListener.setToolbarListener? = null
    internal var commonFragmentToActivityListener: ValleVikListener.CommonFragmentToActivityListeners? = null
    /**
     * Starts as a single space until onCreate replaces it from the arguments. This class only logs
     * it.
     */
    private var vendor_id = " "
    /**
     * Resolved when the fragment object is constructed, before onAttach.
     */
    private val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()

    private var layoutManager: LinearLayoutManager? = null
    internal lateinit var feedlist: ArrayList<Any>
    internal var homePageCallbacks: HomePageCallbacks? = null

    private var ratingContainer: LinearLayout? = null
    /**
     * Set on the first onCreateView and in onActivityCreated. onActivityCreated runs after
     * onCreateView, so only the first view creation for an instance sees false and starts the
     * initial load.
     */
    private var fragmnet_created = false
    private var savedCartData: ArrayList<AddToCartTable>? = null
    private var changeStore: TextView? = null
    private var ftDelivery: TextView? = null
    private var ivCloseTrack: ImageView? = null
    @Inject
    lateinit var dbRepository: CartDbRepository

    companion object {
        /**
         * The callbacks are plain fields and are not kept in arguments. When they are null,
         * onCreateView falls back to casting the host to HomePageActivity.
         */
        @JvmStatic
        fun newInstance(
            param1: String,
            homePageCallbacks: HomePageCallbacks,
            fragmentToActivityListener: ValleVikListener.CommonFragmentToActivityListeners
        ) =
            HomeFragmentBottom().apply {
                Log.e("vendor", param1 + "value")
                arguments = Bundle().apply {
                    putString("vendorId", param1)
                }
                this.homePageCallbacks = homePageCallbacks
                this.commonFragmentToActivityListener = fragmentToActivityListener
            }
    }
    /**
     * "-1" until a pending order with an id arrives. A tap on the track strip sends this value to
     * trackOrder.
     */
    var orderId = "-1"
    /**
     * Needs the view, because it uses requireView and viewLifecycleOwner. onResume calls it only
     * for a non-empty customer id.
     */
    private fun getPendingOrders() {
        viewModel.getPendingOrders().observe(viewLifecycleOwner, Observer {
            // Any null step (response, data or order) hides the strip. A present order fills
            // status, text and ETA, and orderId falls back to "-1" when the order has no id.
            if (it != null && it.data != null && it.data.order != null) {
                requireView().findViewById<ConstraintLayout>(R.id.trackContainer)
                    .visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.status).text =
                    it.data.order?.status
                requireView().findViewById<AppCompatTextView>(R.id.trackingInfo).text =
                    it.data.order?.order_text
                requireView().findViewById<AppCompatTextView>(R.id.eta).text =
                    it.data.order?.eta
                orderId = it.data.order?.order_id ?: "-1"
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.trackContainer).visibility =
                    View.GONE
            }
        })
    }

   /**
    * Opens RecommendedShopsActivity for a result under RESULT_BACK with the best location the
    * prefs hold, then logs a Change Store event tagged with the given section.
    */
   private fun openRecShopsWithIntentParams(source: String) {
        val recommendedShopsIntent =
            Intent(activity, RecommendedShopsActivity::class.java)
        val adjustMap = Helper.adjustBasicParams
        // First choice: a saved recommended-shop latitude gives lat/lng mode with area_title and
        // postcode.
        if (!prefs.getString(Constants.REC_SHOPS_LAT, "").isNullOrEmpty()) {
            recommendedShopsIntent.putExtra(
                "store_lat",
                prefs.getString(Constants.REC_SHOPS_LAT, "")
            )
            recommendedShopsIntent.putExtra(
                "store_lng",
                prefs.getString(Constants.REC_SHOPS_LONG, "")
            )
            recommendedShopsIntent.putExtra(
                "area_title",
                prefs.getString(Constants.REC_SHOPS_AREA, "")
            )
            recommendedShopsIntent.putExtra(
                "pincode",
                prefs.getString(Constants.USER_POSTCODE, "")
            )
            recommendedShopsIntent.putExtra("source", Constants.SOURCE_LATLNG_LOCATION)

        } else {
            // Second choice: a saved postcode alone gives manual mode. The area is sent under
            // "area_store" here, not "area_title".
            if (!prefs.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) {
                recommendedShopsIntent.putExtra(
                    "area_store",
                    prefs.getString(Constants.REC_SHOPS_AREA, "")
                )
                recommendedShopsIntent.putExtra(
                    "pincode",
                    prefs.getString(Constants.USER_POSTCODE, "")
                )
                recommendedShopsIntent.putExtra("source", Constants.SOURCE_MANUAL_LOCATION)
            } else {
                // Last choice: the deep-link lat/lng, postcode and area, in lat/lng mode. Any of
                // them may be empty strings.
                recommendedShopsIntent.putExtra(
                    "store_lat",
                    prefs.getString(Constants.REC_SHOPS_DEEPLINK_LAT, "")
                )
                recommendedShopsIntent.putExtra(
                    "store_lng",
                    prefs.getString(Constants.REC_SHOPS_DEEPLINK_LONG, "")
                )
                recommendedShopsIntent.putExtra(
                    "pincode",
                    prefs.getString(Constants.REC_SHOPS_DEEPLINK_POSTCODE, "")
                )
                recommendedShopsIntent.putExtra("source", Constants.SOURCE_LATLNG_LOCATION)
                recommendedShopsIntent.putExtra(
                    "area_title",
                    prefs.getString(Constants.REC_SHOPS_DEEPLINK_AREA, "")
                )
            }
        }
        // Set the same way for all three branches.
        recommendedShopsIntent.putExtra("auto-select", false)
        startActivityForResult(recommendedShopsIntent, Constants.RESULT_BACK)

        val customMap = Helper.commonProperties
        customMap.addAttribute("Section", source)
        customMap.addAttribute("Screen Name", "Home Page")
        Helper.addMoEngageEvent(requireContext(), "Change Store", customMap)
        adjustMap.put(
            "store_status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        adjustMap.put("section_cta", source)
        adjustMap.put("Previous_screen_name", "Home Page")
        Helper.logAdjustEvents("1phbh2", adjustMap)
    }

    /**
     * Sends the same order fields to Firebase ("order_track") and to MoEngage ("Track Order").
     * data.trackList must be non-empty because last() is used for order_text.
     */
    internal fun sendTrackOrderEvent(data: OrderTracking){

        val bundle = Bundle()
        val customMap = Helper.commonProperties

        bundle.putString("order_eta", data.eta)
        bundle.putString("order_id", data.orderId)
        // The text comes from the last tracking entry. The status, further down, comes from the
        // selected one.
        bundle.putString("order_text", data.trackList.last().order_text)
        if (Helper.customer.customer_id.length > 0) {
            bundle.putString("customer_id", Helper.customer.customer_id)
        }
        bundle.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        bundle.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
        bundle.putString("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
        bundle.putString("total_amount", data.total)
        bundle.putString("section", "home")

        // Added only for a valid index. E.g. with 3 entries, selectedPosition 2 adds
        // trackList[2]'s status, while -1 or 3 adds none.
        if (data.selectedPosition >= 0 && data.trackList.size > data.selectedPosition) {
            bundle.putString(
                "status",
                data.trackList[data.selectedPosition].order_status
            )
        }

        Helper.sendFirebaseEvent("order_track", bundle)
        customMap.addAttribute("order_eta", data.eta)
        customMap.addAttribute("order_id", data.orderId)
        customMap.addAttribute("order_text", data.trackList.last().order_text)
        if (Helper.customer.customer_id.length > 0) {
            customMap.addAttribute("customer_id", Helper.customer.customer_id)
        }
        customMap.addAttribute("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        customMap.addAttribute("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
        customMap.addAttribute("pincode", prefs.getString(Constants.USER_POSTCODE, ""))
        customMap.addAttribute("total_amount", data.total)
        customMap.addAttribute("Screen Name", "home")

        if (data.selectedPosition >= 0 && data.trackList.size > data.selectedPosition) {
            customMap.addAttribute(
                "order_status",
                data.trackList[data.selectedPosition].order_status
            )
        }
        Helper.addMoEngageEvent(
            requireContext(),
            "Track Order",
            customMap
        )
    }

    /**
     * Requests home data for the saved vendor and observes the paging updates
     */
    fun fetchHomeData() {
        // Every call clears the view model's carouselPagingMap and shows the list before a new
        // home request.
        val paramsMapVendor = HashMap<String, String?>()
        paramsMapVendor["api_version"] = Constants.api_version
        viewModel.carouselPagingMap.clear()
        if (this::recyclerView.isInitialized) {
            recyclerView.visibility = View.VISIBLE
        }

        Log.e("vendor_id_fragment", vendor_id + "value")
        // Nothing is requested when no VENDOR_ID key exists. An empty stored value is still sent.
        // Observers are attached right after the request.
        if (prefs.contains(Constants.VENDOR_ID)) {
            viewModel.getHomeData(
                prefs.getString(
                    Constants.VENDOR_ID,
                    ""
                )!!
            )
            observePagingData()
        }
    }

    /**
     * Attaches the load-status and paged-list observers only while a view exists.
     */
    fun observePagingData() {
        if (view != null) {
            // A LiveData with no active observer gets a new one. While one is active, repeat calls
            // from onStart and fetchHomeData add none.
            if (!viewModel.homePageLoadStatus.hasActiveObservers()) {
                viewModel.homePageLoadStatus.observe(viewLifecycleOwner, Observer {
                    Log.d("HomePageAdapter", "Observer" + it)
                    // The error view is hidden on every status, and only NETWORK_FAILURE shows it
                    // again.
                    showErrorView!!.visibility = View.GONE
                    if (it != null && it == Constants.NETWORK_LOADING) {
                        recyclerView.visibility =
                            View.GONE
                        shimmerFrameLayout!!.visibility =
                            View.VISIBLE
                        shimmerFrameLayout!!.startShimmer()
                    }else if (it != null && it == Constants.NETWORK_FIRST_PAGE_LOADED) {
                        shimmerFrameLayout!!.stopShimmer()
                        shimmerFrameLayout!!.visibility =
                            View.GONE
                        recyclerView.visibility =
                            View.VISIBLE
                    }else if (it != null && it == Constants.NETWORK_FAILURE) {
                        shimmerFrameLayout!!.visibility =
                            View.GONE
                        recyclerView.visibility =
                            View.GONE
                        showErrorView!!.visibility =
                            View.VISIBLE
                    }else if (it != null && it == Constants.NETWORK_SUBSEQUENT_PAGE_LOADING){
                        // Subsequent-page states are passed to the adapter instead of toggling
                        // shimmer, so the list stays visible while more items load.
                        adapter!!.setNetworkState(it)
                    }else if (it != null && it ==  Constants.NETWORK_SUBSEQUENT_PAGE_LOADED){
                        adapter!!.setNetworkState(it)
                    }

                })
            }
            if (!viewModel.mediatorLiveDataHome.hasActiveObservers()) {
                viewModel.mediatorLiveDataHome.observe(
                    viewLifecycleOwner,
                    object : Observer<PagedList<Any>> {
                        override fun onChanged(pagedList: PagedList<Any>) {
                            Log.d("Home", "mediatorLiveDataHomeObserver" + pagedList);
                            // Each new list also refreshes the header delivery label.
                            adapter!!.submitList(pagedList)
                            setUpShopAddress()
                        }
                    })
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps later onCreateView calls on this instance from starting the initial load again.
        fragmnet_created = true
    }

    /**
     * quantity and vendorDetails are not forwarded. The store comes from prefs, and the outcome
     * arrives on addToCartResponseLiveData, observed in onViewCreated.
     */
    override fun onAddToCart(
        sku: String?,
        vendorProduct: Int,
        priceType: String?,
        priceId: String?,
        quantity: Int,
        positionClicked: Int,
        productName: String,
        unitPrice: String,
        vendorDetails: Vendors?,
        source: String,
        customProperty: HashMap<String,Any>
    ) {
        // The !! requires prefs to return a value. With the "" default, a missing key still gives
        // an empty string.
        viewModel.addToCartV2(
            sku,
            vendorProduct,
            priceType,
            priceId,
            positionClicked,
            Helper.customer.auth_token,
            prefs.getString(Constants.VENDOR_ID, "")!!,
            Helper.deviceId,
            productName,
            unitPrice,
            source,
            requireContext(),
            customProperty
        )
    }

    /**
     * The host must implement setToolbarListener, or attaching fails with
     * IllegalArgumentException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ValleVikListener.setToolbarListener) {
            listener_toolbar = context
        } else {
            throw IllegalArgumentException("Activity must implememt toolbar listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The vendorId argument must be present, or the !! throws. newInstance always writes
            // it.
            vendor_id = it.getString("vendorId")!!
            Log.e("vendor_getting", vendor_id)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.fragment_home, container, false)
        recyclerView = rootView.findViewById(R.id.rec_home_page)
        linearSearchDummy = rootView.findViewById(R.id.searchContainer)
        linearSearchDummyText = rootView.findViewById(R.id.searchTextHint)
        ivCloseTrack = rootView.findViewById(R.id.iv_close)

        progressBar = CustomProgressBar(requireContext())
        // Keeps up to 6 off-screen rows cached for rebinding.
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(6)
        // Converts 0 dp to pixels, so the vertical spacing decoration adds 0 px at any density.
        val offSetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0F,
            resources.displayMetrics
        )
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(offSetPx.toInt()))

        shimmerFrameLayout = rootView.findViewById(R.id.shimmerViewContainer)

        recyclerView.isDrawingCacheEnabled = true
        recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        feedlist = ArrayList()

        tryAgain = rootView.findViewById(R.id.tvTryAgain)
        showErrorView = rootView.findViewById(R.id.showErrorView)
        savedCartData = ArrayList()

        // The toolbar listener receives a fresh instance of this fragment type
        listener_toolbar?.onFragmentChangeToolbar(HomeFragmentBottom(), "")

        // Without passed-in callbacks, the host must be a HomePageActivity, or these casts throw.
        if (homePageCallbacks == null) homePageCallbacks = requireActivity() as HomePageActivity
        if (commonFragmentToActivityListener == null) commonFragmentToActivityListener =
            requireActivity() as HomePageActivity

        adapter = HomePageMultiViewAdapter(
            requireContext(),
            homePageCallbacks!!,
            this,
            commonFragmentToActivityListener!!, viewModel,dbRepository
        )

        layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter


        // Runs only on the first view of this instance. getHomeData is called here and again
        // inside fetchHomeData when VENDOR_ID is stored, and fetchHomeData then attaches the
        // observers.
        if (!fragmnet_created) {
            fragmnet_created = true
                viewModel.getHomeData(prefs.getString(Constants.VENDOR_ID, "")!!)
                fetchHomeData()
        }

        // Retry asks the view model to refresh and hides the error view at once. Later states
        // arrive through the status observer.
        tryAgain!!.setOnClickListener(View.OnClickListener {
            viewModel.refreshHome()
            if (isAdded) {
                showErrorView!!.visibility = View.GONE
            }
        })

        // Hides the strip only for this view. A later getPendingOrders result can show it again.
        ivCloseTrack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val trackContainer= requireView().findViewById<ConstraintLayout>(R.id.trackContainer)
                trackContainer.visibility = View.GONE
            }
        })

       // The hint comes from the "search_hint" pref, with a built-in default when the key is
       // absent.
       linearSearchDummyText!!.hint = prefs.getString("search_hint","Search eg. atta, salt, surf")
        // BottomNavigator is an activity-scoped ViewModel. Search opens SearchCatalogueNewFragment
        // through it, with the host passed as HomePageActivity for both arguments.
        val navigator = activity?.let { ViewModelProvider(it).get(BottomNavigator::class.java) }

        linearSearchDummyText!!.setOnClickListener(View.OnClickListener {
            val searchCatalogueFragment = SearchCatalogueNewFragment.newInstance(
                activity as HomePageActivity,
                activity as HomePageActivity
            )
            navigator?.addFragment(searchCatalogueFragment, true)
        })

        // Both views belong to the activity layout, not this fragment, so they may be null and are
        // only used through safe calls.
        changeStore = activity?.findViewById(R.id.change_store_btn)

        ftDelivery = activity?.findViewById(R.id.ft_delivery)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field is kept. The next onCreateView builds and attaches a new one.
        recyclerView.adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        if (progressBar != null) {
            progressBar!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("Home", "onREsume")
        // When prefs hold no vendor id, the activity intent's "vendor_id" extra is used instead.
        var vendorId = prefs.getString(Constants.VENDOR_ID, "")
        val vendorIdFromIntent = requireActivity().intent.getStringExtra("vendor_id")
        if (vendorId.isNullOrEmpty()){
            vendorId = vendorIdFromIntent
        }
        // Pending orders are fetched only when a customer id is present.
        if (Helper.customer.customer_id.length > 0) {
            getPendingOrders()
        }
        // The screen view is logged only with a non-blank vendor id, from prefs or from the
        // intent.
        if (!vendorId.isNullOrBlank()) {

            Helper.moEngageScreenViewEvent(requireContext(), "Home Page")
            val firebaseAnalytics = Firebase.analytics
            val bundle = Bundle()
            bundle.putString("screen_name", "Home Page")
            bundle.putString(
                "screen_class",
                HomeFragmentBottom::class.java.name
            )
            bundle.putString("vendor_id",  vendorId)
            firebaseAnalytics.logEvent("screen_view", bundle)
        }
    }

    override fun onStart() {
        super.onStart()
        Log.e("Home", "onREsume")

        // Re-attaches the paging observers after the view is recreated, subject to the
        // active-observer checks.
        observePagingData()
    }

    override fun onUpdateCart(
        sku: String?,
        vendorProduct: Int,
        priceType: String?,
        priceId: String?,
        quantity: Int,
        positionClicked: Int,
        vendorDetails: Vendors?,
        customProperty: HashMap<String, Any>
    ) {
        // Tags the properties with the screen name before sending. quantity and vendorDetails are
        // dropped, and the spinner position is the SELECTED_SPINNER_POSITION constant.
        customProperty.put("Screen Name", "Home Page")
        viewModel.updateCartV2(
            sku!!,
            vendorProduct,
            priceType,
            priceId,
            Constants.SELECTED_SPINNER_POSITION,
            positionClicked,
            prefs.getString(Constants.VENDOR_ID, "")!!,
            Helper.customer.auth_token,
            Helper.deviceId,
            viewModel.updateCartLiveData,requireContext(),customProperty
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loader follows the view model's progress state
        viewModel.progressBarLIveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                progressBar!!.show()
            } else {
                progressBar!!.dismiss()
            }
        })

        requireView().findViewById<ConstraintLayout>(R.id.trackContainer)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each tap observes a new trackOrder LiveData. The dialog shows only when
                    // data.order_tracking is present, and the tracking event is sent before it
                    // opens.
                    viewModel.trackOrder(orderId).observe(
                        viewLifecycleOwner,
                        Observer { trackOrderResponse: TrackOrderResponse? ->
                            if(trackOrderResponse != null) {
                                if (trackOrderResponse.data != null) {
                                    if (trackOrderResponse.data.order_tracking != null) {
                                        sendTrackOrderEvent(trackOrderResponse.data.order_tracking!!)
                                        val trackingOrderDialog = TrackingOrderDialog2()
                                        trackingOrderDialog.setData(trackOrderResponse.data.order_tracking!!)
                                        trackingOrderDialog.show(childFragmentManager, "TrackingOrder")

                                    }
                            }
                            }
                        })
                }
            })
        // changeStore lives in the activity, so each new view sets its listener again. A tap logs
        // the header click, then opens the store picker with section "Header".
        changeStore?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sendFirebaseEvent("Change Store")
                openRecShopsWithIntentParams("Header")
            }
        })
        // The same modal loader also follows the orders progress flag.
        viewModel.progressDialogStatusOrders.observe(
            viewLifecycleOwner,
            Observer { aBoolean: Boolean? ->
                if (!aBoolean!!) {
                    progressBar!!.dismiss()
                } else {
                    progressBar!!.show()
                }
            })

        // On success, the row at adapterPosition is refreshed and the new cart total is posted to
        // cartCountLiveData.
        viewModel.addToCartResponseLiveData.observe(
            viewLifecycleOwner,
            (EventObserver { addToCartResponse: AddToCartResponse ->
                if (addToCartResponse.success) {

                    run {
                        Log.d(
                            "Home",
                            "addToCartLiveData" + addToCartResponse.adapterPosition
                        );
                        adapter!!.notifyBestSellerAdapter(addToCartResponse.adapterPosition)
                    }

                    viewModel.cartCountLiveData.postValue(addToCartResponse.data.totalProducts);


                } else {
                    // On failure, the first error is shown capitalised, and the row is refreshed
                    // just as on success.
                    if (addToCartResponse.errors != null && addToCartResponse.errors.size > 0) {
                        Toast.makeText(
                            requireContext(),
                            addToCartResponse.errors[0].toString().capitalize(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    adapter!!.notifyBestSellerAdapter(addToCartResponse.adapterPosition)
                }
            })
            )

        // null values are skipped. Each handled response is reset to null, so it is not handled
        // again when the observer re-subscribes to this activity-scoped LiveData.
        viewModel.updateCartLiveData.observe(
            viewLifecycleOwner, object :
                Observer<UpdateCartResponse?> {
                override fun onChanged(updateCartResponse: UpdateCartResponse?) {
                    if (updateCartResponse != null) {
                        if (updateCartResponse.success) {
                            Log.d(
                                "Home",
                                "updateCartLiveData" + updateCartResponse.adapterPosition
                            );

                            run {
                                adapter!!.notifyBestSellerAdapter(updateCartResponse.adapterPosition)
                            }

                            viewModel.cartCountLiveData.postValue(updateCartResponse.data.totalProducts)
                        } else {
                            if (updateCartResponse.errors != null && updateCartResponse.errors.size > 0) {
                                // The error dialog needs an attached activity. The row is
                                // refreshed whether or not the dialog appears.
                                if(activity != null) {
                                    RevampDialog.Builder()
                                        .setMessage(updateCartResponse.errors.get(0).toString().capitalize())
                                        .apply {
                                            rightButtonText = "Ok"
                                            rightListener = object : RevampDialog.OnActionPerformedListener {
                                                override fun onRightBtnClicked() {
                                                    this@apply.dialog.dismiss()

                                                }

                                                override fun onLeftBtnClicked() {

                                                }

                                                override fun onMidBtnClicked() {

                                                }
                                            }
                                        }
                                        .build().show(
                                            requireActivity().supportFragmentManager,
                                            "apply_coupon_dialog"
                                        )
                                }

                            }
                            adapter!!.notifyBestSellerAdapter(updateCartResponse.adapterPosition)
                        }
                        // Posting null triggers this observer again, and the null check ignores
                        // that call.
                        viewModel.updateCartLiveData.postValue(null)
                    }
                }
            })
        // Fills the header label as soon as the view exists, before any paged list arrives.
        setUpShopAddress()
        val orders = prefs.getString("order_delivered", "")
        val vendorDamageScore = prefs.getString("delivery_time_string", "")
        val vendorRatingShopsCount = prefs.getFloat("vendor_rating", 0f)

        val navigator = activity?.let { ViewModelProvider(it).get(BottomNavigator::class.java) }
    }

    /**
     * Sends the same store and user fields to Firebase as "Header_label_clicks" and to MoEngage
     * under HEADER_LABEL_CLICKS, with the clicked section added.
     */
    fun sendFirebaseEvent(section: String) {
        val adjustMap = Properties()

        val bundle = Bundle()
        bundle.putString("User_Pincode", prefs.getString(Constants.USER_POSTCODE, ""))
        bundle.putString("vendor_pincode", prefs.getString(Constants.VENDOR_PINCODE, ""))
        bundle.putString("User_city", prefs.getString(Constants.MAIN_CITY, "") ?: "")
        bundle.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        bundle.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
        bundle.putString(
            "Store status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        bundle.putString("customer_id", Helper.customer.customer_id)
        // In the Firebase bundle the rating is a string. The MoEngage properties below get the raw
        // float.
        bundle.putString("Store_rating", prefs.getFloat("vendor_rating", 0f).toString())
        bundle.putString(
            "Order_fulfilled_number",
            prefs.getString("order_delivered", "")
        )
        bundle.putString(
            "Delivery time slot",
            prefs.getString("delivery_time_range", "")
        )
        bundle.putString("Screen name", "Home Page")
        bundle.putString(
            "Section click",
            section
        )
        Helper.sendFirebaseEvent("Header_label_clicks", bundle)
        adjustMap.addAttribute("User_Pincode", prefs.getString(Constants.USER_POSTCODE, ""))
        adjustMap.addAttribute("vendor_pincode", prefs.getString(Constants.VENDOR_PINCODE, ""))
        adjustMap.addAttribute("User_city", prefs.getString(Constants.MAIN_CITY, "") ?: "")
        adjustMap.addAttribute("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        adjustMap.addAttribute("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
        adjustMap.addAttribute(
            "Store status",
            if (prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        adjustMap.addAttribute("customer_id", Helper.customer.customer_id)
        adjustMap.addAttribute("Store_rating", prefs.getFloat("vendor_rating", 0f))
        adjustMap.addAttribute(
            "Order_fulfilled_number",
            prefs.getString("order_delivered", "")
        )
        adjustMap.addAttribute(
            "Delivery time slot",
            prefs.getString("delivery_time_range", "")
        )
        adjustMap.addAttribute("Screen name", "Home Page")
        adjustMap.addAttribute(
            "Section click",
            section
        )

        Helper.addMoEngageEvent(requireContext(), Constants.HEADER_LABEL_CLICKS, adjustMap)
    }


    /**
     * Scrolls only once the view is set up and the adapter has items. Calls before onCreateView,
     * or on an empty feed, do nothing.
     */
    fun setRecyclerViewPositionToZero() {
        if (this::recyclerView.isInitialized && this::feedlist.isInitialized && (adapter?.itemCount ?: 0) > 0) {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Prefers the DELIVERY_LOCATION_NAME JSON parsed as LatLngAndArea and shows its
     * formattedAddress as HTML. A missing or empty value falls back to setUpShopAddressOld.
     */
    fun setUpShopAddress() {
        if (prefs.contains(Constants.DELIVERY_LOCATION_NAME) && (prefs.getString(
                Constants.DELIVERY_LOCATION_NAME,
                ""
            )?.length ?: 0) > 0)  {
            val latLngAndArea = Gson().fromJson(
                prefs.getString(Constants.DELIVERY_LOCATION_NAME, ""),
                LatLngAndArea::class.java
            )
            ftDelivery?.visibility = View.VISIBLE
            // When parsing yields null, the label is made visible but its text is left unchanged.
            latLngAndArea?.let { latLngAndArea1 ->
                latLngAndArea1.formattedAddress.toString()
                    .let { address ->
                        ftDelivery?.text =
                            Html.fromHtml(address)
                    }
            }

        }else{
            setUpShopAddressOld()
        }
    }

    /**
     * The fallback label is the area with a bold "Deliver at" prefix, else the raw shop address,
     * else hidden. E.g. area "Sector 5" gives "<b>Deliver at </b> Sector 5".
     */
    fun setUpShopAddressOld() {
        val shopAddress = prefs.getString(Constants.SHOP_ADDRESS, "")
        val recShopArea = prefs.getString(Constants.REC_SHOPS_AREA, "")
        ftDelivery?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(recShopArea)) {
            var spannedText = "<b>Deliver at </b> "
            spannedText += recShopArea
            ftDelivery?.text = Html.fromHtml(spannedText)
        } else if (!TextUtils.isEmpty(shopAddress)) {
            ftDelivery?.text = shopAddress
        } else {
            ftDelivery?.visibility = View.GONE
        }
        // Writes the label's current text under MAIN_CITY only when that key is not yet stored.
        if (!prefs.contains(Constants.MAIN_CITY)) {
            prefs.set(Constants.MAIN_CITY, ftDelivery?.text)
        }
    }


}
