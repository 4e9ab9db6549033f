/*
 * Shows the products of one subcategory, with one tab for each subcategory of a parent category.
 * onCreate reads the arguments, saves the tab position and parent id to preferences, requests the
 * subcategories through the activity-scoped view model and subscribes to add-to-cart and
 * update-cart results. onCreateView builds two two-column product grids and the tab-selection
 * listener. onActivityCreated turns the subcategory list into tabs and observes the
 * fragment-scoped view model for paged products and the empty state. selectTab sends screen-view
 * analytics and, when the tab has changed, loads that subcategory's products while the loading
 * state switches between shimmer and grid.
 */
package com.vallevik.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.retrofit.request.SubCategoryRequest
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.CartDataResponse
import com.vallevik.retrofit.response.Category
import com.vallevik.retrofit.response.FilteredProduct
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.adapters.ProductListAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.EventObserver
import com.vallevik.utilities.GridSpacingItemDecoration
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList
import java.util.HashMap

private const val TAG = "SubCategoriesFragment"
/**
 * These key strings match the literals that newInstance writes and onCreate reads.
 */
private const val ARG_PARENT_ID = "parentId"
private const val ARG_PARENT_NAME = "parentName"
private const val ARG_VENDOR_ID = "vendorId"

private const val ARG_SUBCATEGORY_POSITION = "position"

private const val ARG_SUBCATEGORY_SOURCE = "calling_source"


@AndroidEntryPoint
class SubcategoriesWithProductList : Hilt_SubcategoriesWithProductList(),
    ValleVikListener.SingleProductUIListener {

    private var vendorId: String? = null
    private var parentID: String? = null
    private var callingSource: String? = null

    private lateinit var adapter: ProductListAdapter

    /**
     * Page size and page number passed to getSubCategoriesProductList on each product request.
     */
    private val PAGE_SIZE = 60
    private var loadMore = false
    private var PAGE_NO = 1

    lateinit var progressBar: CustomProgressBar
    private var tvBanner: TextView? = null
    lateinit var recProductList: RecyclerView
    lateinit var subCategoryArrayLIst: ArrayList<Category>
    /**
     * 1000 does not match any real tab index, so the first selectTab call always passes the change
     * check and loads products.
     */
    private var tab_position: Int = 1000
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var layoutFilterManager: LinearLayoutManager
    lateinit var listener: ValleVikListener.CommonFragmentToActivityListeners
    private var parentName: String? = null
    private var parent_category_id: String = ""
    lateinit var listener_toolbar: ValleVikListener.setToolbarListener

    lateinit var tabLayout: TabLayout

    private lateinit var prefs: SharedPreferences

    private var fragment_created = false
    /**
     * Starts as the tab position from the arguments, and selectTab then overwrites it with each
     * selected position.
     */
    var subCategoryPosition: Int = 0

    /**
     * Scoped to the activity, so it shares cart and subcategory data with the host. localViewModel
     * is the same class scoped to this fragment, so each instance keeps its own product list and
     * loading state.
     */
    private lateinit var viewModel: HomePageViewModel

    private lateinit var productList: ArrayList<ProductDataResponse>

    private lateinit var localViewModel: HomePageViewModel

    private lateinit var recFilteredList: RecyclerView
    private var emptyProductLayout: RelativeLayout? = null

    private lateinit var adapterFilter: ProductListAdapter
    private lateinit var filterList: ArrayList<FilteredProduct>

    private lateinit var mShimmerFrameLayout: ShimmerFrameLayout
    private lateinit var emptyView: RelativeLayout


    /**
     * Forwards to the shared view model together with the auth token, the stored vendor id (an
     * empty string if missing) and the device id. productSkuId and vendors are not passed on. The
     * result comes back through addToCartResponseLiveData, which onCreate observes to refresh the
     * row at adapterPosition.
     */
    override fun onAddToCart(
        categoryId: String?,
        subcategoryId: Int,
        productId: String?,
        vendorId: String?,
        productSkuId: Int,
        adapterPosition: Int,
        productName: String,
        unitPrice: String,
        vendors: Vendors?,
        sourceAddToCart: String,
        map: HashMap<String, Any>
    ) {
        viewModel.addToCartV2(
            categoryId,
            subcategoryId,
            productId,
            vendorId,
            adapterPosition,
            Helper.customer.auth_token,
            prefs.getString(Constants.VENDOR_ID, "") ?: "",
            Helper.deviceId,
            productName,
            unitPrice,
            sourceAddToCart,
            requireContext(),
            map
        )

    }


    /**
     * Tags the analytics map with this screen's name before sending. The result is posted to this
     * fragment's own updateCartLiveData instead of a shared one, so only this fragment's observer
     * reacts to it.
     */
    override fun onUpdateCart(
        categoryId: String?, subcategoryId: Int,
        productId: String?, vendorId: String?,
        productSkuId: Int, cartQuantity: Int,
        vendors: Vendors?,
        map: HashMap<String, Any>
    ) {
        map["Screen Name"] = "Subcategory Products Page"
        viewModel.updateCartV2(
            categoryId,
            subcategoryId,
            productId,
            vendorId,
            Constants.SELECTED_SPINNER_POSITION,
            cartQuantity,
            prefs.getString(Constants.VENDOR_ID, "") ?: "",
            Helper.customer.auth_token,
            Helper.deviceId, updateCartLiveData,
            requireContext(),
            map
        )

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("SubCategoriesFragment", "onCreate")
        arguments?.let {
            parentID = it.getString("parentId")
            parentName = it.getString("parentName")
            vendorId = it.getString("vendorId")
            subCategoryPosition = it.getInt("position")
            callingSource = it.getString("calling_source")
        }
        prefs = SharedPreferencesHelper.defaultPrefs()
        viewModel =
            ViewModelProvider(requireActivity()).get(HomePageViewModel::class.java)
        localViewModel = ViewModelProvider(this).get(HomePageViewModel::class.java)
        subCategoryArrayLIst = arrayListOf()
        productList = arrayListOf()

        // Saved before any loading, so other screens reading TAB_POSITION and PARENT_CATEGORY_ID
        // see this request.
        SharedPreferencesHelper.set(prefs, Constants.TAB_POSITION, subCategoryPosition)
        SharedPreferencesHelper.set(prefs, Constants.PARENT_CATEGORY_ID, parentID)

        // Throws if the arguments lack parentId. newInstance always puts a non-null parent id.
        parent_category_id = parentID!!


        Log.d(
            "SubCategoriesFragment",
            "$parent_category_id" + "parent" + "$tab_position" + "tab_position" + parentName + "parentName"
        )

        // A positive CustomerId sends the auth token with an empty device id. Otherwise the device
        // id is sent with an empty token.
        val subCategoryRequest = if (Helper.CustomerId > 0) {
            SubCategoryRequest("", Constants.api_version, Helper.customer.auth_token)
        } else {
            SubCategoryRequest(Helper.deviceId, Constants.api_version, "")
        }


        // Observed with the fragment's lifecycle, which delivers only once the fragment is
        // started, so tabLayout from onCreateView is already set. The list is replaced in full and
        // the old tabs are removed. The new tabs are added by the subcategoriesList observer in
        // onActivityCreated.
        viewModel.getSubCategoriesForParentId(
            subCategoryRequest, parent_category_id
        ).observe(this,
            Observer {
                tabLayout.removeAllTabs()
                subCategoryArrayLIst.clear()
                subCategoryArrayLIst.addAll(it)
                if (this::listener_toolbar.isInitialized) {
                    listener_toolbar.onFragmentChangeToolbar(
                        SubcategoriesWithProductList(),
                        prefs.getString(Constants.PARENT_CATEGORY_NAME, "")
                    )
                }

            }
        )
        // On success, refreshes the row and posts the new product total to the shared cart count.
        // On failure, if the position falls inside filterList, that entry's quantity is set to the
        // returned total, and the main adapter row is refreshed in either case.
        viewModel.addToCartResponseLiveData.observe(
            this,
            EventObserver<AddToCartResponse> {
                if (it.success) {
                    adapter.notifyItemChanged(it.adapterPosition!!)
                    viewModel.cartCountLiveData.postValue((it.data as CartDataResponse).totalProducts)
                } else {
                    if (filterList.size > it.adapterPosition!!) {
                        filterList[it.adapterPosition!!].quantity =
                            (it.data as CartDataResponse).totalProducts.toString()
                    }
                    adapter.notifyItemChanged(it.adapterPosition!!)
                }
            })
        updateCartLiveData.observe(this, Observer {
            if (it.success) {
                adapter.notifyItemChanged(it.adapterPosition!!)
                viewModel.cartCountLiveData.postValue((it.data as CartDataResponse).totalProducts)
            } else {
                // An error dialog appears only when the response carries at least one error and
                // the fragment still has an activity. The first error is shown with its first
                // letter capitalised.
                if (it.errors != null && it.errors.isNotEmpty() && activity != null) {
                    val dialog = RevampDialog.Builder()
                        .setMessage(
                            it.errors[0].capitalize()
                        )
                    dialog.rightButtonText = "Ok"
                    dialog.rightListener = object :
                        RevampDialog.OnActionPerformedListener {
                        override fun onRightBtnClicked() {
                            dialog.dialog.dismiss()
                        }

                        override fun onLeftBtnClicked() {
                        }

                        override fun onMidBtnClicked() {
                        }
                    }
                    dialog.build()
                        .show(requireActivity().supportFragmentManager, "apply_coupon_dialog")
                }
                adapter.notifyItemChanged(it.adapterPosition!!)
            }
        })


    }

    /**
     * A property initialiser runs when the object is constructed, before onCreate, so onCreate can
     * observe this field even though it is declared lower in the class.
     */
    private val updateCartLiveData = MutableLiveData<UpdateCartResponse>()


    companion object {


        // param1 is the parent id, param3 the vendor id and param4 the tab to open. No parent name
        // is put in the arguments, and the listeners are set as fields.
        @JvmStatic
        fun newInstance(
            callingSource: String,
            param1: String,
            param3: String,
            param4: Int,
            listener: ValleVikListener.CommonFragmentToActivityListeners,
            listener_toolbar: ValleVikListener.setToolbarListener,

            ): SubcategoriesWithProductList {
            val fragment = SubcategoriesWithProductList()
            val args = Bundle().apply {
                putString("calling_source", callingSource)
                putString("parentId", param1)
                putString("vendorId", param3)
                putInt("position", param4)
            }
            fragment.arguments = args
            fragment.listener = listener
            fragment.listener_toolbar = listener_toolbar
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Log.e("SubCategoriesFragment", "onCreateView")
        val view: View =
            inflater.inflate(R.layout.fragment_subcategories_with_product_list, container, false)
        tabLayout = view.findViewById(R.id.tabSubcategoriesProductList)
        progressBar = CustomProgressBar(requireContext())
        prefs = SharedPreferencesHelper.defaultPrefs()
        val parent_name = prefs.getString(Constants.PARENT_CATEGORY_NAME, "")
        Log.e("parent_name", parent_name ?: "")

        mShimmerFrameLayout = view.findViewById(R.id.shimmerViewContainer)


        if (this::listener_toolbar.isInitialized) {
            listener_toolbar.onFragmentChangeToolbar(
                SubcategoriesWithProductList(),
                prefs.getString(Constants.PARENT_CATEGORY_NAME, "")
            )
        }

        filterList = arrayListOf()


        emptyView = view.findViewById(R.id.empty_subcat_view)


        recFilteredList = view.findViewById(R.id.rec_subcategories_filter_list)
        layoutFilterManager = GridLayoutManager(requireContext(), 2)
        recFilteredList.addItemDecoration(GridSpacingItemDecoration(2, 20, true))
        recFilteredList.layoutManager = layoutFilterManager
        recFilteredList.addItemDecoration(GridSpacingItemDecoration(2, 5, true))



        // A fragment not created through newInstance falls back to its host activity. This cast
        // throws if that host is not a HomePageActivity.
        if (!this::listener.isInitialized) {
            listener = requireActivity() as HomePageActivity
        }

        // Both grids share this fragment and the shared view model as callbacks. Only the label
        // passed to each adapter differs.
        adapterFilter = ProductListAdapter(
            requireContext(),
            this,
            listener,
            viewModel,
            "Filter"
        )
        recFilteredList.adapter = adapterFilter

        recProductList =
            view.findViewById(com.vallevik.R.id.rec_subcategories_product_list)

        layoutManager = GridLayoutManager(requireContext(), 2)
        adapter =
            ProductListAdapter(requireContext(), this, listener, viewModel, "subcategories")
        recProductList.layoutManager = layoutManager
        // Add spacing between grid items
        recProductList.addItemDecoration(GridSpacingItemDecoration(2, 5, true))
        recProductList.adapter = adapter


        if (!fragment_created) {
            fragment_created = true
        }

        tabLayout.tabRippleColor = null

        // This listener repaints backgrounds and calls selectTab only for the tab at
        // subCategoryPosition, and at that point it registers a second listener that calls
        // selectTab on every later selection. TabLayout selects the first tab as it is added. With
        // position 2 requested, tab 0 is painted without loading, and the delayed select then
        // picks tab 2, which loads and registers the second listener. Tapping tab 0 afterwards
        // loads through the second listener, because selectTab has already moved
        // subCategoryPosition to 2.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val selectedTab: View? = tab.getCustomView()
                if (selectedTab != null) {
                    val selectedTabLayout =
                        selectedTab.findViewById<ConstraintLayout>(R.id.ll_tab_parent)
                    if (selectedTabLayout != null) {
                        selectedTabLayout.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.rect_rounded_green_borders_filled
                        )
                    }
                }

                // The initially requested tab loads its products and registers the listener for later selections
                if (tab.position == subCategoryPosition) {
                    selectTab(tab)
                    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            if (tab != null) {
                                selectTab(tab)
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}
                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    })
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val selectedTab: View? = tab.getCustomView()
                    if (selectedTab != null) {
                        val selectedTabLayout =
                            selectedTab.findViewById<ConstraintLayout>(R.id.ll_tab_parent)
                        if (selectedTabLayout != null) {
                            selectedTabLayout.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.rect_rounded_green_borders
                            )
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        return view
    }


    /**
     * Records the position, then sends screen-view analytics if the fragment is attached and the
     * index exists. Exceptions from the analytics step are caught and logged to Crashlytics. The
     * method then saves TAB_POSITION and requests products only when the position differs from the
     * last loaded tab_position.
     */
    fun selectTab(tab: TabLayout.Tab) {
        Log.d("SubCategoriesFragment", tab.position.toString())
        val position: Int = tab.position
        subCategoryPosition = position
        try {
            if (isAdded) {
                if (subCategoryArrayLIst.size > subCategoryPosition) {
                    val vendor_id =
                        SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")

                    Helper.moEngageScreenViewEvent(
                        requireContext(),
                        "${subCategoryArrayLIst[subCategoryPosition]!!.name} Subcategory Products Page"
                    )
                    val analytics = Firebase.analytics
                    analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                        param(
                            FirebaseAnalytics.Param.SCREEN_NAME,
                            "${subCategoryArrayLIst[subCategoryPosition]!!.name} Subcategory Products Page"
                        )
                        param(FirebaseAnalytics.Param.SCREEN_CLASS, this@SubcategoriesWithProductList.javaClass.name)

                        // vendor_id is sent only when the preference is neither null nor blank.
                        if (!vendor_id.isNullOrBlank()) {
                            param(
                                "vendor_id",
                                vendor_id
                            )
                        }
                    }

                }
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Custom crash catched : Fragment not attached to an activity.")
        }
        SharedPreferencesHelper.set(prefs, Constants.TAB_POSITION, tab.position)
        // Reselecting the tab that was last loaded skips the request. The index must also exist in
        // subCategoryArrayLIst.
        if (tab_position != tab.position) {
            if (subCategoryArrayLIst.size > position) {
                val category: Category = subCategoryArrayLIst[position]
                tab_position = tab.position


                // Requests page PAGE_NO with 60 items for the selected category's id. The results
                // arrive through subcategoriesMediatorLIveData, observed in onActivityCreated.
                localViewModel.getSubCategoriesProductList(
                    vendorId ?: "", PAGE_NO, PAGE_SIZE,
                    category.categoryId,callingSource
                )
                // NETWORK_LOADING shows the shimmer and hides both grids.
                // NETWORK_FIRST_PAGE_LOADED stops the shimmer and shows only the product grid. Any
                // other value is passed to the adapter as its footer network state.
                localViewModel.progressBarMediator.observe(this, Observer<Int> {
                    when (it) {
                        Constants.NETWORK_LOADING -> {
                            mShimmerFrameLayout.visibility = View.VISIBLE
                            mShimmerFrameLayout.startShimmer()
                            Log.e("comingSubcategories", "true")
                            recProductList.visibility = View.GONE
                            recFilteredList.visibility = View.GONE
                        }
                        Constants.NETWORK_FIRST_PAGE_LOADED -> {
                            Log.e("comingSubcategories", "false")
                            recFilteredList.visibility = View.GONE
                            mShimmerFrameLayout.stopShimmer()
                            mShimmerFrameLayout.visibility = View.GONE
                            recProductList.visibility = View.VISIBLE
                        }
                        else -> adapter.setNetworkState(it)

                    }

                })



                // Applies the same loading-to-visibility mapping to the activity-scoped view
                // model's loading state.
                viewModel.progressBarMediator.observe(this, Observer<Int> {

                    when (it) {
                        Constants.NETWORK_LOADING -> {
                            mShimmerFrameLayout.visibility = View.VISIBLE
                            mShimmerFrameLayout.startShimmer()
                            Log.e("comingSubcategories", "true")
                            recProductList.visibility = View.GONE
                            recFilteredList.visibility = View.GONE
                        }
                        Constants.NETWORK_FIRST_PAGE_LOADED -> {
                            Log.e("comingSubcategories", "false")
                            recFilteredList.visibility = View.GONE
                            mShimmerFrameLayout.stopShimmer()
                            mShimmerFrameLayout.visibility = View.GONE
                            recProductList.visibility = View.VISIBLE
                        }
                        else -> adapter.setNetworkState(it)

                    }

                })
                tab_position = tab.position
                adapter.notifyDataSetChanged()

            }

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.subcategoriesList
            .observe(viewLifecycleOwner, Observer { categoryList ->
                categoryList?.let {
                    // categoryList is only checked for emptiness. The tabs are built from
                    // subCategoryArrayLIst, which the onCreate observer fills.
                    if (categoryList.isNotEmpty()) {
                        recProductList.visibility = View.VISIBLE
                        for (i in 0 until subCategoryArrayLIst.size) {
                            val tv = tabLayout.newTab()
                            tv.setCustomView(R.layout.tab_item_category)
                            tv.customView?.findViewById<TextView>(R.id.tv_msg)?.text =
                                subCategoryArrayLIst[i].name
                            tabLayout.addTab(tv)
                        }
                        Log.e("subcategories_list", subCategoryArrayLIst.size.toString())
                        // Select the requested tab once the tabs have been added
                        Handler().postDelayed({
                            Log.d("SubCategoriesFragment", subCategoryPosition.toString())
                            tabLayout.getTabAt(subCategoryPosition)?.select()
                        }, 50)
                    }
                }
            })
        // Each new paged list replaces the main grid's contents and hides the filter grid.
        localViewModel.subcategoriesMediatorLIveData.observe(viewLifecycleOwner,
            Observer<PagedList<ProductDataResponse>> { productDataResponses ->
                productDataResponses?.let {
                    recFilteredList.visibility = View.GONE
                    productList.clear()
                    adapter.submitList(productDataResponses)
                    Log.e("onChnaged", productDataResponses.size.toString())
                    adapter.notifyDataSetChanged()
                }
            })
        // True shows the empty view and hides both grids. False hides only the empty view and
        // leaves grid visibility to the loading observers.
        localViewModel.zeroItemsLiveDataSubcategory.observe(viewLifecycleOwner,
            Observer<Boolean> { aBoolean ->
                if (aBoolean) {
                    showNotProductGraphics()
                } else {
                    emptyView.visibility = View.GONE
                }
            })
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Shows the product grid and hides the filter grid and the empty view.
     */
    private fun hideNotProductGraphics() {
        emptyView.visibility = View.GONE
        recProductList.visibility = View.VISIBLE
        recFilteredList.visibility = View.GONE
    }

    private fun showNotProductGraphics() {
        recProductList.visibility = View.GONE
        recFilteredList.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    override fun onDetach() {
        super.onDetach()
        // The progress bar is created in onCreateView, so a fragment detached before that has none
        // to dismiss.
        if (this::progressBar.isInitialized) {
            progressBar.dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
