/*
 * Lists the stores recommended for a delivery location, lets the user pick one, and searches
 * products across the serviceable stores. onCreate resolves the location from an intent extra,
 * then saved JSON, then the "source" extras, and asks the view model for the listing. The
 * observers wired in observeLiveData fill the store list, fetch reviews and may auto-select the
 * first store. Search text goes through handlerNewSearchQuery, which resets the shared
 * vProdSearchTracking state and, after 300 ms, requests page 1 for up to four stores; horizontal
 * scrolling inside a store's row then pages that store alone. Choosing a store runs
 * onShopSelected, an optional clear-cart dialog, checkServiceability, the serviceability observer
 * and finally selectTheStore, which writes preferences and can restart the home screen as a new
 * task. Adding to cart for a store other than the saved one first loads that store's info, and the
 * add is replayed once setStoreLiveData delivers it.
 */
package com.vallevik.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.moe.pushlibrary.MoEHelper
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.CartDbRepository
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.MultiVendorSearchRequest
import com.vallevik.retrofit.request.RecommendedShopListRequest
import com.vallevik.retrofit.request.RecommendedShopUsingLocation
import com.vallevik.retrofit.request.RecommendedShopsReviewRequest
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.ShoppingCartRequest
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.VProdSearchTracking
import com.vallevik.retrofit.response.VendorDataResponse
import com.vallevik.retrofit.response.VendorWithProducts
import com.vallevik.retrofit.response.Vendors
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.adapters.RecommendedShopProductAdapter
import com.vallevik.ui.adapters.RecommendedShopVendorAdapter
import com.vallevik.ui.adapters.RecommendedShopsAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.EventObserver
import com.vallevik.utilities.FontText
import com.vallevik.utilities.Helper
import com.vallevik.utilities.MyDividerItemDecoration
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.utilities.UsefulChecks
import com.vallevik.viewmodel.HomePageViewModel
import com.vallevik.viewmodel.RecommendedShopsViewModel

import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.moengage.core.Properties

import javax.inject.Inject

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the shop-selection listener for the store list adapter and as the cart lookup listener
 * for the product adapter, so both adapters call back into this activity.
 */
@AndroidEntryPoint
class RecommendedShopsActivity : Hilt_RecommendedShopsActivity(),
    RecommendedShopsAdapter.ShopSelectionListener, RecommendedShopProductAdapter.RecommendedCartListener {
    /**
     * getTotalCartCount on this repository decides the auto-select flag sent with listing requests
     * and whether switching stores must first confirm clearing the cart.
     */
    @Inject
    lateinit var cartDbRepository: CartDbRepository
    /**
     * Holds the search results grouped by store; it is shown only by showSellerProductView and
     * hidden again by showSellerListView.
     */
    lateinit var searchRv: RecyclerView

    /**
     * Set from the intent extra, else from non-empty saved JSON; it stays null when neither
     * exists, and then the "source" extras drive the listing request.
     */
    private var location: LatLngAndArea? = null

    /**
     * Read from the "showKeyboard" extra; the keyboard is shown again when the loader is dismissed
     * and when the two-second timer ends, so it still appears after loading.
     */
    private var showKeyboard: Boolean = false
    /**
     * 1 means an add-to-cart is waiting to be replayed once the new store's info arrives on
     * setStoreLiveData; 2 is only reset to 0; 0 means nothing is pending.
     */
    private var actionAfterStoreSelection: Int = 0

    /**
     * Stays 0 until the first successful search response that carries a config limit, then keeps
     * that value; it is passed to haveMoreData for every later page.
     */
    private var configLimit: Int = 0
    /**
     * Holds the pending delayed search; its callbacks are cleared on every new query, so only the
     * last query typed within 300 ms is sent.
     */
    private var searchQueryDelayHandler: Handler? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    lateinit var linearLayoutManagerForSearch: LinearLayoutManager

    private lateinit var progressBar: CustomProgressBar

    /**
     * Total number of stores in the last listing response, 0 when it had none; reported as
     * "No_of_total_store" and "no_store_available".
     */
    private var vendorCount: Int = 0
    /**
     * Active is the size of getVendorsIDs and inactive is the rest of the list, so 7 stores with 5
     * ids give 5 active and 2 inactive.
     */
    private var activeStoreCount: Int = 0
    private var inactiveStoreCount: Int = 0

    /**
     * Maps each store's storeCode to its index in the last listing response; handed to
     * updateDeliveryOption so delivery updates reach the right row.
     */
    private var vendorsHashMap: HashMap<String, Int> = HashMap()

    /**
     * Shared search state: the query in action, the stores still waiting for a first page, and
     * per-store page numbers, more-data flags and in-flight flags. handlerNewSearchQuery resets it
     * and the search observer and scroll methods advance it.
     */
    var vProdSearchTracking: VProdSearchTracking = VProdSearchTracking()

    private lateinit var emptyView: RelativeLayout
    private lateinit var searchContainer: ConstraintLayout
    private lateinit var recyclerView: RecyclerView

    private lateinit var tvArea: TextView
    private lateinit var viewModel: RecommendedShopsViewModel

    /**
     * Only one of these two requests is assigned in onCreate; the listing observer checks which
     * one is non-null to choose between the two review calls.
     */
    var vendorShopsListingRequest: RecommendedShopListRequest? = null
    var vendorShopsListingWithLocationRequest: RecommendedShopUsingLocation? = null


    private lateinit var shopsAdapter: RecommendedShopsAdapter
    private lateinit var shopVendorAdapter: RecommendedShopVendorAdapter

    private lateinit var prefs: SharedPreferences
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView

    /**
     * Maps vendor_id to its index in the last listing; its keys form the review request and the
     * map routes the returned ratings to their rows.
     */
    private var recVendorIdHashMap: HashMap<String, Int> = HashMap()

    /**
     * These fields keep the arguments of the last onAddToCart so the add can be replayed in
     * actionAfterStoreSelection after a store switch, and so the result observer knows which row
     * to refresh.
     */
    var product_id_add_2_cart:String? = null
    var quantity_add_2_cart:Int = 0
    var product_option_id_add_2_cart:String? = null
    var product_option_value_id_add_2_cart:String? = null
    var spinner_selected_position_add_2_cart:Int=0
    var adapterPosition_add_2_cart:Int=0
    var productName_add_2_cart: String? = null
    var unitPrice_add_2_cart: String? = null
    var nullableVendor_add_2_cart:Vendors? = null

    /**
     * Kept from the last onUpdateCart so the updateCartLiveData observer can refresh the changed
     * row of that store.
     */
    var product_id_update_cart:String? = null
    var quantity_update_cart:Int = 0
    var product_option_id_update_cart:String? = null
    var product_option_value_id_update_cart:String? = null
    var spinner_selected_position_update_cart:Int=0
    var adapterPosition_update_cart:Int=0
    var nullableVendor_update_cart:Vendors? = null

    private lateinit var homePageViewModel: HomePageViewModel
    private val addToCartLiveData = MutableLiveData<AddToCartResponse>()
    /**
     * Passed into updateCartV2 as the channel for its result; the observer posts null after
     * handling a value, and null values are skipped.
     */
    private var updateCartLiveData = MutableLiveData<UpdateCartResponse>()

    /**
     * The currently selected store: read from preferences near the end of onCreate, then replaced
     * by selectTheStore and by saveStoreRelatedDataAndRefreshHomePageAndCart. Cart requests and
     * the home-screen extra use it.
     */
    private var vendor_id: String = ""
    private var vendorName: String = ""
    /**
     * Set to true when an add-to-cart sets or changes the store; the cart button and back press
     * then pass or act on it so the home screen reloads.
     */
    var reloadHomePage: Boolean = false

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    private val TAG = "RecommendedShopsActivit"
    /**
     * The store saved before an add-to-cart switch or an auto-select; the add-to-cart observer
     * refreshes that store's row and then sets it back to null.
     */
    var previousVendorId: String? = null

    /**
     * Analytics parameters from the last onAddToCart, reused when the add is replayed after a
     * store switch.
     */
    var hashmap= HashMap<String,Any>()

    /**
     * Setup runs in a fixed order: preference check, layout, both lists, view models, the
     * location, the adapter listeners, observers, the listing request, the search field, the cart
     * refresh and the loader timer. The listing request needs checkAutoSelect, which is set just
     * before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = SharedPreferencesHelper.defaultPrefs()
        // With a saved store and no "source" extra, the home screen is started over this screen
        // with the same intent data; with a "source" extra nothing is launched. In both cases
        // setup here continues.
        if (prefs.getString(Constants.VENDOR_ID, "")!!.isNotEmpty() && intent.hasExtra("source")) {
        } else if (prefs.getString(Constants.VENDOR_ID, "")!!.isNotEmpty()) {
            val intent1 = Intent(this, HomePageActivity::class.java)
            intent1.data = intent.data
            startActivity(intent1)
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        setContentView(R.layout.activity_recommended_shops)

        initToolbar()

        tvArea = findViewById(R.id.tv_rec_shop_area)
        emptyView = findViewById(R.id.emptyView)
        progressBar = CustomProgressBar(this)

        recyclerView = findViewById(R.id.rec_list_rec_shops)
        searchRv = findViewById(R.id.rec_list_rec_shopsVendorProduct)
        searchContainer = findViewById(R.id.searchContainer)

        // Each RecyclerView needs its own LayoutManager, so the store list and the search list get
        // separate vertical managers.
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager

        linearLayoutManagerForSearch = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        searchRv.layoutManager = linearLayoutManagerForSearch

        shopsAdapter = RecommendedShopsAdapter(this, this)
        recyclerView.adapter = shopsAdapter
        recyclerViewDivider(recyclerView)


        viewModel = ViewModelProvider(this).get(RecommendedShopsViewModel::class.java) as RecommendedShopsViewModel
        homePageViewModel = ViewModelProvider(this).get(HomePageViewModel::class.java) as HomePageViewModel

        // When requested, the search field takes focus at once; loading later hides the keyboard,
        // which is why the progress observer and the timer show it again.
        showKeyboard = intent.getBooleanExtra("showKeyboard", false)

        if (showKeyboard) {
            if (findViewById<EditText>(R.id.vendorProductSv).hasFocus().not()) {
                findViewById<EditText>(R.id.vendorProductSv).requestFocus()
                Helper.showKeyboard(this)
            }
        }

        // The intent extra has priority; the saved JSON is parsed only when the key exists and
        // holds a non-empty string.
        location = intent.getParcelableExtra(Constants.DELIVERY_LOCATION_NAME)
        if (location == null) {
            if (prefs.contains(Constants.DELIVERY_LOCATION_NAME) && prefs.getString(Constants.DELIVERY_LOCATION_NAME, "").isNullOrEmpty().not()) {
                location = Gson().fromJson(
                    prefs.getString(Constants.DELIVERY_LOCATION_NAME, ""),
                    LatLngAndArea::class.java
                )
            }
        }

        // The search adapter starts with this empty list; handlerNewSearchQuery clears it and the
        // search observer fills it.
        val filterVendors : ArrayList<VendorWithProducts> = ArrayList()

        // Called when a store's product row is scrolled sideways; it requests that store's next
        // page and hides the keyboard.
        val horizontalListener = object: RecommendedShopVendorAdapter.ProductHorizontalScrollingListener{
            override fun productHorizontalScrolling(vendorId: String) {
                callMultiVendorSearchAPIProductScrolling(vendorId)
                Helper.hideKeyboard(this@RecommendedShopsActivity)
            }
        }

        // Receives cart actions from product rows in the search results; the add path has to make
        // sure the product's store is the saved store first.
        val singleProductUIListener = object : ValleVikListener.SingleProductUIListener{
            override fun onAddToCart(
                productId: String?,
                quantity: Int,
                productOptionId: String?,
                productOptionValueId: String?,
                spinnerSelectedPosition: Int,
                adapterPosition: Int,
                productName: String?,
                unitPrice: String?,
                vendors: Vendors?,
                sourceAddToCart: String,
                hashmap: HashMap<String, Any>
            ) {
                // All arguments are copied into fields first because, in the store-switch
                // branches, the add only runs later from actionAfterStoreSelection.
                this@RecommendedShopsActivity.hashmap=hashmap
                product_id_add_2_cart = productId
                quantity_add_2_cart = quantity
                product_option_id_add_2_cart = productOptionId
                product_option_value_id_add_2_cart = productOptionValueId
                spinner_selected_position_add_2_cart = spinnerSelectedPosition
                adapterPosition_add_2_cart = adapterPosition
                productName_add_2_cart = productName
                unitPrice_add_2_cart = unitPrice
                nullableVendor_add_2_cart = vendors

                // No store saved yet: onShopSelected starts the normal selection flow without
                // going home, and getStoreInfo fetches the store so setStoreLiveData can replay
                // the add. When vendors is null, only the fields and reloadHomePage change.
                if(prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()){
                    reloadHomePage = true
                    vendors?.let {
                        onShopSelected(it, false)
                        actionAfterStoreSelection = 1
                        homePageViewModel.getStoreInfo(Helper.customer.auth_token,it.vendor_id)}
                }else{
                    // A different store is saved: its id is kept in previousVendorId for
                    // refreshing its row later, the new id is written to preferences at once, and
                    // the store info is loaded so the add can be replayed.
                    if(prefs.getString(Constants.VENDOR_ID, "")!! != vendors?.vendor_id){
                        reloadHomePage = true
                        previousVendorId = prefs.getString(Constants.VENDOR_ID,"")

                        SharedPreferencesHelper.set(prefs, Constants.VENDOR_ID, vendors?.vendor_id)
                        Log.e("recomnded_shop_activity",vendors?.vendor_id.toString())

                        vendors?.let {
                            actionAfterStoreSelection = 1
                            homePageViewModel.getStoreInfo(Helper.customer.auth_token,it.vendor_id)
                        }


                    } else{

                        // Same store as saved, so the add goes straight to the server with the
                        // "store search" source and the reply arrives on
                        // addToCartResponseLiveData.
                        homePageViewModel.addToCartV2(
                            product_id_add_2_cart,
                            quantity_add_2_cart,
                            product_option_id_add_2_cart,
                            product_option_value_id_add_2_cart,
                            adapterPosition_add_2_cart,
                            Helper.customer.auth_token,
                            vendors.vendor_id,
                            Helper.deviceId,
                            productName_add_2_cart.toString(),
                            unitPrice_add_2_cart.toString(),
                            "store search",
                            this@RecommendedShopsActivity,
                            this@RecommendedShopsActivity.hashmap
                        )
                    }
                }
            }

            // Updates carry no store check: the quantity change is sent for the store passed in,
            // and the result comes back on updateCartLiveData.
            override fun onUpdateCart(
                productId: String?,
                quantity: Int,
                productOptionId: String?,
                productOptionValueId: String?,
                spinnerSelectedPosition: Int,
                adapterPosition: Int,
                vendors: Vendors?,
                hashmap: HashMap<String, Any>
            ) {
                product_id_update_cart = productId
                quantity_update_cart = quantity
                product_option_id_update_cart = productOptionId
                product_option_value_id_update_cart = productOptionValueId
                spinner_selected_position_update_cart = spinnerSelectedPosition
                adapterPosition_update_cart = adapterPosition
                nullableVendor_update_cart = vendors
                // Writes the screen name into the caller's map before it is sent with the update.
                hashmap["Screen Name"]="Store Selection Page"

                homePageViewModel.updateCartV2(
                    product_id_update_cart,
                    quantity_update_cart,
                    product_option_id_update_cart,
                    product_option_value_id_update_cart,
                    Constants.SELECTED_SPINNER_POSITION,
                    adapterPosition_update_cart,
                    nullableVendor_update_cart?.vendor_id.toString(),
                    Helper.customer.auth_token,
                    Helper.deviceId,
                    updateCartLiveData,
                    this@RecommendedShopsActivity,
                    hashmap)
            }

        }

        val productUpdateCart = ProductClickListener()

        // The search adapter gets both cart listeners, the scroll listener, the view model, the
        // shared progress bar and the resolved location, which may be null.
        shopVendorAdapter = RecommendedShopVendorAdapter(
            this,
            filterVendors,
            this,
            horizontalListener,
            singleProductUIListener,
            productUpdateCart,
            viewModel,
            progressBar, location, this)

        searchRv.adapter = shopVendorAdapter
        recyclerViewDivider(searchRv)


        viewModel = ViewModelProvider(this).get(RecommendedShopsViewModel::class.java) as RecommendedShopsViewModel

        homePageViewModel = ViewModelProvider(this).get(HomePageViewModel::class.java) as HomePageViewModel

        // Observers are attached here, before any listing or search request is sent from this
        // method.
        observeLiveData()

        // Auto-select is allowed unless the intent carries an "auto-select" extra; the value is
        // used both in the requests below and in the listing observer.
        viewModel.checkAutoSelect = !intent.hasExtra("auto-select")

        // With a location, the listing is requested by latitude and longitude, and the area label
        // shows the formatted address.
        if (location != null) {
            val location3 = RecommendedShopUsingLocation(
                location!!.lattitude,
                location!!.longitude,
                Constants.api_version,
                Helper.deviceId,
                if (viewModel.checkAutoSelect) {
                    // The server is asked to auto-select only when auto-select is allowed and the
                    // cart is empty, so 3 cart items send 0 and an empty cart sends 1.
                    if (cartDbRepository.getTotalCartCount() > 0) 0 else 1
                } else {
                    0
                }
            )
            tvArea.text = location!!.formattedAddress
            vendorShopsListingWithLocationRequest = location3
            viewModel.getRecommendedShopsUsingLocation(location3, location!!.formattedAddress , location!!.pincode)
        } else {
            // Without a location, the "source" extra picks the request type; with no "source"
            // extra, no listing is requested.
            if (intent.hasExtra("source")) {
                when (intent.getStringExtra("source")!!) {
                    Constants.SOURCE_MANUAL_LOCATION -> {
                        // A manual source needs both area and pincode; if either is missing or
                        // empty, no request is made and the listing stays empty.
                        if (intent.getStringExtra("area_store")
                                .isNullOrEmpty() || intent.getStringExtra("pincode")
                                .isNullOrEmpty()
                        ) {
                        } else {
                            tvArea.text = intent.getStringExtra("area_store")
                            val vendorShopsListingRequest = RecommendedShopListRequest(
                                intent.getStringExtra("pincode")!!,
                                "1.0",
                                intent.getStringExtra("area_store")!!,
                                Helper.deviceId,
                                if (viewModel.checkAutoSelect) {
                                    if (cartDbRepository.getTotalCartCount() > 0) 0 else 1
                                } else {
                                    0
                                }
                            )
                            this.vendorShopsListingRequest = vendorShopsListingRequest
                            viewModel.getRecommendedShops(
                                vendorShopsListingRequest
                            )
                        }
                    }
                    // Missing lat or lng extras become empty strings, and a missing area or
                    // pincode becomes "" in the request call.
                    Constants.SOURCE_LATLNG_LOCATION -> {
                        val area = intent.getStringExtra("area_title")
                        tvArea.text = area
                        val pincode = intent.getStringExtra("pincode")
                        var lat = intent.getStringExtra("store_lat")
                        if (lat == null) {
                            lat = ""
                        }
                        var lng = intent.getStringExtra("store_lng")
                        if (lng == null) {
                            lng = ""
                        }

                        val location2 = RecommendedShopUsingLocation(
                            lat,
                            lng,
                            Constants.api_version,
                            Helper.deviceId,
                            if (viewModel.checkAutoSelect) {
                                if (cartDbRepository.getTotalCartCount() > 0) 0 else 1
                            } else {
                                0
                            }
                        )
                        vendorShopsListingWithLocationRequest = location2
                        viewModel.getRecommendedShopsUsingLocation(location2, area ?: "", pincode ?: "")
                    }
                }
            }
        }

        findViewById<EditText>(R.id.vendorProductSv).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit sends the trimmed text to handlerNewSearchQuery; debouncing and the
            // minimum length are handled there.
            override fun afterTextChanged(s: Editable?) {
                val searchQuery: String = s.toString().trim()
                handlerNewSearchQuery(searchQuery)
            }

        })

        // The Done key runs the same search path and hides the keyboard; returning true consumes
        // only that action, and other actions return false so the default handling runs.
        findViewById<EditText>(R.id.vendorProductSv).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val searchQuery = findViewById<EditText>(R.id.vendorProductSv).text.toString().trim()
                    handlerNewSearchQuery(searchQuery)
                    Helper.hideKeyboard(this@RecommendedShopsActivity)
                    return true
                }
                return false
            }
        })

        // Scroll events on the search results list go to SearchScrollListener, which receives this
        // activity.
        searchRv.addOnScrollListener(SearchScrollListener(this))

        // Opening the cart needs a saved store; the home screen is then started as a new task,
        // with the store id and the reload flag, over a cleared task.
        findViewById<Button>(R.id.view_cart).setOnClickListener {
            if (prefs.getString(Constants.VENDOR_ID, "").isNullOrEmpty()) {
                Toast.makeText(this@RecommendedShopsActivity, "Please Select Vendor",Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this@RecommendedShopsActivity, HomePageActivity::class.java)
                intent.putExtra("vendor_id", vendor_id)
                intent.putExtra(Constants.RELOAD_HOME_AND_OPEN_CART,reloadHomePage)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = getIntent().data
                startActivity(intent)
            }
        }

        // The store and shop name are read after all listeners are set; the bottom cart bar is
        // refreshed only when a shop name has been saved.
        vendor_id = prefs.getString(Constants.VENDOR_ID, "").toString()
        vendorName = prefs.getString(Constants.SHOP_NAME, "").toString()
        if (vendorName.isNotEmpty()) {
            shoppingCartRefresh()
        }

        // Clearing the text fires afterTextChanged with an empty query, which brings back the
        // store list.
        findViewById<AppCompatImageView>(R.id.vendorproduct_sv_close_icon).setOnClickListener {
            findViewById<EditText>(R.id.vendorProductSv).setText("")
        }

      // Dismisses the loader two seconds after start, whatever the requests are doing; isDestroyed
      // stops it from touching an activity that has already finished.
      val time=  object:CountDownTimer(2000,1000){
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                if (isDestroyed.not()) {
                    progressBar.dismiss()
                    if (showKeyboard) {
                        Helper.showKeyboard(this@RecommendedShopsActivity)
                    }
                }
            }
        }
        time.start()
    }

    /**
     * Fetches the next page for one store as its row scrolls sideways. It stops when a request for
     * that store is in flight, or when its more-data flag is missing or false. currentPageNos
     * holds the next page to ask for: after page 1 succeeds it is 2, so the next scroll asks for
     * page 2.
     */
    private fun callMultiVendorSearchAPIProductScrolling(vendorId: String) {
        if (vProdSearchTracking.isHorizontalRequestRunning[vendorId] == true) {
            return
        }

        for ((key,value) in vProdSearchTracking.haveMoreData) {
            println("onScrolled haveMoreData $key-> $value")
        }

        for ((key,value) in vProdSearchTracking.currentPageNos) {
            println("onScrolled currentPageNos $key-> $value")
        }

        //Cannot find any data for vendor. Do nothing.
        if (vProdSearchTracking.haveMoreData[vendorId] != true) {
            return
        }

        // The in-flight flag is set before the request; the search observer clears it for every
        // store listed in the request body.
        vProdSearchTracking.isHorizontalRequestRunning[vendorId] = true
        val currentPageNo = vProdSearchTracking.currentPageNos[vendorId] ?: return
        val multiVendorSearchRequest = MultiVendorSearchRequest(arrayListOf(vendorId))
        val query = vProdSearchTracking.queryInAction
        viewModel.multiVendorProductSearch(multiVendorSearchRequest, query, currentPageNo)
    }

    /**
     * Requests page 1 for at most four stores that have not been searched yet. The search observer
     * removes each searched store from vendorIdToSearch, so with 6 ids the first call sends ids
     * 0–3 and a later call sends the other 2.
     */
    internal fun callMultiVendorSearchAPI() {
        if(vProdSearchTracking.vendorIdToSearch.isNotEmpty()){
            val licenseActivationKeys : ArrayList<String> = ArrayList()

            if(vProdSearchTracking.vendorIdToSearch.size <= 4){
                licenseActivationKeys.addAll(vProdSearchTracking.vendorIdToSearch)
            }
            else{
                (0..3).forEach { i -> licenseActivationKeys.add(vProdSearchTracking.vendorIdToSearch[i]) }
            }
            viewModel.multiVendorProductSearch(MultiVendorSearchRequest(licenseActivationKeys),vProdSearchTracking.queryInAction,1)
        }
    }

    /**
     * Starts a new search when the text changes. An unchanged query that already has results is
     * ignored, so Done after typing "milk" sends nothing new. Any pending delayed search is
     * cancelled, and queryInAction is updated even for short queries, so late responses for an old
     * query fail the observer's filter_name check and are dropped.
     */
    private fun handlerNewSearchQuery(query: String){
        val queryInAction = vProdSearchTracking.queryInAction
        if (queryInAction == query && shopVendorAdapter.itemCount > 0) {
            return
        }

        vProdSearchTracking.queryInAction = query

        if(searchQueryDelayHandler == null){

        } else{
            searchQueryDelayHandler?.removeCallbacksAndMessages(null)
        }

        // Only queries of three or more characters search. Every serviceable store is reset to
        // page 1, with more data expected and no request running, and old results are cleared
        // before the delayed first batch.
        if(query.isNotEmpty() && query.length > 2){
            val vendorIds = shopsAdapter.getServiceableStoreId()
            vProdSearchTracking.vendorIdToSearch.clear()
            vProdSearchTracking.vendorIdToSearch.addAll(vendorIds)

            vProdSearchTracking.currentPageNos.clear()
            vProdSearchTracking.haveMoreData.clear()
            vProdSearchTracking.isHorizontalRequestRunning.clear()
            (vendorIds.indices).forEach {
                vProdSearchTracking.currentPageNos[vendorIds[it]] = 1
                vProdSearchTracking.haveMoreData[vendorIds[it]] = true
                vProdSearchTracking.isHorizontalRequestRunning[vendorIds[it]] = false
            }

            shopVendorAdapter.clear()

            // With no serviceable stores, the results are cleared but no request is sent and the
            // view is not switched.
            if (vendorIds.isNotEmpty()) {
                searchQueryDelayHandler = Handler(Looper.getMainLooper())
                vProdSearchTracking.isVerticleRequestRunning = true
                searchQueryDelayHandler?.postDelayed(object : Runnable {
                    override fun run() {
                        callMultiVendorSearchAPI()
                    }
                }, 300)
            }
        }
        else{
            // A query of up to two characters, including the empty one, restores the plain search
            // icon and the store list.
            handleSearchEditActionVisibility(1)

            showSellerListView()
        }
    }

    /**
     * Code 1 shows only the search icon, 2 shows the spinner during a search, and 3 shows the
     * close icon after results; codes 2 and 3 leave the search icon as it was.
     */
    private fun handleSearchEditActionVisibility(code: Int) {
        when (code) {
            1 -> { //Default
                findViewById<ImageView>(R.id.vendorproduct_sv_search_icon).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.vendorproduct_sv_progress_icon).visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.vendorproduct_sv_close_icon).visibility = View.GONE
            }
            2 -> { //In search
                findViewById<ProgressBar>(R.id.vendorproduct_sv_progress_icon).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.vendorproduct_sv_close_icon).visibility = View.GONE
            }
            3 -> { //Search Completed
                findViewById<ProgressBar>(R.id.vendorproduct_sv_progress_icon).visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.vendorproduct_sv_close_icon).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The toolbar title is set, copied into the custom title TextView, and the built-in title is
     * then hidden, so only the custom view shows "Select Store".
     */
    private fun initToolbar() {
        toolbar = findViewById(R.id.rec_toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.setTitle("Select Store")
        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarTitle.text = toolbar.title
        toolbarTitle.visibility = View.VISIBLE
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    /**
     * Both lists use the same drawable divider between rows.
     */
    private fun recyclerViewDivider(recyclerView: RecyclerView) {
        val dividerItemDecoration = MyDividerItemDecoration(this, ContextCompat.getDrawable(this, R.drawable.order_item_rec_divider))
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Connects every view-model stream to the screen: the listing, delivery and review updates,
     * the loaders, search results, cart results, store info, cart summary, out-of-stock items and
     * serviceability.
     */
    private fun observeLiveData() {
        // Handles the store listing. A successful non-empty list fills the store adapter, shows
        // search and asks for reviews; an empty list shows the empty view. Both cases send
        // analytics, and then auto-select or the store list follows.
        viewModel.recShopLiveData.observe(this, { shopsResponse ->
            if (shopsResponse != null) {
                if (shopsResponse.success) {
                    val bundle = Bundle()
                    val eventPr = Properties()
                    val vendors = shopsResponse.vendors
                    vendorCount = shopsResponse.vendors?.size ?: 0
                    if (vendors != null && vendors.isNotEmpty()) {
                        shopsAdapter.addAll(vendors)
                        // Kept in the companion object, so the message is shared by every instance
                        // for the life of the process.
                        Companion.serviceabilityMsg = shopsResponse.serviceabilityMsg
                        searchContainer.visibility = View.VISIBLE
                        eventPr.addAttribute("store_status", "stores available")
                        // getVendorsIDs counts the active stores; the inactive count is the list
                        // size minus it, reported the same way to MoEngage and Firebase.
                        eventPr.addAttribute("inactive_store_count", vendors.size - shopsResponse.getVendorsIDs().size)
                        eventPr.addAttribute("active_store_count", shopsResponse.getVendorsIDs().size)
                        bundle.putString("store_status","stores available")
                        bundle.putInt("inactive_store_count",vendors.size - shopsResponse.getVendorsIDs().size)
                        bundle.putInt("active_store_count", shopsResponse.getVendorsIDs().size)

                        activeStoreCount = shopsResponse.getVendorsIDs().size
                        inactiveStoreCount = vendors.size - shopsResponse.getVendorsIDs().size

                        // Both lookup maps are rebuilt from scratch, so each index is the store's
                        // position in this response.
                        vendorsHashMap.clear()
                        recVendorIdHashMap.clear()
                        for (i in vendors.indices) {
                            vendorsHashMap[vendors[i].storeCode] = i
                            recVendorIdHashMap[vendors[i].vendor_id] = i
                        }

                        // The review call matches the request type built in onCreate; when neither
                        // request was built, no reviews are fetched.
                        if (vendorShopsListingRequest != null) {
                            Log.i("RecommendedShops"," Without location")
                            val list = RecommendedShopsReviewRequest(recVendorIdHashMap.keys.toList())
                            viewModel.getVendorReviews(list)
                        }
                        if (vendorShopsListingWithLocationRequest != null) {
                            Log.i("RecommendedShops"," With location")
                            val list = RecommendedShopsReviewRequest(recVendorIdHashMap.keys.toList())
                            viewModel.getVendorReviewsUsingLocation(list)
                        }
                    } else {
                        // An empty list hides the loader and the search box and sends a
                        // "Store_Selection" event for a blank Vendors, in which the counts read
                        // "NA".
                        viewModel.progressLiveData.postValue(false)
                        searchContainer.visibility = View.GONE
                        emptyView.visibility = View.VISIBLE
                        eventPr.addAttribute("store_status", "store not available")
                        eventPr.addAttribute("no_active_store", "NA")
                        eventPr.addAttribute("no_inactive_store", "NA")

                        bundle.putString("store_status","store not available")
                        bundle.putString("no_active_store","NA")
                        bundle.putString("no_inactive_store","NA")

                        activeStoreCount = 0
                        inactiveStoreCount = 0

                        storeSelectedEvent(false, Vendors())
                    }
                    eventPr.addAttribute("pincode", shopsResponse.pincodeSearched)
                    eventPr.addAttribute("area", shopsResponse.areaSearched)
                    eventPr.addAttribute("latitude", shopsResponse.latitudeSearched)
                    eventPr.addAttribute("longitude", shopsResponse.longitudeSearched)
                    bundle.putString("pincode",shopsResponse.pincodeSearched)
                    bundle.putString("area",shopsResponse.areaSearched)
                    bundle.putString("latitude",shopsResponse.latitudeSearched)
                    bundle.putString("longitude",shopsResponse.longitudeSearched)

                    storeListingMoengageEvent(eventPr)
                    storeListingFirebaseEvent(bundle)

                    // Auto-select needs the server flag, at least one store and the auto-select
                    // option. The first store is taken, unless it differs from the saved one while
                    // the cart has items; then the list is shown, so the cart is never cleared
                    // without asking.
                    if (shopsResponse.auto_select_available
                        && vendors?.isNotEmpty() == true && viewModel.checkAutoSelect
                    ) {
                        previousVendorId = prefs.getString(Constants.VENDOR_ID, "")
                        val item = vendors[0]

                        if (item.vendor_id != previousVendorId && cartDbRepository.getTotalCartCount() > 0) {
                            showSellerListView()
                        } else {
                            // The distances are saved before selectTheStore so the cart request on
                            // the home screen can read them; retainToHome and isDefaultStore are
                            // both true, so this path ends on the home screen.
                            SharedPreferencesHelper.set(prefs, Constants.STORE_CUSTOMER_DISTANCE,item.customerDistance)
                            SharedPreferencesHelper.set(prefs, Constants.STORE_VENDOR_DISTANCE,item.vendorDistance)
                            selectTheStore(previousVendorId!!, item, true, true)
                        }
                    } else {
                        showSellerListView()
                    }
                } else {
                    // success false hides the loader and shows a toast; a null response is
                    // ignored.
                    viewModel.progressLiveData.postValue(false)
                    Toast.makeText(this, "Please check the entry", Toast.LENGTH_LONG).show()
                }
            }
        })

        // Delivery options arrive one store at a time and are matched to rows through the
        // storeCode index map.
        viewModel.recHomeDeliveryData.observe(this, { data ->
            Log.i("HD-status-check", ">recieved for " + data.id)
            shopsAdapter.updateDeliveryOption(data, vendorsHashMap)
        })

        // Ratings and review counts are matched to rows through the vendor_id index map; a
        // response without data is skipped.
        viewModel.vendorReviewsLiveData.observe(this, { data ->
            data?.data?.let {
                shopsAdapter.updateRatingsReviews(it, recVendorIdHashMap)
            }
        })

        // Editing the location opens the manual location screen with the same intent data and
        // finishes this one, so a new listing starts from there.
        findViewById<FontText>(R.id.editLocation).setOnClickListener {
            val intent = Intent(this, SetLocationManually::class.java)
            intent.data = getIntent().data
            startActivity(intent)
            finish()
        }

        // The loader value is set back to null after it is handled, and null is skipped, so a
        // re-delivered value does not show or hide the loader twice.
        viewModel.progressLiveData.observe(this, { loader ->
            loader?.let {
                if (it) {
                    progressBar.show()
                } else {
                    progressBar.dismiss()
                    if (showKeyboard) {
                        findViewById<EditText>(R.id.vendorProductSv).requestFocus()
                        Helper.showKeyboard(this)
                    }
                }
                viewModel.progressLiveData.postValue(null)
            }
        })

        // The shimmer placeholder replaces the list only while there are no results yet, so
        // loading extra pages does not blank rows already shown. The flag is reset to null after
        // handling.
        viewModel.searchProgressLiveData.observe(this,{ progressBarFlag ->
            progressBarFlag?.let{
                if(progressBarFlag) {
                    handleSearchEditActionVisibility(2)
                    if (shopVendorAdapter.itemCount == 0) {
                        findViewById<RelativeLayout>(R.id.emptyViewVendorProduct).visibility = View.GONE
                        searchRv.visibility = View.GONE
                        findViewById<ShimmerFrameLayout>(R.id.shimmerView_vendorProduct).visibility = View.VISIBLE
                        if (!(findViewById<ShimmerFrameLayout>(R.id.shimmerView_vendorProduct).isShimmerStarted)) {
                            findViewById<ShimmerFrameLayout>(R.id.shimmerView_vendorProduct).startShimmer()
                        }
                    }
                } else {
                    handleSearchEditActionVisibility(3)
                    findViewById<ShimmerFrameLayout>(R.id.shimmerView_vendorProduct)?.stopShimmer()
                    findViewById<ShimmerFrameLayout>(R.id.shimmerView_vendorProduct).visibility = View.GONE
                }

                viewModel.searchProgressLiveData.postValue(null)
            }
        })


        // Handles every product search reply, both first pages and scroll pages. A reply counts
        // only when its filter_name query parameter matches queryInAction, ignoring case. The
        // request body tells which stores it covered; their in-flight flags are cleared, and on
        // success their page numbers and more-data flags advance. Page "1" replies build new store
        // rows, and later pages append to existing rows.
        viewModel.multiVendorSearchLiveData.observe(this,{ result ->
            vProdSearchTracking.isVerticleRequestRunning =  false

            // The search icons are reset before the stale check, so even a dropped reply ends the
            // spinner.
            if (vProdSearchTracking.queryInAction.isNotEmpty()) {
                handleSearchEditActionVisibility(3)
            } else {
                handleSearchEditActionVisibility(1)
            }

            if (result != null && result is Result.Success){
                val request = result.request
                val multiVendorSearchResponse = result.data

                val query = request?.url?.queryParameter("filter_name")

                if (query?.equals(vProdSearchTracking.queryInAction, true) != true) {
                    return@observe
                }

                val requestBody = Helper.bodyToString(request?.body)

                var searchRequest: MultiVendorSearchRequest = MultiVendorSearchRequest(ArrayList())
                // Stores in the request body are removed from vendorIdToSearch, so the next
                // callMultiVendorSearchAPI call moves on to stores not searched yet.
                if (requestBody != null) {
                    searchRequest = Gson().fromJson(requestBody, MultiVendorSearchRequest::class.java)
                    for (vendorId in searchRequest.vendors) {
                        vProdSearchTracking.vendorIdToSearch.remove(vendorId)
                    }
                }

                for (vendorId in searchRequest.vendors) {
                    vProdSearchTracking.isHorizontalRequestRunning[vendorId] = false
                }


                if (multiVendorSearchResponse.success && !multiVendorSearchResponse.data.vendorProducts.isEmpty()) {
                    // configLimit is taken from the first reply that has one and is never updated
                    // after that.
                    if(configLimit == 0) {
                        if (multiVendorSearchResponse.data.configLimit.isNullOrEmpty().not()) {
                            configLimit = multiVendorSearchResponse.data.configLimitInt
                        }
                    }

                    // handlerNewSearchQuery gave every store of the current query a page entry, so
                    // each entry exists here; after page 1 it becomes 2. haveMoreData decides from
                    // the reply and configLimit whether to keep paging.
                    for (vendorId in searchRequest.vendors){
                        vProdSearchTracking.currentPageNos[vendorId] = vProdSearchTracking.currentPageNos[vendorId]!! + 1
                        vProdSearchTracking.haveMoreData[vendorId] = multiVendorSearchResponse.haveMoreData(vendorId, configLimit)
                    }

                    val currentPage = request?.url?.queryParameter("page")
                    // Only a first page with nothing shown yet sends the "success" search event,
                    // so the first batch reports once.
                    if (currentPage?.equals("1", ignoreCase = true) == true){

                        if (shopVendorAdapter.itemCount == 0) {
                            sendSearchEvent( request?.url?.queryParameter("filter_name"), "success")
                        }

                        val vendors : ArrayList<VendorWithProducts> = ArrayList()
                        // Each store in the reply is rebuilt from the listing adapter's copy of
                        // that store plus the returned products; stores missing from the listing
                        // are skipped.
                        for (vendorProduct in multiVendorSearchResponse.data.vendorProducts) {
                            val vendorWithProducts = shopsAdapter.getVendorById(vendorProduct.vendorId)
                            if (vendorWithProducts != null) {
                                val vendor = VendorWithProducts(
                                    vendorWithProducts.vendor_id,
                                    vendorWithProducts.vendor_name,
                                    vendorWithProducts.address_1,
                                    vendorWithProducts.address_2,
                                    vendorWithProducts.distance,
                                    vendorWithProducts.new_distance,
                                    vendorWithProducts.vendor_image,
                                    vendorWithProducts.openingtime,
                                    vendorWithProducts.closingtime,
                                    vendorWithProducts.productcount,
                                    vendorWithProducts.postcode,
                                    vendorWithProducts.locality,
                                    vendorWithProducts.vendorDistance,
                                    vendorWithProducts.customerDistance,
                                    vendorWithProducts.preferredStore,
                                    vendorWithProducts.paymentAvailability,
                                    vendorWithProducts.vendor_rating,
                                    vendorWithProducts.home_delivery_available,
                                    vendorWithProducts.serviceable,
                                    vendorWithProducts.area,
                                    vendorWithProducts.storeCode,
                                    vendorWithProducts.errorText.toString(),
                                    vendorWithProducts.serviceability,
                                    vendorWithProducts.call_serviceability_api,
                                    vendorWithProducts.city,
                                    vendorWithProducts.order_no,
                                    vendorWithProducts.total_reviews,
                                    vendorWithProducts.offer_list,
                                    vendorWithProducts.latitude,
                                    vendorWithProducts.longitude,
                                    vendorWithProducts.eta,
                                    vendorWithProducts.eta_check,
                                    vendorWithProducts.online_payment_available,
                                    vendorProduct.productList
                                )
                                vendors.add(vendor)
                            }
                        }
                        shopVendorAdapter.addAll(vendors)
                    } else {
                        // Later pages append products to the rows of stores already shown.
                        for (vendorProduct in multiVendorSearchResponse.data.vendorProducts) {
                            Log.d(TAG, "onScrolled: Response VendorId: ${vendorProduct.vendorId}  productSize: ${vendorProduct.productList.size} Total Product Size ${shopVendorAdapter.getItemCount(vendorProduct.vendorId)}")
                            shopVendorAdapter.appendVendorProduct(vendorProduct.vendorId, vendorProduct.productList)
                        }
                    }

                    Log.d(TAG, "observeLiveData: ${multiVendorSearchResponse.data.vendorProducts.size}")

                    showSellerProductView()
                } else {
                    // A reply with success false or no products stops paging for every store in
                    // the request, and only a first page with nothing shown sends an
                    // "unsuccessful" event.
                    for (vendorId in searchRequest.vendors){
                        vProdSearchTracking.haveMoreData[vendorId]  = false
                    }

                    val currentPage = request?.url?.queryParameter("page")
                    if (currentPage?.equals("1", ignoreCase = true) == true && shopVendorAdapter.itemCount == 0) {
                        sendSearchEvent( request?.url?.queryParameter("filter_name"), "unsuccessful")
                    }
                    showSellerProductView()
                }
            }
            else {
                // A null reply or a failure shows a toast only when no results are on screen, so a
                // failed later page leaves the current results alone.
                if (shopVendorAdapter.itemCount == 0) {
                    Toast.makeText(this, "Could not get Items", Toast.LENGTH_SHORT).show()
                    showSellerProductView()
                }
                if (result is Result.Failure) {
                    val request = result.request

                    val query = request?.url?.queryParameter("filter_name")

                    if (query?.equals(vProdSearchTracking.queryInAction, true) == true) {
                        val currentPage = request?.url?.queryParameter("page")
                        if (currentPage?.equals("1", ignoreCase = true) == true && shopVendorAdapter.itemCount == 0) {
                            sendSearchEvent( query, "unsuccessful")
                        }
                    }
                }
                else if (result is Result.Error) {
                    val request = result.request

                    val query = request?.url?.queryParameter("filter_name")

                    if (query?.equals(vProdSearchTracking.queryInAction, true) == true) {
                        val currentPage = request?.url?.queryParameter("page")
                        if (currentPage?.equals("1", ignoreCase = true) == true && shopVendorAdapter.itemCount == 0) {
                            sendSearchEvent( query, "unsuccessful")
                        }
                    }
                }
            }
        })

        // EventObserver delivers each add-to-cart result once. It refreshes the product row for
        // the store the add was for and the previous store's row, then clears previousVendorId. On
        // success it fetches that product's cart data, and the cart bar is refreshed either way.
        homePageViewModel.addToCartResponseLiveData.observe(this, EventObserver {
            shopVendorAdapter.notifyItemChanged(nullableVendor_add_2_cart?.vendor_id.toString(), it.adapterPosition )
            shopVendorAdapter.notifyItemChanged(previousVendorId)
            previousVendorId = null

            if (it.success) {
                product_id_add_2_cart?.let { productId ->
                    homePageViewModel.getIndividualCartData(vendor_id, productId)
                }
            } else {
                Toast.makeText(this, it.errorIfNotMsg, Toast.LENGTH_SHORT).show()
            }

            shoppingCartRefresh()
        })

        // Refreshes the updated row and the cart, then posts null so the same result is not
        // handled again; null values are skipped.
        updateCartLiveData.observe(this, {
        if(it!=null) {
            shopVendorAdapter.notifyItemChanged(
                nullableVendor_update_cart?.vendor_id.toString(),
                it.adapterPosition
            )
            if (it.success) {
                product_id_update_cart?.let { productId ->
                    homePageViewModel.getIndividualCartData(vendor_id, productId)
                }
            } else {
                Toast.makeText(this, it.errorIfNotMsg, Toast.LENGTH_SHORT).show()
            }
            shoppingCartRefresh()
            updateCartLiveData.postValue(null)
        }})

        // An error reply shows its message, or a fixed text when the message is empty. Store info
        // saves the store, which also clears the cart, and then runs any pending add-to-cart.
        homePageViewModel.setStoreLiveData.observe(this,{ any ->
            if (any is VendorDataResponse.ErrorResponse) {
                Log.e("setSTore","inside set error store")
                if (any.message.isNotEmpty())
                    Toast.makeText(this, any.message, Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(this, "Something went wrong in store setting", Toast.LENGTH_SHORT).show()
            } else if (any is VendorDataResponse.VendorInfo) {
                Log.e("setSTore","inside set new store")
                saveStoreRelatedDataAndRefreshHomePageAndCart(any)

                actionAfterStoreSelection()
            }
        })

        // A reply to the cart-clear request goes to parseEmptyCartResponse; null replies are
        // skipped.
        homePageViewModel.emptyCartResponse.observe(this, {
            if (it != null) {
                parseEmptyCartResponse(it)
            }
        })


        // The observer is added only when this stream has no active observer. A guest, with an
        // empty customer_id, sends the local cart lines; a signed-in customer sends device, store
        // and the saved customer distance. The value is reset to null after use.
        if(!homePageViewModel.cartProductsListDB.hasActiveObservers()) {
            homePageViewModel.cartProductsListDB.observe(this,{
                if (it != null) {
                    when {
                        Helper.customer.customer_id == "" -> {
                            val shoppingCartRequestGuest =
                                ShoppingCartRequestGuest(Helper.deviceId, vendor_id, Helper.convertCartDBForNetworkRequest(it))
                            homePageViewModel.getShoppingCart(shoppingCartRequestGuest)
                        }
                        Helper.customer.customer_id.isNotEmpty() -> {
                            val shoppingCartRequest = ShoppingCartRequest(
                                Helper.deviceId,
                                vendor_id,
                                prefs.getString(Constants.STORE_CUSTOMER_DISTANCE, "")?:"",
                            )
                            homePageViewModel.getShoppingCart(shoppingCartRequest)
                        }
                    }
                    homePageViewModel.cartProductsListDB.postValue(null)
                }
            })
        }

        // Looks for the "Total" line to fill the bottom cart bar. A "sub_total" of "0" stops the
        // loop before any later line is read, so [sub_total "0", Total "0"] leaves the bar as it
        // was.
        homePageViewModel.cartSummary.observe(this, { list ->
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    if (item.code.equals("sub_total", true)) {

                        if (item.value == "0") {
                            break
                        }
                    }
                    if (item.title == "Total") {
                        updateBottomCartView(prefs.getString(Constants.SHOP_NAME, "")!!, item.value)
                    }
                }
            }
        })

        // Each out-of-stock item is removed from the local cart, announced in a toast, and its row
        // in the saved store's results is refreshed.
        homePageViewModel.outOfStockLiveData.observe(this, {
            if(!it.isNullOrEmpty()){
                for(item in it){
                    homePageViewModel.deleteCartDB(item.p_id.toString(), item.pov_id.toString())
                    Toast.makeText(this, "Product with id: " + item.p_id + " and option Id: " + item.pov_id + " is Out of Stock", Toast.LENGTH_LONG).show()
                    shopVendorAdapter.notifyProductItemChanged(prefs.getString(Constants.VENDOR_ID, "")!!, item.p_id.toString())
                }
            }
        })


        // A serviceable store has its distances saved and is then selected, with the open-home
        // flag that was sent with the check; otherwise an alert shows the server's message.
        viewModel.deliveryServiceabilityLiveData.observe(this,{
            if(it.success && it.data.serviceability){
                SharedPreferencesHelper.set(prefs, Constants.STORE_CUSTOMER_DISTANCE,it.data.customerDistance)
                SharedPreferencesHelper.set(prefs, Constants.STORE_VENDOR_DISTANCE,it.data.vendorDistance)
                selectTheStore(it.data.previousVendorId,it.data.shopDetails!!,it.data.openHomePage)
            }else{
                Helper.showStoreNoteServiceableAlertDialog(this, it.message)
            }
        })
    }

    /*---------------------------------------add2Cart----------------------------------------------*/

    private fun actionAfterStoreSelection(){
        // Replays the add-to-cart saved in the fields with the vendor_id just set by
        // saveStoreRelatedDataAndRefreshHomePageAndCart. The flag is reset so a later store-info
        // reply does not add the item again.
        if(actionAfterStoreSelection==1) {
            //On Add To Cart, Store Selection
            homePageViewModel.addToCartV2(
                product_id_add_2_cart,
                quantity_add_2_cart,
                product_option_id_add_2_cart,
                product_option_value_id_add_2_cart,
                adapterPosition_add_2_cart,
                Helper.customer.auth_token,
                vendor_id,
                Helper.deviceId,
                productName_add_2_cart.toString(),
                unitPrice_add_2_cart.toString(),
                "store search",
                this,
                hashmap
            )
            actionAfterStoreSelection = 0
        } else if (actionAfterStoreSelection == 2) {
            //On Update Cart, Store Selection
            actionAfterStoreSelection = 0
        }
    }
    /*----------------------------------------------------------------------------------------------*/


    private fun sendSearchEvent(filterName: String?, status: String) {
        // The same fields go into a Bundle for the Facebook pixel and Firebase and into Properties
        // for MoEngage; vendor_id holds a fixed screen label, not a store id.
        val b = Bundle()
        val eventPr = Properties()
        b.putString("vendor_id", "STORE LISTING PAGE")
        b.putString("search_term", filterName)
        b.putString("search_status", status)
        b.putString("search_source_screen", "store listing")
        b.putString("pincode", prefs.getString(Constants.USER_POSTCODE, "")?:"")
        eventPr.addAttribute("vendor_id", "STORE LISTING PAGE")
        eventPr.addAttribute("search_term", filterName)
        eventPr.addAttribute("search_status", status)
        eventPr.addAttribute("search_source_screen", "store listing")
        eventPr.addAttribute("pincode", prefs.getString(Constants.USER_POSTCODE, "")?:"")

        if (Helper.customer.customer_id.isNotEmpty()) {
            b.putString("customer_id", Helper.customer.customer_id)
            eventPr.addAttribute("customer_id", Helper.customer.customer_id)
        }
        // No event is sent for a null or empty search term.
        if (!filterName.isNullOrEmpty()) {
            Helper.logFBPixelEvent("fb_mobile_search", b)

            Helper.sendFirebaseEvent("view_search_results", b)
            Helper.addMoEngageEvent(applicationContext, "view_search_results", eventPr)
        }
    }

    /**
     * Switching to another store while the cart has items asks first; otherwise the serviceability
     * check runs at once. The flag is passed on as retainToHome, which decides whether selection
     * goes to the home screen.
     */
    override fun onShopSelected(shopDetails: Vendors, flagwithoutServiceable: Boolean) {
        val retainToHome = flagwithoutServiceable
        val selectedVendorId = prefs.getString(Constants.VENDOR_ID, "").toString()
        if (cartDbRepository.getTotalCartCount() > 0 && shopDetails.vendor_id != selectedVendorId) {
            showCartNotEmptyAlert(selectedVendorId,shopDetails, retainToHome)
        } else {
            checkServiceability(selectedVendorId, shopDetails, retainToHome)
        }
    }

    /**
     * Lat/long are used when both are present. Otherwise the address parts are sent. A manual
     * source with no location is checked by the area and pincode it was opened with.
     */
    internal fun checkServiceability(selectedVendorId: String, shopDetails: Vendors, retainToHome: Boolean) {
        (location ?: if (intent.getStringExtra("source") == Constants.SOURCE_MANUAL_LOCATION) LatLngAndArea(
            area = intent.getStringExtra("area_store").orEmpty(), pincode = intent.getStringExtra("pincode").orEmpty()) else null)?.let {
            // Both lat and long must be non-empty to use the coordinate check; the address check
            // sends "" as its third argument. With no location and a source other than manual, no
            // check runs and nothing is selected.
            if (it.lattitude.isNotEmpty() && it.longitude.isNotEmpty()) {
                viewModel.checkDeliveryServiceabilityAutomatic(
                    it.lattitude,
                    it.longitude,
                    shopDetails.vendor_id,
                    selectedVendorId,
                    shopDetails,
                    retainToHome)
            } else {
                viewModel.checkDeliveryServiceability(
                    it.area,
                    it.pincode,
                    "",
                    it.route,
                    it.city,
                    it.state,
                    shopDetails.vendor_id,
                    selectedVendorId,
                    shopDetails,
                    retainToHome)
            }

        }
    }

    /**
     * Clears the local cart only when the server JSON has success true. The body is read once with
     * string(), and text that is not JSON, or has no "success" key, is logged and ignored.
     */
    private fun parseEmptyCartResponse(response: ResponseBody?) {
        if (response != null) {
            val responseString = response.string()
            Log.d("HomePageActivity", "parseEmptyCartResponse: $responseString")
            try {
                val jsonObject = JSONObject(responseString)
                val successFlag = jsonObject.getBoolean("success")
                if (successFlag) {
                    homePageViewModel.deleteDatabase()
                    homePageViewModel.cartCountLiveData.postValue(0)
                }
            } catch (e: JSONException) {
                Log.e("HomePageActivity", "ParseEmptyCartResponse: ", e)
            }
        }
    }

    /**
     * After a store change on this screen, the home page is restarted as a new task so it loads
     * the new store. Otherwise it navigates up to the parent screen.
     */
    override fun onBackPressed() {
       if(reloadHomePage) {
           val intent = Intent(this@RecommendedShopsActivity, HomePageActivity::class.java)
           intent.putExtra("vendor_id", vendor_id)
           // CLEAR_TASK together with NEW_TASK clears the current task before the home screen
           // starts, so this screen does not stay in the back stack.
           intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
           intent.data = getIntent().data
           startActivity(intent)
       }else {
           // Navigates up to the parent activity declared for this screen.
           NavUtils.navigateUpFromSameTask(this)
       }
    }

    private fun storeListingFirebaseEvent(bundle: Bundle) {
        Helper.sendFirebaseEvent("store_listing_count",bundle)
    }

    private fun storeListingMoengageEvent(eventPr: Properties) {
        Helper.addMoEngageEvent(this, "store_listing_count", eventPr)
    }

    /**
     * "Yes" runs the serviceability check for the new store; the cart itself is cleared later in
     * selectTheStore, when the store id differs. "Cancel" only closes the dialog.
     */
    fun showCartNotEmptyAlert(previousVendorId: String, shopDetails: Vendors, retainToHome: Boolean) {
        val message = "Your cart contains items from " + prefs.getString(Constants.SHOP_NAME, "") +
                ". Do you want to clear the cart and select " + shopDetails.vendor_name + "?"
        val dialog = RevampDialog.Builder()
            .setMessage(message)
        dialog.setRightButton("Yes") {
            checkServiceability(previousVendorId, shopDetails, retainToHome)
        }
        dialog.setLeftButton("Cancel") {
            it.dismiss()
        }
        dialog.build().show(supportFragmentManager, "revamp_dialog")
    }

    /**
     * Makes shopDetails the current store: clears the cart when the id changes, and saves store
     * and location preferences that depend on the "source" extra. It logs selection analytics and,
     * when retainToHome is set, saves store stats, starts the home screen as a new task and
     * finishes.
     */
    fun selectTheStore(previousVendorId: String, shopDetails: Vendors, retainToHome: Boolean,isDefaultStore: Boolean=false) {

        if (previousVendorId != shopDetails.vendor_id) {
            viewModel.deleteCart()
        }

        vendorName = shopDetails.vendor_name
        vendor_id = shopDetails.vendor_id

        val prefs = SharedPreferencesHelper.defaultPrefs()

        SharedPreferencesHelper.set(prefs, Constants.VENDOR_LATITUDE, shopDetails.latitude)
        SharedPreferencesHelper.set(prefs, Constants.VENDOR_LONGITUDE, shopDetails.longitude)
        // A manual source saves the pincode and blanks the saved lat/long, and a lat/lng source
        // saves all three from the extras. With no source, the store's postcode is saved and the
        // user postcode is cleared.
        if (intent.hasExtra("source")) {
            when (intent.getStringExtra("source")!!) {
                Constants.SOURCE_MANUAL_LOCATION -> {
                    SharedPreferencesHelper.set(prefs, Constants.USER_POSTCODE, intent.getStringExtra("pincode"))
                    SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_LAT, "")
                    SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_LONG, "")
                }
                Constants.SOURCE_LATLNG_LOCATION -> {
                    SharedPreferencesHelper.set(prefs, Constants.USER_POSTCODE, intent.getStringExtra("pincode"))
                    SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_LAT, intent.getStringExtra("store_lat"))
                    SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_LONG, intent.getStringExtra("store_lng"))
                }
            }
        } else {
            SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_DEEPLINK_POSTCODE, shopDetails.postcode)
            SharedPreferencesHelper.set(prefs, Constants.USER_POSTCODE, "")
            SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_LAT, intent.getStringExtra("store_lat"))
            SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_LONG, intent.getStringExtra("store_lng"))
        }

        // The saved delivery address is dropped when the location JSON or the store changes, so a
        // new location or store never keeps an address picked for the old one.
        val locationJson = Gson().toJson(location)
        if (prefs.getString(Constants.DELIVERY_LOCATION_NAME, "") != locationJson || previousVendorId != shopDetails.vendor_id) {
            prefs.edit().remove(Constants.SELECTED_ADDRESS).apply()
        }
        SharedPreferencesHelper.set(prefs, Constants.DELIVERY_LOCATION_NAME, locationJson)

        if (tvArea.text.toString().isNotEmpty()) {
            SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_AREA, tvArea.text.toString())
        }

        SharedPreferencesHelper.set(prefs, Constants.MAIN_CITY, shopDetails.city)
        // The city user attribute is set in MoEngage only for a customer with a non-blank auth
        // token.
        if (Helper.customer.auth_token?.isNullOrBlank()?.not() == true) {
            MoEHelper.getInstance(this).setUserAttribute("City", prefs.getString(Constants.MAIN_CITY, "")?:"")
        }

        val bundle = Bundle()
        bundle.putString("vendor_id",shopDetails.vendor_id)
        bundle.putString("store_selected",shopDetails.vendor_name)
        if (Helper.customer.customer_id.isNotEmpty()) {
            bundle.putString("customer_id",Helper.customer.customer_id)
        }
        bundle.putString("pincode",shopDetails.postcode)
        if (shopDetails.city.isNotEmpty()) {
            bundle.putString("city",shopDetails.city)
        }
        mFirebaseAnalytics.setUserProperty("vendor_id", shopDetails.vendor_id)
        Helper.logFBPixelEvent("store_selection",bundle)
        bundle.putString("store_status", "stores available")
        bundle.putInt("inactive_store_count",inactiveStoreCount)
        bundle.putInt("active_store_count", activeStoreCount)
        Helper.sendFirebaseEvent("store_selected", bundle)

        if (retainToHome) {
            // A blank order count is saved as "0".
            val emptyString = if (shopDetails.order_no.isNullOrBlank()) "0" else shopDetails.order_no
            SharedPreferencesHelper.set(prefs,"order_delivered", emptyString)

            // One try block covers all three writes, so a rating, review count or product count
            // that fails to parse skips the writes after it.
            try {
                SharedPreferencesHelper.set(prefs, "vendor_rating", shopDetails.vendor_rating.toFloat())
                val reviewsCount : Int? = if (shopDetails.total_reviews.isNullOrBlank().not()) {
                    shopDetails.total_reviews?.let {
                        Integer.parseInt(it)
                    }
                } else 0
                SharedPreferencesHelper.set(prefs, "total_reviews", reviewsCount)
                SharedPreferencesHelper.set(prefs, "Store_assortment_count", shopDetails.productcount.toInt())
            } catch (e: NumberFormatException) {
            }

            storeSelectedEvent(isDefaultStore, shopDetails)

            val intent = Intent(this, HomePageActivity::class.java)
            intent.data = getIntent().data
            SharedPreferencesHelper.set(prefs, Constants.SHOPE_PHONE, shopDetails.telephone ?: "")
            intent.putExtra("vendor_id", shopDetails.vendor_id)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * Sends the MoEngage "default_store" event for auto-selected stores and "Store_Selection" for
     * the rest, then an Adjust event. The Adjust event uses the listing counts and this store's
     * delivery, review, rating and payment data.
     */
    private fun storeSelectedEvent(isDefaultStore: Boolean, shopDetails: Vendors) {
        val prevEventPr = Properties()
        prevEventPr.addAttribute("User_Pincode", prefs.getString(Constants.USER_POSTCODE, "") ?: "")
        prevEventPr.addAttribute("User_city", prefs.getString(Constants.MAIN_CITY, "") ?: "")
        prevEventPr.addAttribute("vendor_id", shopDetails.vendor_id)
        prevEventPr.addAttribute("vendor_name", shopDetails.vendor_name)
        prevEventPr.addAttribute("vendor_pincode", shopDetails.postcode)
        if (prefs.getString(Constants.REC_SHOPS_LAT, "")?.isNotEmpty() == true && prefs.getString(Constants.REC_SHOPS_LONG, "")?.isNotEmpty() == true) {
            prevEventPr.addAttribute("User_LatLong", "${prefs.getString(Constants.REC_SHOPS_LAT, "")}, ${prefs.getString(Constants.REC_SHOPS_LONG, "")}")
        }
        prevEventPr.addAttribute("Store_rating", shopDetails.vendor_rating)
        // The store pincode and payment flag are saved only for a store with a non-empty
        // vendor_id.
        if (shopDetails.vendor_id.isNotEmpty()) {
            SharedPreferencesHelper.set(prefs, Constants.VENDOR_PINCODE, shopDetails.postcode)
            SharedPreferencesHelper.set(prefs, Constants.ONLINE_PAYMENT_AVAILABLE, shopDetails.paymentAvailability)
        }

        if (isDefaultStore) {
            try {
                // A total_reviews value that will not parse skips this attribute only; the later
                // attributes are still added.
                prevEventPr.addAttribute("Store_review_count", if (shopDetails.total_reviews.isNullOrEmpty()) 0 else shopDetails.total_reviews?.let {
                    Integer.parseInt(it)
                })
            } catch (e: NumberFormatException) {
            }
            prevEventPr.addAttribute("Online_payment_available", if (shopDetails.paymentAvailability.isNullOrEmpty()) "not available" else "available")
            try {
                // Plus signs and spaces are removed before parsing, so "1 200+" is reported as
                // 1200.
                prevEventPr.addAttribute("store_no_of_orders", if (shopDetails.order_no.isNullOrBlank().not()) {
                    Integer.parseInt(shopDetails.order_no!!.replace("+", "").replace(" ", ""))
                } else 0)
            } catch (e: NumberFormatException) {
            }

            prevEventPr.addAttribute("Store status", "open")
            try {
                prevEventPr.addAttribute(
                    "Store_assortment_count",
                    if (shopDetails.productcount.isNullOrBlank()) 0 else shopDetails.productcount.toInt()
                )
            } catch (e: NumberFormatException) {
            }
            Helper.addMoEngageEvent(this, "default_store", prevEventPr)
        } else {
            prevEventPr.addAttribute("no_store_available", if (vendorCount == 0) "yes" else "no")
            prevEventPr.addAttribute("active_store_count", activeStoreCount)
            prevEventPr.addAttribute("Store status", "open")

            Helper.addMoEngageEvent(this, "Store_Selection", prevEventPr)
        }

        // The keys are added to the map returned by Helper.adjustBasicParams, which is then
        // logged.
        val hashMap = Helper.adjustBasicParams.apply {
            this["no_of_active_store"] = activeStoreCount.toString()
            this["default_status"] = if (isDefaultStore) "yes" else "no"
            // A home_delivery_available of exactly 1 counts as "express"; null and every other
            // value count as "standard".
            this["store_delivery_status"] =  when {
                (shopDetails.home_delivery_available != null && shopDetails.home_delivery_available == 1) -> "express"
                else -> "standard"
            }
            this["assortment_count"] = shopDetails.productcount ?: ""
            this["review_count"] = if (shopDetails.total_reviews.isNullOrEmpty()) "0" else shopDetails.total_reviews ?: "0"
            this["store_rating"] = shopDetails.vendor_rating.toString()
            this["store_payment_status"] = if (shopDetails.paymentAvailability.isNullOrEmpty()) "not available" else "available"
            this["No_of_total_store"] = if (vendorCount == 0) "0" else vendorCount.toString()
        }
        Helper.logAdjustEvents("YOUR_ADJUST_EVENT_TOKEN",hashMap)
    }

    /**
     * Gives the product adapter the local cart row for a store, product and option value; all
     * three ids must be non-null.
     */
    override fun fetchAddToCartTable(vendor_id: String?, product_id: String?, product_option_value_id: String?):AddToCartTable? {
        return viewModel.getProductCartInfoAdapter(vendor_id!!, product_id!!, product_option_value_id!!)
    }

    override fun fetchTotalCartCount(): Int {
        return viewModel.getTotalCartCount()
    }

    /**
     * Saves a newly loaded store as current. The old cart is dropped first: the local database for
     * a guest, the server cart through a bearer-token request for a customer. Then the count goes
     * to 0, the store fields are saved, and vendor_id is updated so a replayed add goes to this
     * store.
     */
    fun saveStoreRelatedDataAndRefreshHomePageAndCart(vendorInfo: VendorDataResponse.VendorInfo) {
        if (Helper.customer.customer_id.isEmpty()) {
            homePageViewModel.deleteDatabase()
        } else {
            val params = HashMap<String, String>()
            params["Authorization"] = "Bearer ${Helper.customer.auth_token}"
            params["Content-Type"] = "application/json"
            homePageViewModel.clearCustomerCart(params)
        }
        homePageViewModel.cartCountLiveData.postValue(0)

        SharedPreferencesHelper.set(prefs, Constants.SHOPE_PHONE, vendorInfo.vendorPhone?: "")
        SharedPreferencesHelper.set(prefs, Constants.SHOP_NAME, vendorInfo.vendorName)
        SharedPreferencesHelper.set(
            prefs,
            Constants.SHOP_ADDRESS,
            vendorInfo.locality + "-" + vendorInfo.postcode
        )
        SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_DEEPLINK_AREA, vendorInfo.area)
        SharedPreferencesHelper.set(prefs, Constants.VENDOR_ID, vendorInfo.vendorId)
        vendor_id = vendorInfo.vendorId
        SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_DEEPLINK_LAT, vendorInfo.latitude)
        SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_DEEPLINK_LONG, vendorInfo.longitude)
        SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_DEEPLINK_POSTCODE, vendorInfo.postcode)
        SharedPreferencesHelper.set(prefs, Constants.REC_SHOPS_DEEPLINK_CITY, vendorInfo.city)

        // An empty payment value is saved as 0; any other value is parsed as an integer.
        if (vendorInfo.paymentAvailability.isEmpty()) {
            SharedPreferencesHelper.set(prefs, Constants.REC_SHOP_PAYMENT_AVAILABLE, 0)
        } else {
            SharedPreferencesHelper.set(prefs, Constants.REC_SHOP_PAYMENT_AVAILABLE, vendorInfo.paymentAvailability.toInt())
        }
        vendorName = vendorInfo.vendorName
    }

    /**
     * The cart bar is shown only for a price that is neither empty nor "0", and it is hidden
     * otherwise.
     */
    private fun updateBottomCartView(vendorName: String = "", vendorPrice: String) {
        if (vendorPrice.isNotEmpty() && vendorPrice != "0") {
            findViewById<ConstraintLayout>(R.id.cartContainer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.vendorNameTv).text = vendorName
            findViewById<TextView>(R.id.cartPriceTv).text = vendorPrice
        } else {
            findViewById<ConstraintLayout>(R.id.cartContainer).visibility = View.GONE
        }
    }

    /**
     * Hides the search results and shows either the store list or, when it has no stores, the
     * empty view.
     */
    private fun showSellerListView() {
        findViewById<RelativeLayout>(R.id.emptyViewVendorProduct).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rec_list_rec_shopsVendorProduct).visibility = View.GONE
        if (shopsAdapter.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rec_list_rec_shops).visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            findViewById<RecyclerView>(R.id.rec_list_rec_shops).visibility = View.VISIBLE
        }
    }

    /**
     * Hides the store list and its empty view, then shows the search results or, when there are
     * none, the search empty view.
     */
    private fun showSellerProductView() {
        emptyView.visibility = View.GONE
        findViewById<RecyclerView>(R.id.rec_list_rec_shops).visibility = View.GONE

        if (shopVendorAdapter.itemCount == 0) {
            findViewById<RelativeLayout>(R.id.emptyViewVendorProduct).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rec_list_rec_shopsVendorProduct).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.emptyViewVendorProduct).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rec_list_rec_shopsVendorProduct).visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when offline. A signed-in customer's cart is loaded from the server, while a
     * guest's cart shows the loader and is rebuilt from the saved local cart for vendor_id.
     */
    private fun shoppingCartRefresh() {
        if (UsefulChecks.isConnectedToInternet(this)) {

            if (Helper.customer.customer_id.isNotEmpty()) {
                val shoppingCartRequest = ShoppingCartRequest(
                    Helper.deviceId,
                    vendor_id,
                    prefs.getString(Constants.STORE_CUSTOMER_DISTANCE, "")?:"",
                )
                homePageViewModel.getShoppingCart(shoppingCartRequest)

            } else {
                homePageViewModel.progressBarLiveData.postValue(true)
                homePageViewModel.getSavedAddToCartDataShoppingCart(vendor_id)
            }
        }
    }

    /**
     * A screen view is logged to MoEngage and Firebase on every resume; vendor_id is added only
     * when a non-blank store id is saved.
     */
    override fun onResume() {
        super.onResume()
        val vendorId = prefs.getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(this,"Store Selection Page")

        val analytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString("screen_name", "Store Selection Page")
        bundle.putString("screen_class", this::class.java.name)

        if(vendorId.isNullOrEmpty().not() && vendorId.isNullOrBlank().not()){
            bundle.putString("vendor_id",vendorId)
        }
        analytics.logEvent("screen_view", bundle)
    }

    /**
     * serviceabilityMsg holds the message from the latest successful non-empty listing and is
     * shared across instances for the life of the process.
     */
    companion object {
        var serviceabilityMsg: String = ""
    }

}
