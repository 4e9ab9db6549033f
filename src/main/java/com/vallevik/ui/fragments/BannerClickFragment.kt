/*
 * Shows a two-column paged product grid for a tapped banner and lets the user add products to the
 * cart or change their quantities. onCreate reads the arguments and starts one of three loads on
 * the activity-scoped HomePageViewModel: banner products by slider id, combo offers from a URL, or
 * a category lookup by slug whose result on category_id later triggers observeProductLiveData.
 * onCreateView builds the views and adapter. onViewCreated, observeProductLiveData and
 * onActivityCreated then attach observers that switch between the shimmer, list, empty and error
 * views according to the states the view model posts. Cart replies refresh the touched row and
 * update cartCountLiveData, and analytics events are sent on resume and when the product result is
 * empty or found.
 */
package com.vallevik.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.moengage.core.Properties
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.adapters.ProductListAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.EventObserver
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList


import java.util.ArrayList
import java.util.HashMap


import kotlin.UninitializedPropertyAccessException
import dagger.hilt.android.AndroidEntryPoint

/**
 * Argument key names whose values equal the literal keys that newInstance writes and onCreate
 * reads.
 */
private const val Path = "path"

private const val catgoryParam = "banner_slider_id"
private const val ToolbarTitle = "toolbarTitle"
private const val vendorId = "vendorId"
private const val apiParam = "api_value"
private const val sliderOne = "slider_one"


@AndroidEntryPoint
class BannerClickFragment : Hilt_BannerClickFragment(), ValleVikListener.SingleProductUIListener {

    private var path = ""
    private var toolbarTitle = ""
    private var vendor_id = ""
    /**
     * A non-empty bannerId selects the banner-product load in onCreate and makes onViewCreated
     * observe product data at once.
     */
    private var bannerId = ""
    /**
     * Endpoint path for combo offers, used only when bannerId is empty; it also switches the
     * adapter source to bogo_banner.
     */
    private var apiToCall = ""
    private var isSliderOne = false
    private var productList: ArrayList<ProductDataResponse>? = null
    private lateinit var viewModel: HomePageViewModel
    /**
     * Owned by this fragment and handed to updateCartV2, so update replies arrive here. It is
     * reset to null after each reply is handled.
     */
    private var updateCartLiveData = MutableLiveData<UpdateCartResponse>()
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set only by newInstance and not stored in the arguments, so it stays uninitialized after the
     * fragment is recreated; onStart checks for that.
     */
    internal lateinit var listener_toolbar: ValleVikListener.setToolbarListener
    /**
     * Also set only by newInstance. When it is missing, onCreateView falls back to the hosting
     * activity, which must then be a HomePageActivity or the cast throws.
     */
    internal lateinit var productClickListener: ValleVikListener.CommonFragmentToActivityListeners
    private lateinit var adapter: ProductListAdapter
    private lateinit var recyclerView: RecyclerView
    var progressBar: CustomProgressBar? = null
    private lateinit var emptyLayout: RelativeLayout
    private lateinit var shimmerFrameLayout: ShimmerFrameLayout
    private lateinit var showErrorView: RelativeLayout
    private lateinit var tvError: TextView


    companion object {
        @JvmStatic
        fun newInstance(
            vendor_id: String,
            isSliderOne: Boolean,
            path: String,
            categoryParam: String,
            toolbarTitle: String,
            api: String,
            fragmentToActivityListener: ValleVikListener.CommonFragmentToActivityListeners,
            listener_toolbar: ValleVikListener.setToolbarListener
        ): BannerClickFragment {
            // The plain values go into the argument bundle so they survive recreation; the two
            // listeners are only assigned as fields.
            val fragment = BannerClickFragment()
            val bundle = Bundle()
            bundle.putString("vendorId", vendor_id)
            bundle.putString("path", path)
            bundle.putString("toolbarTitle", toolbarTitle)
            bundle.putString("banner_slider_id", categoryParam)
            bundle.putString("api_value", api)
            bundle.putBoolean("slider_one", isSliderOne)
            fragment.arguments = bundle
            fragment.listener_toolbar = listener_toolbar
            fragment.productClickListener = fragmentToActivityListener
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the loading, empty, error and cart streams observed here are
        // shared with other screens that use the same view model.
        viewModel = ViewModelProvider(requireActivity()).get(HomePageViewModel::class.java)
        val args = arguments
        if (args != null) {
            path = args.getString("path", "")
            toolbarTitle = args.getString("toolbarTitle", "")
            vendor_id = args.getString("vendorId", "")
            bannerId = args.getString("banner_slider_id", "")
            apiToCall = args.getString("api_value", "")
            isSliderOne = args.getBoolean("slider_one")
        }
        // Loads are chosen in this order. A banner id requests products with the query
        // "banner_slider_id=<id>", so id 12 gives "banner_slider_id=12". Otherwise an API path
        // requests combo offers from Constants.BASE_WEB_URL followed by that path. Otherwise the
        // path is a slug resolved to a category id, which is reported on category_id.
        if (bannerId.isNotEmpty())
            viewModel.getProductList(
                vendor_id = vendor_id,
                path = path,
                banner_slider_id = "banner_slider_id=$bannerId",
                stockStatus = false
            )
        else if (apiToCall.isNotEmpty()) {
            viewModel.getComboOfferProducts(Constants.BASE_WEB_URL + apiToCall, vendor_id)
        } else viewModel.getCategoryIdFOrBanner(
            slug_name = path,
            sliderOne = isSliderOne,
            vendor_id = vendor_id
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_banner_click, container, false)
        recyclerView = view.findViewById(R.id.rec_banner_click_list)
        progressBar = CustomProgressBar(requireContext())
        emptyLayout = view.findViewById(R.id.empty_banner_products)
        shimmerFrameLayout = view.findViewById(R.id.shimmerViewContainer)
        showErrorView = view.findViewById(R.id.showErrorView)
        tvError = view.findViewById(R.id.errorText)
        // Two columns; GridLayoutManager extends LinearLayoutManager, which lets it be stored in
        // the field.
        layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = layoutManager
        productList = ArrayList()
        if(!this::productClickListener.isInitialized)
            productClickListener = requireActivity() as HomePageActivity
        // The adapter calls back into this fragment's onAddToCart and onUpdateCart through the
        // SingleProductUIListener it implements.
        adapter = ProductListAdapter(
            requireContext(),
            this,
            productClickListener,
            viewModel,
            "banner"
        )
        recyclerView.adapter = adapter

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Banner loads can subscribe right away; the slug load waits for category_id below.
        if (bannerId.isNotEmpty())
            observeProductLiveData()

        // The whole observer set is attached only when category_id has no active observer on the
        // shared view model.
        if (!viewModel.category_id.hasActiveObservers()) {
            viewModel.category_id.observe(viewLifecycleOwner, object : Observer<Int> {
                override fun onChanged(t: Int) {
                    // -1 is the reset value posted below, so it must not trigger again
                    if (t!! > -1) {
                        Log.d(this@BannerClickFragment.javaClass.simpleName, t.toString())

                        // A category id has arrived, so product data can be observed now. Posting
                        // -1 afterwards stops a redelivered value from running this again.
                        observeProductLiveData()
                        viewModel.category_id.postValue(-1)
                    }
                }
            })
            // Reply to onAddToCart. The touched row is refreshed in both cases, and on success the
            // cart count is updated from totalProducts.
            viewModel.addToCartResponseLiveData.observe(viewLifecycleOwner, EventObserver {
                if (it.success) {
                    adapter.notifyItemChanged(it.adapterPosition)
                    viewModel.cartCountLiveData.postValue(it.data.totalProducts)
                } else {
                    adapter.notifyItemChanged(it.adapterPosition)
                }
            })

            updateCartLiveData.observe(viewLifecycleOwner, object : Observer<UpdateCartResponse?> {
                override fun onChanged(t: UpdateCartResponse?) {
                    if (t != null) {
                        if (t.success) {
                            adapter.notifyItemChanged(t.adapterPosition)
                            viewModel.cartCountLiveData.postValue(t.data.totalProducts)
                        } else {
                            // Only the first server error is shown, capitalized, and only while
                            // the fragment is attached to an activity; the row is refreshed either
                            // way.
                            t.errors?.let { list ->
                                if (list.isNotEmpty() && activity != null) {
                                    val error =
                                        RevampDialog.Builder().setMessage(
                                            (
                                                list[0]
                                            ).capitalize()
                                        )
                                    error.rightButtonText = "Ok"
                                    error.rightListener = object :
                                        RevampDialog.OnActionPerformedListener {
                                        override fun onLeftBtnClicked() {
                                        }

                                        override fun onRightBtnClicked() {
                                            error.dialog.dismiss()
                                        }

                                        override fun onMidBtnClicked() {}
                                    }
                                    val errorDialog = error.build()
                                    errorDialog.show(
                                        requireActivity().supportFragmentManager,
                                        "apply_coupon_dialog"
                                    )
                                }
                            }

                            adapter.notifyItemChanged(t.adapterPosition)
                        }
                        // Clearing the value keeps a handled reply from being replayed; the null
                        // check above skips the reset.
                        updateCartLiveData.postValue(null)
                    }
                }
            })

            // An empty result hides the list and shimmer and shows the empty view. A non-empty
            // result shows the list and shimmer together and leaves progressBarLoader to stop the
            // shimmer.
            viewModel.zeroItemsLiveData.observe(viewLifecycleOwner, object : Observer<Boolean?> {
                override fun onChanged(t: Boolean?) {
                    if (t != null) {
                        if (t) {
                            recyclerView.visibility = View.GONE
                            shimmerFrameLayout.visibility = View.GONE
                            emptyLayout.visibility = View.VISIBLE
                        } else {
                            emptyLayout.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                            shimmerFrameLayout.visibility = View.VISIBLE
                        }
                    }
                }
            })

            // Loading shows the shimmer, the first page replaces it with the list, and failure
            // shows the error view. Any other state value goes to adapter.setNetworkState.
            viewModel.progressBarLoader.observe(viewLifecycleOwner, object : Observer<Int?> {
                override fun onChanged(t: Int?) {
                    if (t != null) {
                        /*Paging Status Handle*/
                        if (t == Constants.NETWORK_LOADING) {
                            recyclerView.visibility = View.GONE
                            shimmerFrameLayout.visibility = View.VISIBLE
                            shimmerFrameLayout.startShimmer()
                        } else if (t == Constants.NETWORK_FIRST_PAGE_LOADED) {
                            shimmerFrameLayout.stopShimmer()
                            shimmerFrameLayout.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                        } else if (t == Constants.NETWORK_FAILURE) {
                            recyclerView.visibility = View.GONE
                            shimmerFrameLayout.visibility = View.GONE
                            emptyLayout.visibility = View.GONE
                            showErrorView.visibility = View.VISIBLE
                        } else {
                            adapter.setNetworkState(t)
                        }
                    }

                }
            })

            // A non-null message replaces the content with the error view and that text, then is
            // cleared so it is handled once.
            viewModel.showErrorView.observe(viewLifecycleOwner, object : Observer<String?> {
                override fun onChanged(t: String?) {
                    if (t != null) {

                        recyclerView.visibility = View.GONE
                        shimmerFrameLayout.visibility = View.GONE
                        emptyLayout.visibility = View.GONE
                        showErrorView.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.errorText).setText(
                            t
                        )
                        viewModel.showErrorView.postValue(null)
                    }
                }
            })
        }

        // Switches the adapter source to "bogo_banner" when the combo-offer load was chosen.
        if (apiToCall.isNotEmpty())
            adapter.setSource("bogo_banner")
    }

    override fun onStart() {
        super.onStart()
        Log.e(BannerClickFragment::class.java.simpleName, "on start")
        // Skipped after recreation, when newInstance has not set the listener; otherwise it passes
        // a new blank fragment with the stored title.
        if (this::listener_toolbar.isInitialized)
            listener_toolbar.onFragmentChangeToolbar(BannerClickFragment(), toolbarTitle)
    }

    override fun onResume() {
        super.onResume()
        Helper.moEngageScreenViewEvent(requireContext(), "Banner Page")

        val mFirebaseAnalytics = Firebase.analytics
        val bundles = Bundle()
        // No separator is inserted, so a title of "Deals" gives "DealsBanner Page" and an empty
        // title gives "Banner Page".
        val screenName = toolbarTitle + "Banner Page"
        bundles.putString("screen_name", screenName)
        bundles.putString("screen_class", BannerClickFragment::class.java.name)
        // A blank vendor id is left out of the event.
        if (!vendor_id.isBlank()) bundles.putString(
            "vendor_id",
            vendor_id
        )
        mFirebaseAnalytics.logEvent("screen_view", bundles)
    }

    override fun onDetach() {
        super.onDetach()
        // Dismisses the progress bar created in onCreateView, if there is one.
        progressBar?.let {
            it.dismiss()
        }
    }

    override fun onUpdateCart(
        fromAdapter: String?,
        position: Int,
        item_type: String?,
        variant_id: String?,
        quantity: Int,
        item_id: Int,
        vendor: Vendors?,
        map: HashMap<String, Any>
    ) {
        // Tags the analytics map with this screen name before it is forwarded.
        map.put("Screen Name", "Banner Page")
        // fromAdapter must not be null, since it is unwrapped with !!. The reply comes back on
        // updateCartLiveData, which onViewCreated observes.
        viewModel.updateCartV2(
            fromAdapter!!,
            position,
            item_type,
            variant_id,
            Constants.SELECTED_SPINNER_POSITION,
            item_id,
            vendor_id,
            Helper.customer.auth_token,
            Helper.deviceId,
            updateCartLiveData,
            requireContext(),
            map
        )
    }

    override fun onAddToCart(
        from: String?,
        quantity: Int,
        item_type: String?,
        variant_id: String?,
        position: Int,
        item_id: Int,
        productName: String,
        unitPrice: String,
        vendor: Vendors?,
        source: String,
        map: HashMap<String, Any>
    )
    {
        // Sends the fragment's vendor_id with the customer's auth token and the device id. The
        // reply arrives on addToCartResponseLiveData, observed in onViewCreated.
        viewModel.addToCartV2(
            from,
            quantity,
            item_type,
            variant_id,
            item_id,
            Helper.customer.auth_token,
            vendor_id,
            Helper.deviceId,
            productName,
            unitPrice,
            source,
            requireContext(),
            map
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*Observe product list, empty, loading and error live data*/
    fun observeProductLiveData() {
        // Product data may not exist yet, so isProductDataInitialized is checked and the two
        // exceptions are logged and swallowed. The empty, loading and error observers below are
        // attached either way, each only when its stream has no active observer.
        try {
            if (viewModel.isProductDataInitialized) {
                if (!viewModel.productData.hasActiveObservers()) {
                    viewModel.productData.observe(viewLifecycleOwner, object : Observer<PagedList<ProductDataResponse>>{
                            override fun onChanged(t: PagedList<ProductDataResponse>) {
                                Log.d(this@BannerClickFragment.javaClass.simpleName, t.toString())

                                // Each new PagedList replaces the list the adapter currently
                                // shows.
                                adapter.submitList(t)
                            }

                        })
                }
            }
        } catch (e: UninitializedPropertyAccessException) {
            Log.e(BannerClickFragment::class.java.simpleName, e.toString())
        } catch (e: IllegalStateException) {
            Log.e(BannerClickFragment::class.java.simpleName, e.toString())
        }

        // Unlike the observer in onViewCreated, this one also sends the banner event with "No
        // products" or "Product found" and clears the value after handling it.
        if (!viewModel.zeroItemsLiveData.hasActiveObservers()) {
            viewModel.zeroItemsLiveData.observe(viewLifecycleOwner, object : Observer<Boolean?> {
                override fun onChanged(t: Boolean?) {
                    if (t != null) {
                        Log.d(this@BannerClickFragment.javaClass.simpleName, t.toString())
                        if (t) {
                            recyclerView.visibility = View.GONE
                            shimmerFrameLayout.visibility = View.GONE
                            emptyLayout.visibility = View.VISIBLE
                            bannerClickEvent("No products")
                        } else {
                            emptyLayout.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                            shimmerFrameLayout.visibility = View.VISIBLE
                            bannerClickEvent("Product found")
                        }
                        viewModel.zeroItemsLiveData.postValue(null)
                    }
                }
            })
        }
        if (!viewModel.progressBarLoader.hasActiveObservers()) {
            viewModel.progressBarLoader.observe(viewLifecycleOwner, object : Observer<Int?> {
                override fun onChanged(t: Int?) {
                    if (t != null) {
                        if (t == Constants.NETWORK_LOADING) {
                            recyclerView.visibility = View.GONE
                            shimmerFrameLayout.visibility = View.VISIBLE
                            shimmerFrameLayout.startShimmer()
                        } else if (t == Constants.NETWORK_FIRST_PAGE_LOADED) {
                            shimmerFrameLayout.stopShimmer()
                            shimmerFrameLayout.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                        } else if (t == Constants.NETWORK_FAILURE) {
                            recyclerView.visibility = View.GONE
                            shimmerFrameLayout.visibility = View.GONE
                            emptyLayout.visibility = View.GONE
                            showErrorView.visibility = View.VISIBLE
                        } else {
                            adapter.setNetworkState(t)
                        }
                        // Clearing after handling means the last state is not replayed to the next
                        // observer.
                        viewModel.progressBarLoader.postValue(null)
                    }

                }
            })
        }
        if (!viewModel.showErrorView.hasActiveObservers()) {
            viewModel.showErrorView.observe(viewLifecycleOwner, object : Observer<String?> {
                override fun onChanged(t: String?) {
                    if (t != null) {

                        recyclerView.visibility = View.GONE
                        shimmerFrameLayout.visibility = View.GONE
                        emptyLayout.visibility = View.GONE
                        showErrorView.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.errorText).setText(
                            t
                        )
                        viewModel.showErrorView.postValue(null)
                    }
                }
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The combo-offer streams are observed whichever load onCreate started.
        viewModel.mediatorLiveDataComboOffers.observe(viewLifecycleOwner, object : Observer<PagedList<ProductDataResponse>> {
            override fun onChanged(t: PagedList<ProductDataResponse>) {
                Log.e("onChanged", t!!.size.toString())
                adapter.submitList(t)
            }
        })
        // Same state mapping as progressBarLoader, applied to the combo-offer paging status.
        viewModel.progressBarPagingStatusComboOffer.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(t: Int) {
                if (t != null && t == Constants.NETWORK_LOADING) {
                    recyclerView.visibility = View.GONE
                    shimmerFrameLayout.visibility = View.VISIBLE
                    shimmerFrameLayout.startShimmer()
                    Log.e("comingSubcategories", "true")
                } else if (t != null && t == Constants.NETWORK_FIRST_PAGE_LOADED) {
                    Log.e("comingSubcategories", "false")
                    shimmerFrameLayout.stopShimmer()
                    shimmerFrameLayout.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                } else if (t != null && t == Constants.NETWORK_FAILURE) {
                    recyclerView.visibility = View.GONE
                    shimmerFrameLayout.visibility = View.GONE
                    emptyLayout.visibility = View.GONE
                    showErrorView.visibility = View.VISIBLE
                } else {
                    adapter.setNetworkState(t!!)
                }
            }
        })

        // Only the list and empty views are toggled here; the paging status above controls the
        // shimmer.
        viewModel.zeroItemsLiveDataComboOffers.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    recyclerView.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Sends a Banner Clicked event to MoEngage and the same banner fields through
     * Helper.logAdjustEvents, with value as the banner status, such as "No products".
     */
    private fun bannerClickEvent(value: String) {
        val sharedPrefs = SharedPreferencesHelper.defaultPrefs()
        val properties = Properties()
        properties.addAttribute("User_Pincode", sharedPrefs.getString(Constants.USER_POSTCODE, "") ?: "")
        properties.addAttribute("User_city", sharedPrefs.getString(Constants.MAIN_CITY, "") ?: "")
        properties.addAttribute("vendor_id", sharedPrefs.getString(Constants.VENDOR_ID, "") ?: "")
        properties.addAttribute("vendor_name", sharedPrefs.getString(Constants.SHOP_NAME, "") ?: "")
        properties.addAttribute("vendor_pincode", sharedPrefs.getString(Constants.VENDOR_PINCODE, "") ?: "")
        // The location is added only when both coordinates are stored, joined as "lat, long", for
        // example "59.9, 10.7".
        if (!sharedPrefs.getString(Constants.REC_SHOPS_LAT, "")
                .isNullOrEmpty() && !sharedPrefs.getString(
                Constants.REC_SHOPS_LONG, ""
            ).isNullOrEmpty()
        )
            properties.addAttribute(
                "User_latlong",
                "${sharedPrefs.getString(Constants.REC_SHOPS_LAT, "")}, ${
                    sharedPrefs.getString(
                        Constants.REC_SHOPS_LONG,
                        ""
                    )
                }"
            )
        properties.addAttribute("Banner_title", toolbarTitle)
        properties.addAttribute("Banner_status", value)
        properties.addAttribute("Banner_url", path)
        // The banner id is reported as the category id, so it is empty for the slug and
        // combo-offer loads.
        properties.addAttribute("Category L1_id", bannerId)
        properties.addAttribute("Screen Name", "Home Page")
        properties.addAttribute(
            "Store status",
            if (sharedPrefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        Helper.addMoEngageEvent(requireContext(), "Banner Clicked", properties)

        // Starts from Helper.adjustBasicParams, then adds the store status and banner fields; a
        // missing store-status preference counts as open.
        val adjustHasmap = Helper.adjustBasicParams
        adjustHasmap.put(
            "store_status",
            if (sharedPrefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"
        )
        adjustHasmap.put("banner_title", toolbarTitle)
        adjustHasmap.put("banner_status", value)
        adjustHasmap.put("banner_url",path)
        Helper.logAdjustEvents("3c29d0", adjustHasmap)
    }
}
