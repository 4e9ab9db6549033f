/*
 * Drives a product search screen. Typed text is debounced into auto-suggest requests, and a chosen
 * suggestion, a history entry or a keyboard submit becomes a product search through the
 * activity-scoped HomePageViewModel, whose paged results fill a two-column grid. Which of the
 * suggestion list, product grid, shimmer placeholder and empty view is visible is mostly set
 * through adjustViewsVisibility, called from LiveData observers registered in onActivityCreated.
 * getSearchedProducts stores the search parameters and arms sendEvent, so the following zero-items
 * result logs at most one analytics event through logSearchEvent. Cart changes from the grid go to
 * the view model and come back as responses that refresh single grid rows and the cart count, and
 * the visible section is remembered in onDestroyView and replayed in onViewStateRestored.
 */
package com.vallevik.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.appevents.AppEventsConstants
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.moengage.core.Properties
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.vallevik.R
import com.vallevik.listeners.ValleVikListener
import com.vallevik.listeners.ValleVikListener.CommonFragmentToActivityListeners
import com.vallevik.listeners.ValleVikListener.SearchAdapterListener
import com.vallevik.listeners.ValleVikListener.SingleProductUIListener
import com.vallevik.listeners.ValleVikListener.setToolbarListener
import com.vallevik.retrofit.request.SearchLogRequest
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.SearchAutoSuggestResponse
import com.vallevik.retrofit.response.SuggestItem
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.Vendors
import com.vallevik.room.searchhistory.SearchHistoryEntity
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.ui.adapters.ProductListAdapter
import com.vallevik.ui.adapters.SearchAdapter
import com.vallevik.ui.adapters.SearchHistoryListAdapter
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.CustomProgressBar
import com.vallevik.utilities.EventObserver
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import com.vallevik.viewmodel.HomePageViewModel
import com.vallevik.viewmodel.HomePageViewModel.ResponseState

import dagger.hilt.android.AndroidEntryPoint


import java.util.Locale

/**
 * Named stages whose values match the branches of adjustViewsVisibility: static suggestions, live
 * suggestions, product grid, shimmer placeholder and empty result.
 */
const val showAutoSuggestWithStaticData = 1
const val showAutoSuggest = 2
const val showProducts = 3
const val showShimmer = 4
const val showZeroItemsLoaded = 5


@AndroidEntryPoint
class SearchCatalogueNewFragment : Hilt_SearchCatalogueNewFragment(), SearchAdapterListener,
    SingleProductUIListener, SearchHistoryListAdapter.SearchHistoryListener {

    lateinit var emptyView: RelativeLayout
    /**
     * Backing list for the static suggestions that populateRandomList fills and the empty-query
     * branch of the text watcher clears.
     */
    var autoSuggestList = ArrayList<SuggestItem>()
    var autoSuggestAdapter = SearchAdapter()
    private lateinit var rec_auto_suggest: RecyclerView
    private lateinit var rec_category_products: RecyclerView
    private lateinit var shimmerFrameLayout: ShimmerFrameLayout
    lateinit var searchCategoryProductsAdapter: ProductListAdapter
    /**
     * Pending debounce timer for auto-suggest; each edit cancels it before possibly starting a new
     * one.
     */
    var timer: CountDownTimer? = null
    private lateinit var searchView: EditText
    private lateinit var searchImage: ImageView
    private lateinit var layoutManagerCategory: LinearLayoutManager
    private lateinit var layoutManagerSuggest: LinearLayoutManager
    val viewModel: HomePageViewModel by activityViewModels()
    lateinit var prefs: SharedPreferences
    lateinit var progressBar: CustomProgressBar
    lateinit var listener_toolbar: ValleVikListener.setToolbarListener
    /**
     * Owned by this fragment and passed into updateCartV2, so update-cart results reach only this
     * fragment's observer.
     */
    private var updateCartLiveData: MutableLiveData<UpdateCartResponse> = MutableLiveData()
    lateinit var listenerProductClickAndCartUpdater: CommonFragmentToActivityListeners
    /**
     * Last text sent for suggestions or products; it is used in the search logs.
     */
    var searchKey: String = ""
    private var categoryId = ""
    private var manufacturer = ""
    private var filterNameEvent = ""
    private var manualOrAutomatic = false
    private var selectedSearchItem = ""
    private var searchLandingScreen = ""
    private var searchPosition = "NA"
    /**
     * Set by getSearchedProducts and cleared inside logSearchEvent, so each search logs at most
     * one result event.
     */
    private var sendEvent = false
    private lateinit var llHistory: LinearLayoutCompat
    private lateinit var recHistory: RecyclerView
    private lateinit var historyAdapter: SearchHistoryListAdapter
    /**
     * Survives view destruction with the fragment instance, so the initial static-suggestion stage
     * runs only on the first view creation.
     */
    private var fragment_created = false
    /**
     * 0 means suggestions were visible, 1 means the product grid was, -1 means neither. It is
     * written in onDestroyView and read in onViewStateRestored.
     */
    private var viewToShowOnRestoresState = -1
    /**
     * Kept so onResume can remove the previous watcher before adding a new one; otherwise each
     * resume would stack another watcher on the same EditText.
     */
    private var searchTextWatcher: TextWatcher? = null

    /**
     * Values other than 1 to 5 change nothing. Only stage 4 touches the history block, hiding it
     * while results load. Stage 1 also reloads the static suggestions and opens the keyboard, and
     * stage 3 closes the keyboard.
     */
    fun adjustViewsVisibility(stage: Int) {
        when (stage) {
            1 -> {
                emptyView.visibility = View.GONE
                rec_category_products.visibility = View.GONE
                shimmerFrameLayout.visibility = View.GONE
                rec_auto_suggest.visibility = View.VISIBLE
                populateRandomList()
                Helper.showKeyboard(requireActivity())
            }
            2 -> {
                emptyView.visibility = View.GONE
                rec_category_products.visibility = View.GONE
                shimmerFrameLayout.visibility = View.GONE
                rec_auto_suggest.visibility = View.VISIBLE
            }
            5 -> {
                rec_category_products.visibility = View.GONE
                shimmerFrameLayout.visibility = View.GONE
                rec_auto_suggest.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }
            3 -> {
                shimmerFrameLayout.visibility = View.GONE
                rec_auto_suggest.visibility = View.GONE
                emptyView.visibility = View.GONE
                rec_category_products.visibility = View.VISIBLE
                Helper.hideKeyboard(requireActivity())
            }
            4 -> {
                shimmerFrameLayout.visibility = View.VISIBLE
                rec_auto_suggest.visibility = View.GONE
                llHistory.visibility = View.GONE
                emptyView.visibility = View.GONE
                rec_category_products.visibility = View.GONE
            }
        }
    }

    /**
     * The listeners are set as instance fields rather than arguments, so a fragment recreated by
     * the framework lacks them. onViewCreated and onStart cope with that through isInitialized
     * checks.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            listener_toolbar: setToolbarListener,
            listenerProductClick: CommonFragmentToActivityListeners
        ): SearchCatalogueNewFragment {
            val fragment = SearchCatalogueNewFragment()
            fragment.listener_toolbar = listener_toolbar
            fragment.listenerProductClickAndCartUpdater = listenerProductClick
            return fragment
        }
    }

    /**
     * Forwards to the view model with the stored vendor id and the customer token and device id
     * from Helper. The add-to-cart result arrives through addToCartResponseLiveData, observed in
     * onActivityCreated.
     */
    override fun onAddToCart(
        productId: String?,
        quantity: Int,
        variantId: String?,
        unitId: String?,
        position: Int,
        cartId: Int,
        productName: String,
        unitPrice: String,
        vendors: Vendors?,
        sourceAddToCart: String,
        map: HashMap<String, Any>
    ) {

        viewModel.addToCartV2(
            productId,
            quantity,
            variantId,
            unitId,
            cartId,
            Helper.customer.auth_token,
            prefs!!.getString(Constants.VENDOR_ID, "")!!,
            Helper.deviceId,
            productName,
            unitPrice,
            sourceAddToCart,
            requireContext(),
            map
        )
    }

    override fun onUpdateCart(
        productId: String?,
        quantity: Int,
        variantId: String?,
        unitId: String?,
        position: Int,
        cartId: Int,
        vendors: Vendors?,
        map: HashMap<String, Any>
    ) {

        // Tags the analytics map with the screen name before it is handed to the view model.
        map["Screen Name"] = "Search Page"
        viewModel.updateCartV2(
            productId,
            quantity,
            variantId,
            unitId,
            Constants.SELECTED_SPINNER_POSITION,
            cartId,
            prefs!!.getString(Constants.VENDOR_ID, "")!!,
            Helper.customer.auth_token,
            Helper.deviceId,
            updateCartLiveData,
            requireContext(),
            map
        )
    }

    /**
     * Drives the icons inside the search box. 1 is idle (search icon only), 2 is loading (progress
     * icon) and 3 is ready (close icon). Stages 2 and 3 leave the search icon as it is.
     */
    fun handleSearchEditActionVisibility(status: Int) {
        when (status) {
            1 -> {
                searchImage.visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.search_catalogue_view_progress_icon).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.search_catalogue_view_close_icon).visibility = View.GONE
            }
            2 -> {
                requireView().findViewById<ProgressBar>(R.id.search_catalogue_view_progress_icon).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.search_catalogue_view_close_icon).visibility = View.GONE
            }
            3 -> {
                requireView().findViewById<ProgressBar>(R.id.search_catalogue_view_progress_icon).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.search_catalogue_view_close_icon).visibility = View.VISIBLE
            }
        }
    }

    /**
     * All observers here use viewLifecycleOwner, so they are removed with the view and registered
     * again each time the view is rebuilt.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading shows the shimmer and the progress icon, and the first loaded page shows the
        // grid. Any other state goes to the grid adapter, which can show it as a footer or error
        // row.
        viewModel.getProgressBarLIveDataSearch().observe(viewLifecycleOwner, androidx.lifecycle.Observer { progress: Int? ->
            if (progress != null) {
                Log.e("progressSearch", progress.toString())
                when (progress) {
                    Constants.NETWORK_LOADING -> {
                        adjustViewsVisibility(4)
                        shimmerFrameLayout.startShimmer()
                        handleSearchEditActionVisibility(2)
                    }
                    Constants.NETWORK_FIRST_PAGE_LOADED -> {
                        Log.e("progressSearch", false.toString())
                        shimmerFrameLayout.stopShimmer()
                        handleSearchEditActionVisibility(3)
                        adjustViewsVisibility(3)
                    }
                    else -> {
                        searchCategoryProductsAdapter.setNetworkState(progress)
                    }
                }
                // Posting null marks the state as handled, so a newly attached observer does not
                // replay an old loading state when the view is rebuilt; nulls are skipped above.
                viewModel.getProgressBarLIveDataSearch().postValue(null)
            }
        })

        // This is where the search outcome is known, so it logs success or failure. That takes
        // effect only if getSearchedProducts armed sendEvent.
        viewModel.getZeroItemsLiveDataSearch().observe(viewLifecycleOwner, androidx.lifecycle.Observer { isZeroItem ->
            if (isZeroItem != null) {
                if (isZeroItem) {
                    Log.e("onChangedZero", isZeroItem.toString())
                    adjustViewsVisibility(5)
                    logSearchEvent(categoryId, manufacturer, "unsuccessful")
                } else {
                    Log.e("onChangedZero", isZeroItem.toString())
                    logSearchEvent(categoryId, manufacturer, "success")
                    adjustViewsVisibility(3)
                }
                viewModel.getZeroItemsLiveDataSearch().postValue(null)
            }
        })


        // New paged results replace the grid contents.
        viewModel.subcategoriesMediatorLIveDataSearch.observe(viewLifecycleOwner) { resultNewPagedList: PagedList<ProductDataResponse>? ->
            if (resultNewPagedList != null) {
                searchCategoryProductsAdapter!!.submitList(resultNewPagedList)
                Log.e("onChangedSearch", resultNewPagedList.size.toString())
                searchCategoryProductsAdapter!!.notifyDataSetChanged()
                // The search log is taken one second later from whatever list the adapter then
                // holds, which may already differ from resultNewPagedList.
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.addSearchLog(
                        searchCategoryProductsAdapter.currentList,
                        searchKey,
                        prefs!!.getString(Constants.VENDOR_ID, "")!!,
                        Helper.customer.customer_id
                    )
                }, 1000)
            }
        }

        // The add-to-cart LiveData lives in the activity-scoped view model, so this check keeps a
        // second observer from being attached while one is active.
        if (!viewModel.addToCartResponseLiveData.hasActiveObservers())
            viewModel.addToCartResponseLiveData.observe(viewLifecycleOwner, EventObserver { addToCartResponse: AddToCartResponse ->
                if (addToCartResponse.success) {
                    // Only the changed row is rebound so it shows its new cart state, and the cart
                    // count is published from the response.
                    searchCategoryProductsAdapter!!.notifyItemChanged(addToCartResponse.adapterPosition)
                    Log.e("notifyingAdapter", addToCartResponse.adapterPosition.toString())
                    viewModel.cartCountLiveData.postValue(addToCartResponse.data.totalProducts)
                } else {
                    Log.e("notifyingAdapter", addToCartResponse.adapterPosition.toString())
                    // On failure the row is still rebound, which resets any quantity it showed
                    // while the request was pending.
                    searchCategoryProductsAdapter!!.notifyItemChanged(addToCartResponse.adapterPosition)
                }
            })
        if (!updateCartLiveData.hasActiveObservers())
            updateCartLiveData.observe(viewLifecycleOwner, { response: UpdateCartResponse? ->
                if (response != null) {
                    if (response.success) {
                        Log.e("notifyingAdapter", response.adapterPosition.toString())
                        searchCategoryProductsAdapter!!.notifyItemChanged(response.adapterPosition)
                        viewModel.cartCountLiveData.postValue(response.data.totalProducts)
                    } else {
                        Log.e("notifyingAdapter", response.adapterPosition.toString())
                        // The dialog needs an attached activity and shows only the first error,
                        // capitalized.
                        if (!response.errors.isNullOrEmpty() && activity != null) {

                            val builder = RevampDialog.Builder()
                            builder.setMessage(response.errors!![0].capitalize())
                            builder.rightButtonText = "Ok"
                            builder.rightListener = object : RevampDialog.OnActionPerformedListener {
                                override fun onLeftBtnClicked() {}
                                override fun onMidBtnClicked() {}
                                override fun onRightBtnClicked() {
                                    builder.dialog!!.dismiss()
                                }
                            }
                            builder.build().show(requireActivity().supportFragmentManager, "apply_coupon_dialog")

                        }
                        searchCategoryProductsAdapter!!.notifyItemChanged(response.adapterPosition)
                    }
                    // Cleared after handling so the same response is not processed again by a
                    // later observer.
                    updateCartLiveData!!.postValue(null)
                }
            })

        // Suggestions fill the main list. Popular items become a second section when suggestions
        // exist, and take the main list otherwise. For example, with no suggestions and three
        // popular items, the popular items are shown under their heading, or "Top Products" if
        // none is sent. With neither, the empty view is shown.
        viewModel.getAutoSuggestLiveData().observe(viewLifecycleOwner, { autoSuggestResponse: SearchAutoSuggestResponse? ->
            if (autoSuggestResponse != null) {
                var hasSuggestItems = false
                var hasPopularItems = false
                if (autoSuggestResponse.suggestListData.isNullOrEmpty()) {
                    hasSuggestItems = false
                } else {
                    handleSearchEditActionVisibility(3)
                    hasSuggestItems = true
                    autoSuggestAdapter.updateList(
                        autoSuggestResponse.suggestListData!!,
                        prefs.getString("search_suggetion_heading", "Search Suggestions") ?: ""
                    )
                }
                val list = autoSuggestResponse.popularListData
                if (!list.isNullOrEmpty()) {
                    handleSearchEditActionVisibility(3)
                    hasPopularItems = true
                    if (hasSuggestItems) {
                        autoSuggestAdapter.updatePopularList(
                            autoSuggestResponse.popularListData!!,
                            autoSuggestResponse.popularHeading ?: "Top Products")
                    } else {
                        autoSuggestAdapter.updateList(
                            autoSuggestResponse.popularListData!!,
                            autoSuggestResponse.popularHeading ?: "Top Products")
                    }
                }
                if (!hasSuggestItems && !hasPopularItems) {
                    adjustViewsVisibility(5)
                }

                // Every handled suggestion response is logged with the popular item ids and the
                // current searchKey.
                val request = SearchLogRequest(
                    Helper.customer.customer_id,
                    prefs.getString(Constants.VENDOR_ID, "")!!,
                    autoSuggestResponse.getPopularIds(),
                    searchKey,
                    null,
                    "Search Suggestions"
                )
                viewModel.addSearchLog(request)
                // Set synchronously rather than posted, so the handled response is cleared before
                // any other observer runs.
                viewModel.getAutoSuggestLiveData().value = null
            }
        })

        // Shows or hides a blocking progress dialog, separate from the icon spinner in the search
        // box.
        viewModel.getProgressLIveDataSearch().observe(viewLifecycleOwner) { showProgress -> if (showProgress) progressBar.show() else progressBar.dismiss() }
        viewModel.searchProgressLiveData.observe(viewLifecycleOwner) { showSearchProgress ->
            if (showSearchProgress) {
                handleSearchEditActionVisibility(2)
            } else handleSearchEditActionVisibility(3)
        }
    }

    /**
     * A product id opens that product directly. Otherwise the search runs by manufacturer when
     * there is no category, or by category with an empty manufacturer. The suggestion text is
     * lowercased and its list position kept for the analytics event.
     */
    override fun onAutoSuggestClick(
        productId: String?,
        categoryId: String?,
        filterQuery: String,
        manufacturer: String,
        suggestion: String?,
        position: Int
    ) {
        Log.d("onSuggestClick", "Listener$categoryId$filterQuery$manufacturer")
        Log.d("onSuggestClick", "Listener$categoryId")
        if (!productId.isNullOrEmpty()) {
            listenerProductClickAndCartUpdater.onProductClick(productId, suggestion)

        } else {
            if (categoryId.isNullOrEmpty()) {
                rec_category_products.visibility = View.GONE
                llHistory.visibility = View.GONE
                getSearchedProducts(
                    filterQuery,
                    manufacturer,
                    "",
                    selectedSearchItem = suggestion?.lowercase(Locale.getDefault()) ?: "",
                    position = position.toString()
                )
            } else {
                getSearchedProducts(
                    filterQuery,
                    "",
                    categoryId.orEmpty(),
                    selectedSearchItem = suggestion?.lowercase(Locale.getDefault()) ?: "",
                    position = position.toString()
                )
                rec_category_products.visibility = View.GONE
                llHistory.visibility = View.GONE
            }
        }
        // The typed text, not the clicked suggestion, is saved as the history keyword.
        if (searchView.text.isNotEmpty()) {
            val keyword = searchView.text.toString().lowercase(Locale.getDefault())

            viewModel.setSearchHistoryKeyword(keyword)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Log.e("Lifecycle", "oncreate view")
        val view = inflater.inflate(R.layout.fragment_new_search, container, false)
        return view
    }

    /**
     * Records which section was visible before the views go away. Suggestions win if both are
     * visible.
     */
    override fun onDestroyView() {
        if (rec_auto_suggest.visibility == View.VISIBLE) {
            viewToShowOnRestoresState = 0
        } else if (rec_category_products.visibility == View.VISIBLE) {
            viewToShowOnRestoresState = 1
        } else {
            viewToShowOnRestoresState = -1
        }
        super.onDestroyView()
    }

    /**
     * Setting the text fires the text watcher, so a keyword longer than two characters is searched
     * for suggestions after the usual delay.
     */
    override fun onHistorySelected(keyword: String) {
        Log.d("SearchCatalogueDebug", "keyword $keyword")
        searchView.setText(keyword)
    }

    /**
     * The watcher and editor action are attached here rather than in onViewCreated, so every
     * resume works on the current view's EditText.
     */
    override fun onResume() {
        super.onResume()
        searchTextWatcher?.let { searchView.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            // An empty query resets to the static suggestions. A trimmed query of more than two
            // characters restarts a 500 ms debounce, so "ric" typed quickly triggers one request.
            // One or two characters only cancel any pending request.
            override fun afterTextChanged(editable: Editable?) {
                val s = editable.toString()
                if (timer != null) {
                    timer!!.cancel()
                }
                emptyView.visibility = View.GONE
                if (s.isEmpty()) {
                    handleSearchEditActionVisibility(1)
                    autoSuggestList.clear()
                    autoSuggestAdapter.notifyDataSetChanged()
                    Log.e("fragment", "emptyQueryCase")
                    autoSuggestAdapter.updateFilterName("")
                    adjustViewsVisibility(1)
                }
                if (s.trim()
                        .length > 2
                ) {
                    Log.e(
                        this@SearchCatalogueNewFragment.javaClass.simpleName,
                        "onQueryTextChange"
                    )
                    autoSuggestAdapter.updateFilterName(s)
                    // The interval is longer than the duration, so onFinish runs once after 500
                    // ms.
                    timer = object : CountDownTimer(500, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            Log.e("fragment", "onQueryTextChange on Finish")
                            viewModel.getAutoSuggest(s)
                            searchKey = s
                            adjustViewsVisibility(2)
                        }
                    }.start()
                }
            }
        }
        searchTextWatcher = watcher
        searchView.addTextChangedListener(watcher)
        // The keyboard's done action runs a manual search for the raw text at once and cancels any
        // pending suggestion request. An empty box is ignored but the action is still consumed.
        searchView.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                var query = searchView.text.toString()
                if (query.isNotEmpty()) {
                    handleSearchEditActionVisibility(1)
                    if (timer != null) {
                        timer!!.cancel()
                    }
                    autoSuggestAdapter.updateFilterName(query)
                    getSearchedProducts(query, "", "", true)
                }
                return@setOnEditorActionListener true
            }
            false

        }
        // Screen view events are sent on every resume; the vendor id is attached only when it is
        // not blank.
        val advertiserId =
            SharedPreferencesHelper.defaultPrefs().getString(Constants.VENDOR_ID, "")
        Helper.moEngageScreenViewEvent(requireContext(), "Search Page")
        Firebase.analytics.logEvent("screen_view", Bundle().apply {
            putString("screen_name", "Search Page")
            putString("screen_class", SearchCatalogueNewFragment::class.java.name)

            if (advertiserId != null && !advertiserId.isBlank()) {
                putString("vendor_id", advertiserId)
            }
        })
    }

    /**
     * The stored source is reported as the search source screen; left empty, logSearchEvent
     * reports "footer menu".
     */
    fun searchLandingSource(source: String) {
        searchLandingScreen = source

    }

    /**
     * Each call registers another observer on the history LiveData. Loading or an empty history
     * hides the block, and entries are added to the history adapter.
     */
    private fun refreshSearchHistory() {
        viewModel.getSearchHistory().observe(viewLifecycleOwner) { state: ResponseState<List<SearchHistoryEntity>>? ->
            if (state == ResponseState.Loading) {
                llHistory.visibility = View.GONE
            } else if (state is ResponseState.Success) {
                if (state.item.isEmpty()) {
                    llHistory.visibility = View.GONE
                } else {
                    llHistory.visibility = View.VISIBLE
                    historyAdapter.addAll(state.item)
                }
            }
        }
    }


    /**
     * Does nothing unless a search armed sendEvent, and disarms it before sending. The same values
     * go into three places: a Bundle for the Facebook and Firebase events, MoEngage Properties,
     * and the map from Helper.adjustBasicParams. The manual flag is reset after a manual search,
     * so the next search counts as automatic unless set again.
     */
    private fun logSearchEvent(categoryId: String, manufacturer: String, searchStatus: String) {
        if (sendEvent) {
            val app_params = Properties()
            val adjust_params = Helper.adjustBasicParams
            app_params.addAttribute("User_Pincode", prefs.getString(Constants.USER_POSTCODE, "") ?: "")
            app_params.addAttribute("User_city", prefs.getString(Constants.MAIN_CITY, "") ?: "")
            app_params.addAttribute("vendor_id", prefs.getString(Constants.VENDOR_ID, "") ?: "")
            app_params.addAttribute("vendor_name", prefs.getString(Constants.SHOP_NAME, "") ?: "")
            app_params.addAttribute("vendor_pincode", prefs.getString(Constants.VENDOR_PINCODE, "") ?: "")
            // The location attribute is added only when both coordinates are stored, joined as in
            // "1.5, 2.5".
            if (!prefs.getString(Constants.REC_SHOPS_LAT, "").isNullOrEmpty() && !prefs.getString(
                    Constants.REC_SHOPS_LONG,
                    ""
                ).isNullOrEmpty()
            ) {
                app_params.addAttribute(
                    "User_latlong",
                    prefs.getString(Constants.REC_SHOPS_LAT, "") + ", " + prefs.getString(
                        Constants.REC_SHOPS_LONG,
                        ""
                    )
                )
            }
            sendEvent = false
            val logger_params = Bundle()
            logger_params.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))

            if ("" != filterNameEvent) {
                logger_params.putString("search_term", filterNameEvent)
                app_params.addAttribute("Search Term", filterNameEvent)
            }
            if (manualOrAutomatic) {
                logger_params.putString("search_method", "manual")
                manualOrAutomatic = false
                app_params.addAttribute("Search type", "manual")
                adjust_params.put("search_type", "manual")

            } else {
                logger_params.putString("search_method", "automatic")
                app_params.addAttribute("Search type", "suggested")
                adjust_params.put("search_type", "suggested")
            }
            if ("" != selectedSearchItem) {
                logger_params.putString("search_suggestion_selected", selectedSearchItem)
            }
            logger_params.putString("search_status", searchStatus)
            app_params.addAttribute("Search Status", searchStatus)
            if ("" != searchLandingScreen) {
                logger_params.putString("search_source_screen", searchLandingScreen)
                app_params.addAttribute("Screen Name", searchLandingScreen)
            } else {
                logger_params.putString("search_source_screen", "footer menu")
                app_params.addAttribute("Screen Name", "footer menu")
            }
            // The default "NA" is kept, and an empty position also becomes "NA".
            if ("" != searchPosition) {
                logger_params.putString("search_suggestion_position", searchPosition)
            } else {
                logger_params.putString("search_suggestion_position", "NA")
            }

            if (!prefs.getString(Constants.USER_POSTCODE, "").isNullOrEmpty()) {
                logger_params.putString("pincode", prefs.getString(Constants.USER_POSTCODE, "") ?: "")
            }
            if (!prefs.getString(Constants.SHOP_NAME, "").isNullOrEmpty()) {
                logger_params.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, "") ?: "")
            }
            if (!Helper.customer.customer_id.isNullOrEmpty())
                logger_params.putString("customer_id", Helper.customer.customer_id)
            if (!categoryId.isNullOrEmpty())
                logger_params.putString("category_id", categoryId)
            if (!manufacturer.isNullOrEmpty())
                logger_params.putString("manufacturer", manufacturer)

            Helper.logFBPixelEvent(AppEventsConstants.EVENT_NAME_SEARCHED, logger_params)
            Helper.sendFirebaseEvent("view_search_results", logger_params)
            // An unset store status counts as open in both attributes.
            val storeStatus = prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)
            app_params.addAttribute("Store status", if (storeStatus) "open" else "close")
            Helper.addMoEngageEvent(requireContext(), "view_search_results", app_params)
            adjust_params.put(
                "store_status",
                if (!prefs.getBoolean(
                        Constants.MOENGAGE_STORE_STATUS,
                        true
                    )
                ) "close" else "open"
            )
            adjust_params.put("screen_name", searchLandingScreen)
            adjust_params.put("search_term", filterNameEvent)
            adjust_params.put("search_status", searchStatus)
            Helper.logAdjustEvents("YOUR_ADJUST_EVENT_TOKEN", adjust_params)

        }
    }

    /**
     * An empty filter is ignored and leaves all stored search state unchanged. Otherwise the
     * parameters are stored before the request, so the zero-items observer logs them with this
     * search.
     */
    fun getSearchedProducts(
        filter_name: String,
        manufacturer: String,
        cat_id: String,
        manualOrAutomatic: Boolean = false,
        selectedSearchItem: String = "",
        position: String = "NA"
    ) {
        if (filter_name.isNotEmpty()) {
            searchKey = filter_name
            categoryId = cat_id
            this.manufacturer = manufacturer
            filterNameEvent = filter_name
            this.manualOrAutomatic = manualOrAutomatic
            this.selectedSearchItem = selectedSearchItem
            searchPosition = position
            sendEvent = true
            Log.i("search", filter_name + manufacturer + cat_id)

            viewModel.getProductsUsingCategoryId(filter_name, cat_id, manufacturer)
        }
    }

    /**
     * prefs and all the view references are assigned here, and later callbacks rely on that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("Lifecycle", "onview created")
        rec_auto_suggest = view.findViewById(R.id.rec_auto_suggest)
        recHistory = view.findViewById(R.id.rec_history)
        llHistory = view.findViewById(R.id.ll_history)
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)
        prefs = SharedPreferencesHelper.defaultPrefs()
        emptyView = view.findViewById(R.id.empty_search_products)
        progressBar = CustomProgressBar(requireContext())
        searchImage = view.findViewById(R.id.search_catalogue_view_search_icon)
        searchView = view.findViewById(R.id.search_catalogue_view)
        rec_category_products = view.findViewById(R.id.rec_category_products)
        layoutManagerCategory = GridLayoutManager(requireContext(), 2)
        // When newInstance did not set the listener, the host activity is used and must be a
        // HomePageActivity, or the cast throws.
        if (!::listenerProductClickAndCartUpdater.isInitialized) listenerProductClickAndCartUpdater =
            requireActivity() as HomePageActivity
        searchCategoryProductsAdapter = ProductListAdapter(
            requireContext(),
            this,
            listenerProductClickAndCartUpdater,
            viewModel,
            "search"
        )
        historyAdapter = SearchHistoryListAdapter(arrayListOf(), requireContext(), this)
        rec_category_products.layoutManager = layoutManagerCategory
        rec_category_products.adapter = searchCategoryProductsAdapter

        layoutManagerSuggest =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val decoration =
            DividerItemDecoration(rec_auto_suggest.context, layoutManagerSuggest.orientation)
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rec_divider)!!)
        autoSuggestAdapter.setListener(this)

        val layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP).apply {
            justifyContent = JustifyContent.FLEX_START
        }

        rec_auto_suggest.layoutManager = layoutManager

// Set the adapter for the RecyclerView
        rec_auto_suggest.adapter = autoSuggestAdapter
        // Touching the suggestion list closes the keyboard; returning false lets scrolling and
        // clicks go on normally.
        rec_auto_suggest.setOnTouchListener { view, motionEvent ->
            Helper.hideKeyboard(
                requireActivity()
            )
            false
        }
        recHistory.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recHistory.adapter = historyAdapter
        searchView.hint =
            prefs.getString("search_hint", getString(R.string.search_query_hint))
        searchView.setOnClickListener {
            Log.e(this@SearchCatalogueNewFragment.javaClass.simpleName, "inside search on click")
            Helper.showKeyboard(requireActivity())
        }

        if (!fragment_created) {
            fragment_created = true
            Log.e(SearchCatalogueNewFragment::class.java.simpleName, "fragment created")
            adjustViewsVisibility(1)
        }
        // Clearing the text runs the watcher's empty-query branch, which restores the static
        // suggestions, and then reloads history.
        requireView().findViewById<ImageView>(R.id.search_catalogue_view_close_icon)
            .setOnClickListener {
                searchView.setText("")
                refreshSearchHistory()
            }
        refreshSearchHistory()
    }

    /**
     * A JSON array of strings stored in preferences replaces the five built-in suggestions. Each
     * string fills the first three SuggestItem fields, and malformed JSON makes Gson throw.
     */
    private fun populateRandomList() {
        val listFromPref = prefs.getString("search_suggetion_list", "")
        if (listFromPref.isNullOrEmpty()) {
            autoSuggestList.clear()
            val s1 = SuggestItem("rice", "rice", "rice", "", "")
            val s2 = SuggestItem("everest", "catch", "catch", "", "")
            val s3 = SuggestItem("surf", "surf", "surf", "", "")
            val s4 = SuggestItem("milk", "milk", "milk", "", "")
            val s5 = SuggestItem("paneer", "paneer", "paneer", "", "")
            autoSuggestList.add(s1)
            autoSuggestList.add(s2)
            autoSuggestList.add(s3)
            autoSuggestList.add(s4)
            autoSuggestList.add(s5)
        } else {
            val listType = object : TypeToken<List<String?>?>() {}.type
            val gson = Gson()
            val list = gson.fromJson<List<String>>(listFromPref, listType)
            autoSuggestList.clear()
            for (listItem in list) {
                val item = SuggestItem(listItem, listItem, listItem, "", "")
                autoSuggestList.add(item)
            }
        }
        autoSuggestAdapter.updateList(
            autoSuggestList, prefs.getString("search_suggetion_heading", "Search Suggestions") ?: ""
        )
    }

    /**
     * Skipped when the fragment was recreated without the toolbar listener.
     */
    override fun onStart() {
        super.onStart()
        Log.e(SearchCatalogueNewFragment::class.java.simpleName, "onStart")
        if (::listener_toolbar.isInitialized) listener_toolbar.onFragmentChangeToolbar(
            SearchCatalogueNewFragment(),
            "ShopApp"
        )
    }

    /**
     * Replays the section recorded in onDestroyView after the view is rebuilt. For example,
     * returning from a product page with the grid visible gives stage 3 instead of the static
     * suggestions.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        when (viewToShowOnRestoresState) {
            1 -> {
                adjustViewsVisibility(3)
            }

            0 -> {
                adjustViewsVisibility(2)
            }

            -1 -> {
                adjustViewsVisibility(1)
            }
        }
        Log.e("restore", "view restored")
    }

    /**
     * Dismisses the progress dialog only if it was created and is showing, and closes the keyboard
     * before the fragment stops.
     */
    override fun onStop() {
        if (::progressBar.isInitialized) {
            if (progressBar.isShowing) progressBar.dismiss()
        }
        Helper.hideKeyboard(requireActivity())
        super.onStop()
    }
}
