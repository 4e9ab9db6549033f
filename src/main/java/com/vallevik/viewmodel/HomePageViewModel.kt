/*
 * Holds the UI state for the home, category, search, offers, product-detail, cart, login and
 * location screens as LiveData, and fills it from the network repository, the login repository and
 * the local Room cart table. Most work runs in `scope`, a coroutine scope on Dispatchers.Default,
 * so results go out through postValue, and failures are mostly caught and logged. Paged product
 * lists use the PagedList API: a data source factory feeds LivePagedListBuilder, a boundary
 * callback posts whether the list came back empty, and a switchMap over the factory's progress
 * LiveData exposes the loading state. Cart edits take one of two paths. With an auth token the
 * server is called first and the local table is changed only after it reports success; without a
 * token only the local table changes and a success response is built locally. Several fields are
 * reassigned by the method that builds them, so observers must read them again after each such
 * call.
 */
package com.vallevik.viewmodel

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pandora.bottomnavigator.BottomNavigator
import com.vallevik.datasource.BannerDataSourceFactory
import com.vallevik.datasource.BasketDataSourceFactory
import com.vallevik.datasource.CarouselDataSourceFactory
import com.vallevik.datasource.ComboOffersProductDataSourceFactory
import com.vallevik.datasource.HomeDataSourceFactory
import com.vallevik.datasource.OffersDataSourceFactory
import com.vallevik.datasource.ProductsDataSourceFactory
import com.vallevik.datasource.SearchCategoryDataSourceFactory
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.ICartDbRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.repository.ILoginSignupRepository
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.request.AddToCartRequestLoginV2
import com.vallevik.retrofit.request.CartCountRequest
import com.vallevik.retrofit.request.CategoryRequest
import com.vallevik.retrofit.request.CouponRequest
import com.vallevik.retrofit.request.LoginRequest
import com.vallevik.retrofit.request.LogoutRequest
import com.vallevik.retrofit.request.MkCashShoppingCartRequest
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.SearchLogRequest
import com.vallevik.retrofit.request.SendOtpResponse
import com.vallevik.retrofit.request.SignupRequest
import com.vallevik.retrofit.request.SubCategoryRequest
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.retrofit.request.TokenOtpResponse
import com.vallevik.retrofit.request.UpdateCardRequestLoginV2
import com.vallevik.retrofit.request.UpdateCardRequestLoginV3
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.BannerLandingResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.retrofit.response.CartCountResponse
import com.vallevik.retrofit.response.CartDataResponse
import com.vallevik.retrofit.response.Category
import com.vallevik.retrofit.response.ChatOrdersResponse
import com.vallevik.retrofit.response.Coupon
import com.vallevik.retrofit.response.ExpressTypeResponse
import com.vallevik.retrofit.response.GuestCartProductDB
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.LoginResponse
import com.vallevik.retrofit.response.OptionImageResponse
import com.vallevik.retrofit.response.OutOfStock
import com.vallevik.retrofit.response.PendingOrderResponse
import com.vallevik.retrofit.response.ProductCarousel
import com.vallevik.retrofit.response.ProductCart
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.ProductDetailResponse
import com.vallevik.retrofit.response.RatingQuestionnaireResponse
import com.vallevik.retrofit.response.RecommendedShopsCheckServiceableDistanceRange
import com.vallevik.retrofit.response.ReferCouponResponse
import com.vallevik.retrofit.response.RelatedProductResponse
import com.vallevik.retrofit.response.ReviewResponse
import com.vallevik.retrofit.response.SearchAutoSuggestResponse
import com.vallevik.retrofit.response.ShoppingCartRequest
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.ShoppingCartResponse
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.retrofit.response.SlugData
import com.vallevik.retrofit.response.SyncCartBeforeCheckoutResponse
import com.vallevik.retrofit.response.SyncCartResponse
import com.vallevik.retrofit.response.Total
import com.vallevik.retrofit.response.TrackOrderResponse
import com.vallevik.retrofit.response.TransactionResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.VendorByVendorName
import com.vallevik.retrofit.response.VendorDataResponse
import com.vallevik.retrofit.response.products
import com.vallevik.room.AddToCartTable
import com.vallevik.room.searchhistory.SearchHistoryEntity
import com.vallevik.ui.model.MkCashApplyModel
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Event
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

@HiltViewModel
class HomePageViewModel @Inject constructor(
    @ApplicationContext private val application: Context,
    private val repository: IHomePageRepository,
    private val repositoryLogin: ILoginSignupRepository,
    private val dbRepository: ICartDbRepository
) :
    ViewModel() {

    /**
     * Log tag for most caught errors in this class; several methods log under their own ad hoc
     * tags instead.
     */
    private val TAG = "HomePageViewmodel"
    /**
     * Parent of every coroutine started through scope. Because it is a plain Job, an exception
     * that escapes a launched block fails this job, cancels every coroutine still running in scope
     * and reaches the thread's uncaught-exception handler. The try/catch wrapped around most
     * launched bodies below keeps that from happening.
     */
    private val parentJob = Job()
    /**
     * Runs on Dispatchers.Default, off the main thread, so everything launched here must publish
     * with postValue rather than setValue. Unlike viewModelScope, which getSearchHistory and
     * setSearchHistoryKeyword use, this scope is not cancelled when the ViewModel is cleared.
     */
    private val scope = CoroutineScope(getCoroutineContext())
    /**
     * Default shared preferences. VENDOR_ID, SHOP_NAME, FCM_TOKEN and the store-status flag are
     * read from here on each call, not cached, so a value written to preferences affects the next
     * request that reads it.
     */
    private var prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
    private val sharedPreferences get() = prefs

    //Home Data Source
    private val area = MediatorLiveData<String>()
    /**
     * Returns area, which holds the subAdminArea of the last geocoded address that had a postal
     * code. Only getLocationTextFromLatLong posts to it, and it posts only when that field is
     * non-empty.
     */
    fun getArea() = area
    /**
     * Receives the comma-joined delivery text that getLocationTextFromLatLong builds, and is
     * exposed through getTextForLatLng.
     */
    private var textForLatLong =
        MutableLiveData<String>()                         //  keeps location text
    val setStoreLiveData = MutableLiveData<Any>()               //  keeps server set stores list
    val progressDialogStatusOrders = MutableLiveData<Boolean>()         //  show hide progressbar
    /**
     * Replaced on each getProductOffers call. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productOffers: OffersDataSourceFactory       //  paging library factory
    val progressDialogStatus = MutableLiveData<Boolean>()         //  show hide progressbar
    val progressBarLIveData = MutableLiveData<Boolean>()                      //  show hide progressbar
    /**
     * Built in getProductOffers and attached as a source of mediatorLiveDataOffers; screens
     * observe the mediator, not this field.
     */
    private var offeredProducts: LiveData<PagedList<ProductDataResponse>>? = null      //  paged list of home products
    private lateinit var comboOfferProducts: LiveData<PagedList<ProductDataResponse>>
    private val pincode = MutableLiveData<String>()
    var city = ""
    var vendorLiveData = MutableLiveData<VendorByVendorName>()
    val emptyCartResponse = MutableLiveData<ResponseBody>()
    val cartProductsDB = MutableLiveData<List<AddToCartTable>>()  //  cart products in local db (room)
    /**
     * Assigned in getHomeData to a switchMap over the home factory's network state. A new object
     * is created on each getHomeData call, and reading this before the first call throws.
     */
    lateinit var homePageLoadStatus: MutableLiveData<Int>       //  for handling retry functionality
    val cartCountLiveData = MutableLiveData<Int>()        //  keeps main count cart products
    val fetchLocationTextProgress = MutableLiveData<Boolean>()    //  show hide location text progress
    private val deliveryLocationLiveData = MutableLiveData<LatLngAndArea>()//  keeps delivery location latlong, pincode, area
    /**
     * One shared instance. getCartCounterAndActiveOrders posts here and returns this same object,
     * so every caller sees every later count, not only the result of its own request.
     */
    val cartCountResponse = MutableLiveData<CartCountResponse>()  //  keeps latest updates in cart (count from server)
    val logoutLiveData = MutableLiveData<ResponseBody>()            //  logout success response
    val isCartSynced = MutableLiveData<Boolean>()         //  server cart and device cart synced status
    var chosenAddress: AddressListResponse.Address? =
        null      //  inititally last used address and after that chosen now
    /**
     * Posted by getStoreServiceDistanceRange. A failed request is only logged, so this keeps its
     * previous value.
     */
    var checkStoreServiceability =
        MutableLiveData<RecommendedShopsCheckServiceableDistanceRange>()         //  keeps serviceable distance between store and customer address
    var basicSettingLiveData =
        MutableLiveData<Boolean>()                        //  check whether basic setting api is executed or not
    var vendorDistance: String? = null
    var customerDistance: String? = null
    var slugLiveData = MutableLiveData<SlugData>()        //  keeps result after passihg link or slug
    var listener_toolbar: ValleVikListener.setToolbarListener? =
        null   //  listener to set toolbar color
    var navigator: BottomNavigator? = null
    /**
     * Holds the only countdown started through startCounter, which cancels it before creating the
     * next one.
     */
    var timer: CountDownTimer? = null

    var updateCartLiveData =
        MutableLiveData<UpdateCartResponse>()      //  cart updated response
    /**
     * addToCartV2 posts here on the path with a token and on the path without one. It also posts a
     * locally built failure response when the server returns null.
     */
    var addToCartResponseLiveData =
        MutableLiveData<Event<AddToCartResponse>>()   // remove & undo add to cart response
    var lastOrderRatingStatusLiveData =
        MutableLiveData<BaseResponse<ShowRatingForOrder>>()
    var questionairreResponseLiveData = MutableLiveData<RatingQuestionnaireResponse>()
    var submitFeedbackResponseLiveData = MutableLiveData<BaseResponse<Any>>()
    var notNowFeedbackLiveData = MutableLiveData<BaseResponse<Any>>()

    //Paging Library
    val zeroItemsLiveData = MutableLiveData<Boolean>()

    /**
     * Paged home sections from the last getHomeData call; observers read them through
     * mediatorLiveDataHome.
     */
    private var homeDataPaged: LiveData<PagedList<Any>>? = null
    /**
     * Factory from the last getHomeData call. refreshHome invalidates it only after it has been
     * set at least once.
     */
    lateinit var homeData: HomeDataSourceFactory

    /**
     * Paged banner or category products, replaced on each getProductList call.
     * getCategoryIdFOrBanner reaches getProductList only after a network round trip, so check
     * isProductDataInitialized before reading this.
     */
    lateinit var productData: LiveData<PagedList<ProductDataResponse>>
    /**
     * A new mediator is created on each getHomeData call, so an observer attached to the previous
     * one no longer receives home pages.
     */
    lateinit var mediatorLiveDataHome: MediatorLiveData<PagedList<Any>>

    //============================================CATEGORIES===========================================

    private var progressLIveDataPaging = MutableLiveData<Int>()
    /**
     * Receives the numeric slug id from getCategoryIdFOrBanner, or 0 when the banner lookup
     * reports no success.
     */
    val category_id = MutableLiveData<Int>()


    //Categories
    var showErrorView = MutableLiveData<String>()
    /**
     * One instance shared by getCategories and getCategoryMutableLiveData. Each successful
     * response replaces the whole list.
     */
    private val categoryMutableLiveData = MutableLiveData<ArrayList<Category>>()
    private val progressBarLiveDataCategory = MutableLiveData<Boolean>()

    //============================================OFFERS===============================================
    val mediatorLiveDataOffers = MediatorLiveData<PagedList<ProductDataResponse>>()
    /**
     * Replaced in getProductOffers with a switchMap over the offers factory's progress. Observers
     * attached before that call keep the earlier instance.
     */
    var progressBarPagingStatus = MutableLiveData<Int>()
    val zeroItemsLiveDataOffers = MutableLiveData<Boolean>()

    /**
     * Set by getSubCategoriesProductList and forwarded to screens through
     * subcategoriesMediatorLIveData.
     */
    private lateinit var subCategoriesProducts: LiveData<PagedList<ProductDataResponse>>
    //============================================PRODUCT DETAILS BOTTOM SHEET=========================
    private val productDetailLiveData = MutableLiveData<ProductDetailResponse?>()
    val progressBarLiveDataProductDetail = MutableLiveData<Boolean>()

    //============================================SEARCH PRODUCTS======================================
    var liveDataSavedCartList = MutableLiveData<List<AddToCartTable>>()
    /**
     * Also exposed as individualCartLiveData. getIndividualCartData fills it with the local rows
     * for one product.
     */
    var cartDataForProduct = MutableLiveData<List<AddToCartTable>>()

    //============================================SUBCATEGORIES========================================
    var subcategoriesMediatorLIveData = MediatorLiveData<PagedList<ProductDataResponse>>()
    /**
     * Returned by getSubCategoriesForParentId, which empties the current list in place before each
     * request.
     */
    val subcategoriesList = MutableLiveData<ArrayList<Category>>()
    /**
     * Replaced on each getSubCategoriesProductList call with a switchMap over that call's factory
     * progress.
     */
    var progressBarMediator = MutableLiveData<Int>()
    val zeroItemsLiveDataSubcategory = MutableLiveData<Boolean>()

    //=============================================SEARCH==============================================
    var subcategoriesMediatorLIveDataSearch = MediatorLiveData<PagedList<ProductDataResponse>>()
    /**
     * Gets a SearchAutoSuggestResponse only when getAutoSuggest receives a non-empty body that
     * parses. In every other case the previous suggestions stay.
     */
    private val autoSuggestLiveData = MutableLiveData<SearchAutoSuggestResponse?>()
    fun getAutoSuggestLiveData() = autoSuggestLiveData
    private val progressLIveDataSearch = MutableLiveData<Boolean>()
    val searchProgressLiveData = MutableLiveData<Boolean>()
    private val zeroItemsLiveDataSearch = MutableLiveData<Boolean>()
    fun getZeroItemsLiveDataSearch() = zeroItemsLiveDataSearch
    var progressBarLiveDataSearch = MutableLiveData<Int>()
    /**
     * Created once in init and reused for every search. getProductsUsingCategoryId changes its
     * query parameters instead of building a new factory.
     */
    private var subCategoryProductsDataSourceFactory: SearchCategoryDataSourceFactory
    /**
     * The single paged search list built in init. A new search invalidates its current data source
     * instead of replacing this LiveData, so observers stay attached across searches.
     */
    private var subCategoriesProductsSearch: LiveData<PagedList<ProductDataResponse>>

    //==============================================CART================================================
    var couponList = ArrayList<Coupon>()
    var discount = 0.00
    /**
     * Written by getSubTotalFromList as a side effect whenever that method finds a sub_total row.
     */
    var shoppingCartsubTotal = ""
    var cartSummaryList: ArrayList<Total>? = null
    val cartSummary = MutableLiveData<ArrayList<Total>>()
    val productList = MutableLiveData<ArrayList<ProductCart>>()

    //    structure for coupons
    val couponLiveData = MutableLiveData<ArrayList<Coupon>>()
    val appliedCouponArrayForCheckout = MutableLiveData<AppliedCoupon>()
    val progressBarLiveData = MutableLiveData<Boolean>()
    private val couponAppliedLiveData = MutableLiveData<BaseTempResponse>()
    val couponRemovedLiveData = MutableLiveData<BaseTempResponse>()
    val relatedListLiveData = MutableLiveData<ArrayList<ProductCarousel>>()
    val totalSavedAmountCartData = MutableLiveData<String>()
    val pickupFromStoreAmount = MutableLiveData<String>()
    val totalOrderWeight = MutableLiveData<Double>()
    val cartProductsListDB = MutableLiveData<List<AddToCartTable>>()
    var sumTotal: String? = null
    val isGuestCartSynced = MutableLiveData<SyncCartBeforeCheckoutResponse>()
    var tipHeading: String? = null
    var noteText: String = ""
    var expressCharge: ArrayList<String>? = null
    var expressFee: String? = null
    var hdAlert: String? = null
    var pickupFromStoreCharge: String = ""
    var cartList: String = ""
    val outOfStockLiveData = MutableLiveData<ArrayList<OutOfStock>>()
    var arrayOfProductIds: String = ""
    val lastAddedToCartId = MutableLiveData<String>()
    val mkCashApplyStatusLiveData = MutableLiveData<Boolean>()
    val mkCashModelLiveData = MutableLiveData<MkCashApplyModel>()
    val deliveryTextLiveData = MutableLiveData<String>()
    var currentTotalOrderWeight: Double = 0.0
    var totalProductPrice: Double = 0.0
    var totalProductMRP: Double = 0.0

    var couponApplied: AppliedCoupon? = null

    //    combo productlist
    val mediatorLiveDataComboOffers =
        MediatorLiveData<PagedList<ProductDataResponse>>()
    var progressBarPagingStatusComboOffer = MutableLiveData<Int>()
    val zeroItemsLiveDataComboOffers = MutableLiveData<Boolean>()


    //    login

    var loginLiveData = MutableLiveData<LoginResponse>()
    var loggedInLiveData = MutableLiveData<Boolean>()
    val loginProgressLiveData = MutableLiveData<Boolean>()

    //==============================================WALLET================================================
    val carouselPagingMap = HashMap<Int, List<Any>>()
    /**
     * Posted by getWalletAmount with the response, or with null on any failure.
     */
    val walletAmountLiveData = MutableLiveData<TransactionResponse>()

    /**
     * Builds the search paging pipeline once, with the stored vendor id ("" if none) and three
     * empty query strings, so the search list and its progress exist before any query is made.
     */
    init {
        subCategoryProductsDataSourceFactory =
            SearchCategoryDataSourceFactory(
                repository, prefs.getString(
                    Constants.VENDOR_ID,
                    ""
                ) ?: "", scope,
                "",
                "",
                ""
            )

        // The boundary callback reports empty and non-empty first loads through
        // zeroItemsLiveDataSearch.
        subCategoriesProductsSearch =
            LivePagedListBuilder(
                subCategoryProductsDataSourceFactory,
                pagedListConfig()
            )
                .setBoundaryCallback(SearchCategoryBoundaryCallback())
                .build()
        // This replaces the instance assigned at the declaration. The cast holds because
        // switchMap returns a MediatorLiveData, which extends MutableLiveData. Its
        // values come only from the networkState of the factory's current data source.
        progressBarLiveDataSearch = subCategoryProductsDataSourceFactory.getProgressBarStatus()
            .switchMap(SearchCategoryNetworkState) as MutableLiveData<Int>
        // Re-posts each new PagedList, so screens can observe subcategoriesMediatorLIveDataSearch
        // while each search invalidation produces a fresh list underneath.
        subcategoriesMediatorLIveDataSearch.addSource(subCategoriesProductsSearch) {
            Log.e("onChangedSearch", "" + it.size)
            subcategoriesMediatorLIveDataSearch.postValue(it)
        }
    }

    /**
     * PagedList calls onZeroItemsLoaded when the first load returns nothing, and
     * onItemAtFrontLoaded once a first item exists. Each search therefore sets
     * zeroItemsLiveDataSearch to true or false, which can drive an empty-results view.
     */
    inner class SearchCategoryBoundaryCallback : PagedList.BoundaryCallback<ProductDataResponse>() {
        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            Log.e("zeroItems","true")
            zeroItemsLiveDataSearch.postValue(true)
        }

        override fun onItemAtFrontLoaded(itemAtFront: ProductDataResponse) {
            super.onItemAtFrontLoaded(itemAtFront)
            Log.e("zeroItems","false")
            zeroItemsLiveDataSearch.postValue(false)
        }
    }

    /**
     * Config for horizontal carousels built by getCarouselPagingData and getSmartBasketListing.
     * Pages hold 5 items, the next page is requested when an item within 2 of the end is reached,
     * and the first load asks for 5 items instead of the default of three pages.
     */
    private val carouselPagedConfig = PagedList.Config.Builder()
        .setPageSize(5)
        .setPrefetchDistance(2)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(5)
        .build()

    /**
     * Recursively turns a JSON array of categories into Category objects, descending into each
     * "categories" child array. getString throws on a missing key, and one try covers the whole
     * loop, so parsing stops at the first bad entry and returns what was read so far. For example,
     * with three entries where the second lacks "image", only the first is returned. A nested call
     * catches its own errors, so a bad child array shortens only that child list and the outer
     * loop continues.
     */
    private fun extractCategoryList(jsonArray: JSONArray): ArrayList<Category> {
        val list = ArrayList<Category>()
        try {
            for (i in 0 until jsonArray.length()) {
                val categoryObject = jsonArray.getJSONObject(i)
                val category_id = categoryObject.getString("category_id")
                val parent_id = categoryObject.getString("parent_id")
                val name = categoryObject.getString("name")
                val image = categoryObject.getString("image")
                val href = categoryObject.getString("href")
                val status = categoryObject.getString("status")
                val app_image = categoryObject.getString("app_image")
                val categories = ArrayList<Category>()
                if (categoryObject.optJSONArray("categories") != null) {
                    val subCategoryArray = categoryObject.getJSONArray("categories")
                    categories.addAll(extractCategoryList(subCategoryArray))
                }
                val category = Category(
                    category_id,
                    parent_id,
                    name,
                    image,
                    href,
                    categories, status, app_image
                )
                list.add(category)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Combines parentJob with Dispatchers.Default. It is called while properties are being
     * initialized, so parentJob must stay declared above scope; otherwise it would still be null
     * here.
     */
    private fun getCoroutineContext(): CoroutineContext {
        return parentJob + Dispatchers.Default
    }

    /**
     * Builds a new config on each call: pages of 16, the next load triggered 5 items before the
     * end, and a first load of 16. Search, offers, combo offers, subcategory and banner lists use
     * it.
     */
    private fun pagedListConfig() = PagedList.Config.Builder()
        .setPageSize(16)
        .setPrefetchDistance(5)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(16)
        .build()

    /**
     * Home sections load three at a time. With a prefetch distance of 3, the next load starts as
     * soon as any item of the last loaded page is reached.
     */
    private fun pagedListConfigHome() = PagedList.Config.Builder()
        .setPageSize(3)
        .setPrefetchDistance(3)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(3)
        .build()

    /**
     * Fire-and-forget: a failure is only logged and nothing is posted. The overload taking a
     * product collection ends up calling this one.
     */
    fun addSearchLog(searchlog: SearchLogRequest) {
        scope.launch {
            try {
                repository.addSearchLog(searchlog)
            } catch (t: Throwable) {
                Log.e(TAG, "Error $t")
            }
        }
    }

    /**
     * Adds one product option to the cart and sends the analytics events first. With a token, the
     * server adds the item; on success the same line is written to the local table, and the
     * response (or a failure built locally) goes to addToCartResponseLiveData. Without a token,
     * only the local table is written and a success response is built at once. In both cases
     * adapterPosition is copied onto the response so the observer can update the list row that
     * triggered the call.
     */
    fun addToCartV2(
        product_id: String?,
        quantity: Int,
        product_option_id: String?,
        product_option_value_id: String?,
        adapterPosition: Int,
        authToken: String,
        vendorId: String,
        deviceId: String,
        productName: String,
        unitPrice: String,
        sourceOfAddToCart: String,
        context: Context,
        dataMap: HashMap<String, Any>){

        val adjutstEventMap = mutableMapOf<String, String?>()
        val productParamMap = mutableMapOf<String, String>()
        // Both option ids are required. The !! throws NullPointerException here when either is
        // null, before any event or request is sent.
        productParamMap[product_option_id!!] = product_option_value_id!!

        val params = Bundle()
        params.putString("product_id", product_id)
        adjutstEventMap["product_id"] = product_id
        params.putString("vendor_id", vendorId)
        adjutstEventMap["vendor_id"] = vendorId
        params.putString("unit_price", unitPrice)
        adjutstEventMap["Product_price"] = unitPrice
        params.putString("product_name", productName)
        adjutstEventMap["Product_name"] = productName
        adjutstEventMap["mk_device_id"] = deviceId
        // Customer fields are added only when non-empty, so blank values never show up as event
        // keys.
        if(Helper.customer.customer_id.isNotEmpty())
        {
            params.putString("customer_id", Helper.customer.customer_id)
            adjutstEventMap["user_id"] = Helper.customer.customer_id
        }
        if(Helper.customer.telephone.isNotEmpty())
        {
            adjutstEventMap["user_mobile_no"] = Helper.customer.telephone
        }
        if(Helper.customer.email.isNotEmpty())
        {
            adjutstEventMap["user_email_id"] = Helper.customer.email

        }
        if(Helper.customer.firstname.isNotEmpty())
        {
            adjutstEventMap["user_first_name"] = Helper.customer.firstname

        }
        if(Helper.customer.firstname.isNotEmpty())
        {
            adjutstEventMap["user_last_name"] = Helper.customer.firstname
        }

        // SHOP_NAME, REC_SHOPS_AREA and VENDOR_PINCODE fall back to "" when missing, and the store
        // status counts as open when the flag was never stored.
        params.putString("vendor_name", sharedPreferences.getString(Constants.SHOP_NAME, ""))
        adjutstEventMap["vendor_name"] = sharedPreferences.getString(Constants.SHOP_NAME, "")
        adjutstEventMap["vendor_city"] = sharedPreferences.getString(Constants.REC_SHOPS_AREA, "")
        adjutstEventMap["vendor_pincode"] = sharedPreferences.getString(Constants.VENDOR_PINCODE, "")
        adjutstEventMap["store_status"] = if (sharedPreferences.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"


        params.putString("section", sourceOfAddToCart.lowercase())
        adjutstEventMap["Product_weight"] = quantity.toString()
        adjutstEventMap["screen_name"] = sourceOfAddToCart.lowercase()
        // Attributes supplied by the caller in dataMap are added first, and the fixed product
        // attributes are added after them.
        val moEngageEvent = Helper.commonProperties
        dataMap.keys.forEach {
            moEngageEvent.addAttribute(it, dataMap[it])
        }

        moEngageEvent.addAttribute("Product_name", productName)
        moEngageEvent.addAttribute("Product_id", product_id)
        moEngageEvent.addAttribute("Screen Name", sourceOfAddToCart)
        try {
            // Currency marks are stripped before parsing, so "₹45.50" gives 45.5 and "Rs 45" gives
            // 45.0, because the parse ignores the leading space. Any other non-numeric text throws
            // and leaves out only the Product Price attribute.
            val price = unitPrice.replace("₹", "").replace("Rs", "").toDouble()
            moEngageEvent.addAttribute("Product Price", price)
        } catch (ignored: NumberFormatException) {
        }
        moEngageEvent.addAttribute("Product Qty", quantity)
        moEngageEvent.addAttribute("Store status", if (sharedPreferences.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")

        Helper.addMoEngageEvent(context, "Add_to_cart", moEngageEvent)
        Helper.sendFirebaseEvent("add_to_cart", params)
        // This parses unitPrice without stripping anything, so only a plain number such as "45.5"
        // gets the pixel event logged. Any other text throws, and the empty catch skips the event.
        try {
            params.putString("fb_content_id", product_id)
            params.putString("fb_currency", "INR")
            Helper.logFBPixelEvent("fb_mobile_add_to_cart", unitPrice.toDouble(), params)
        } catch (e: Exception) {
        }
        Helper.logAdjustEvents("rmnlgr", adjutstEventMap as Map<String, String>)


        Log.d("test-param", sourceOfAddToCart)

        // With a token, the local table is written only after the server reports success. Without
        // a token, the cart exists only in the local table.
        if (authToken.isNotEmpty()) {
            val cartRequestHashMap = HashMap<String, String>()
            cartRequestHashMap.put("Content-Type", "application/json")
            cartRequestHashMap.put("Authorization", "Bearer ${authToken}")
            val guestCartProductDBList = ArrayList<GuestCartProductDB>()
            // The ids are converted with toInt on the calling thread, so a non-numeric id throws
            // NumberFormatException to the caller before any request is made.
            guestCartProductDBList.add(
                GuestCartProductDB(
                    product_id!!.toInt(),
                    product_option_id.toInt(),
                    product_option_value_id.toInt(),
                    quantity.toInt()
                )
            )
            val addToCartInfo = AddToCartRequestLoginV2(vendorId, deviceId, guestCartProductDBList)

            scope.launch {
                try {
                    progressBarLIveData.postValue(true)
                    val addToCartResponse = repository.addToCartV2(cartRequestHashMap, addToCartInfo)

                    addToCartResponse?.let { Log.d(TAG,it.data.cartItems.expressFee) }
                    addToCartResponse?.let { Log.d(TAG,it.adapterPosition.toString()) }
                    // The row position is copied onto the response so the observer can refresh the
                    // row that started this call.
                    addToCartResponse?.adapterPosition = adapterPosition
                    lastAddedToCartId.postValue(product_id)

                    if (addToCartResponse != null) {
                        // On success the added line is mirrored into the local table, using
                        // Constants.SELECTED_SPINNER_POSITION as the option position. The count
                        // that insertCartDB returns is only logged here.
                        val cartCount =
                            if (addToCartResponse.success){
                            insertCartDB(addToCartInfo.product_data[0].product_id.toString(),
                                addToCartInfo.product_data[0].quantity,
                                addToCartInfo.product_data[0].product_option_id.toString(),
                                vendorId,
                                addToCartInfo.product_data[0].product_option_value_id.toString(),
                                Constants.SELECTED_SPINNER_POSITION)
                            }
                            else 0

                        Log.d(TAG, cartCount.toString())
                        Log.d(TAG, addToCartResponseLiveData.hasObservers().toString())
                         addToCartResponseLiveData.postValue(Event(addToCartResponse))
                    } else {
                        // A null response becomes a locally built failure, so the observer still
                        // gets an event. An exception, by contrast, only resets the progress bar
                        // and posts no event.
                        val addToCartResponse = AddToCartResponse()
                        addToCartResponse.success = false
                        addToCartResponseLiveData.postValue(Event(addToCartResponse))
                    }
                    progressBarLIveData.postValue(false)
                } catch (e: Throwable) {
                    progressBarLIveData.postValue(false)
                    Log.d(TAG, "Error $e")

                }
            }
        } else {
            // Path without a token: the row is written on the calling thread, and the value that
            // insertCartDB returns is reported as totalProducts in a locally built success
            // response.
            val cartCount = insertCartDB(product_id!!,
                quantity,
                product_option_id,
                vendorId,
                product_option_value_id,
                Constants.SELECTED_SPINNER_POSITION
            )
            val addToCartResponse = AddToCartResponse()
            addToCartResponse.success =true
            addToCartResponse.adapterPosition = adapterPosition
            addToCartResponse.message = ("Product has been successfully added to your cart")
            (addToCartResponse.data as CartDataResponse).totalProducts= cartCount
             addToCartResponseLiveData.postValue(Event(addToCartResponse))



        }


    }


    /**
     * The result goes to couponAppliedLiveData, which screens read through
     * getCouponAppliedLiveData.
     */
    fun applyCoupon(request: CouponRequest) {
        scope.launch {
            // An exception from the repository is only logged.
            try {
                val baseTempResponse = repository.applyCoupon(request)
                Log.e("responseBody", baseTempResponse.toString())
                couponAppliedLiveData.postValue(baseTempResponse)
            } catch (e: Throwable) {
                Log.e(TAG, "Error $e")
            }
        }

    }

    /**
     * Posts true and the MkCashApplyModel only when the response succeeds and carries data. In
     * every other case nothing is posted, so this method never sets mkCashApplyStatusLiveData to
     * false.
     */
    fun applyMKCash(request: MkCashShoppingCartRequest) {
        scope.launch {
            val mkCashShoppingCartResponse =
                repository.getMkCashAppliedStatus(request)
            if (mkCashShoppingCartResponse?.isSuccess == true && mkCashShoppingCartResponse.data != null) {
                mkCashApplyStatusLiveData.postValue(true)
                mkCashShoppingCartResponse.data.let {
                    mkCashModelLiveData.postValue(
                        MkCashApplyModel(
                            it.campaignId,
                            it.cartText,
                            it.checkoutText,
                            it.iconStatus,
                            it.orderType
                        )
                    )
                }


            }
        }

    }

    /**
     * Posts the repository response to lastOrderRatingStatusLiveData. A failure is logged and the
     * previous value stays.
     */
    fun checkLastOrderDeliveryRatingStatus() {
        scope.launch {
            try {
                val response = repository.getLastOrderRatingStatus()
                lastOrderRatingStatusLiveData.postValue(response)
            } catch (t: Throwable) {
                Log.d(TAG, "Last Order Rating: $t")
            }
        }
    }

    /**
     * Clears the cart on the server and posts the raw body to emptyCartResponse. The local cart
     * table is not touched here.
     */
    fun clearCustomerCart(headers: HashMap<String, String>) {
        scope.launch {
            try {
                val response = repository.clearCart(headers)
                emptyCartResponse.postValue(response)
            } catch (e: Throwable) {
                Log.e(TAG, "Error $e")
            }
        }
    }

    /**
     * Empties the local cart table on the calling thread; no coroutine is involved.
     */
    fun deleteDatabase() {
        dbRepository.deleteAll()
    }
    /**
     * Posts whatever Boolean the repository returns. On failure basicSettingLiveData keeps its
     * last value.
     */
    fun getBasicSettings() {
        scope.launch {
            try {
                val results = repository.getBasicSettings()
                basicSettingLiveData.postValue(results)
            } catch (e: Throwable) {
                Log.e(TAG, "Basic Settings: ${e.message}")
            }
        }
    }

    /**
     * Fetches search suggestions for filter_name from the stored vendor. searchProgressLiveData is
     * set before the request and cleared on every outcome, together with progressLIveDataSearch.
     * The body is read as text and handed to SearchAutoSuggestResponse for parsing; an empty body,
     * a parse failure or a network error leaves autoSuggestLiveData unchanged.
     */
    fun getAutoSuggest(filter_name: String) {
        scope.launch {
            try {
                searchProgressLiveData.postValue(true)
                val vendor_id = prefs.getString(Constants.VENDOR_ID, "")!!
                val stringRespnosne = repository.getAutoSuggestResults(filter_name, vendor_id)

                Log.e("${javaClass.simpleName}", "getAutoSuggest")
                // Both progress flags are cleared as soon as the call returns, before the body is
                // read or parsed.
                searchProgressLiveData.postValue(false)
                progressLIveDataSearch.postValue(false)
                try {
                    // string() reads the whole body at once. A null response makes the !! throw,
                    // and the inner catch only logs it.
                    val stringResponse = stringRespnosne!!.string()
                    if (stringResponse.isNotEmpty()){
                        try {
                            autoSuggestLiveData.postValue(SearchAutoSuggestResponse(stringResponse))
                        } catch (e: Exception) {
                            Log.e("suggest_array", "couldn't be parsed")

                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }

            } catch (e: SocketTimeoutException) {
                searchProgressLiveData.postValue(false)
                progressLIveDataSearch.postValue(false)
                Log.e("socket", e.toString())
            } catch (e: Throwable) {
                searchProgressLiveData.postValue(false)
                progressLIveDataSearch.postValue(false)
                Log.e("Search", "Error ${e.message}")
            }
        }
    }

    /**
     * Builds an independent paged carousel for one section. Each call creates a new factory and
     * list, loads on the architecture IO executor, and maps the factory's progress through
     * CarouselProgressLoading.
     */
    fun getCarouselPagingData(
        id: Int,
        sectionName: String?,
        vendor_id: String,
        data: ArrayList<ProductDataResponse>?
    ): MutableList<Any> {
        val pagingList = ArrayList<Any>()
        val sourceFactory =
            CarouselDataSourceFactory(repository, id, sectionName, vendor_id, scope, data);
        val pagedList = LivePagedListBuilder(
            sourceFactory,
            carouselPagedConfig)
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
            .build()
        // Index 0 holds the data source's progress LiveData and index 1 the paged-list LiveData; callers
        // read by position and cast, so keep this order.
        pagingList.add(
            sourceFactory.progressStatus.switchMap(CarouselProgressLoading)
        );
        pagingList.add(pagedList);
        return pagingList
    }

    /**
     * Fetches the cart total, the count of active orders and an auth token, and returns the shared
     * cartCountResponse at once; the value arrives later through postValue. If the "data" object
     * is missing, getJSONObject throws and nothing is posted.
     */
    fun getCartCounterAndActiveOrders(request: CartCountRequest):
            MutableLiveData<CartCountResponse> {
        scope.launch {
            try {
                val results = repository.getCartCountAndActiveOrders(request)
                if (results != null) {

                    val jsonresults = results.string()
                    val jsonObj = JSONObject(jsonresults)
                    try {
                        val dataObject = jsonObj.getJSONObject("data")
                        // optInt and optString return 0 and "" when a key is missing or cannot be
                        // converted, so a bare data object still yields CartCountResponse(0, 0,
                        // "").
                        val cartTotal = dataObject.optInt("cart_total");
                        var activeOrders = 0
                        var authToken = ""
                        try {
                            activeOrders = dataObject.optInt("active_orders")
                        } catch (e: JSONException) {
                            Log.e("active_orders", "${e.toString()}")
                        }
                        try {
                            authToken = dataObject.optString("auth_token")
                        } catch (e: JSONException) {
                            Log.e("auth_token_new", "${e.toString()}")
                        }

                        val cartCountResp = CartCountResponse(cartTotal, activeOrders, authToken)

                        cartCountResponse.postValue(cartCountResp);
                    } catch (e: JSONException) {
                        Log.e("cart_parse", "${e.toString()}")
                    }
                }
            } catch (e: Throwable) {
                // Only a network or read failure posts false to progressDialogStatus; this method
                // never sets it to true.
                progressDialogStatus.postValue(false)
                Log.e("${TAG}", "Error ${e.message}")
            }
        }
        return cartCountResponse

    }

    /**
     * Deletes the row matching the product and option value, then returns the fresh total from
     * getTotalCartCount. The delete status is only logged.
     */
    fun deleteCartDB(product_id:String,product_option_value_id:String):Int{

        val status =dbRepository.deleteForProductId(product_id,product_option_value_id)
        Log.e("status_delete","delete${status}")
        return getTotalCartCount()

    }

    /**
     * Synchronous lookup of one local cart row by vendor, product and option value; the result is
     * nullable.
     */
    fun getCartProductInfo(vendor_id:String,product_id: String, product_option_value_id: String): AddToCartTable? {
        return dbRepository.getProductCartInfoAdapter(vendor_id,product_id, product_option_value_id)

    }

    /**
     * Sets zeroItemsLiveDataComboOffers to true when the first combo-offer load is empty and to
     * false once a first item is loaded.
     */
    inner class ComboOffersBoundaryCallback : PagedList.BoundaryCallback<ProductDataResponse>() {
        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            zeroItemsLiveDataComboOffers.postValue(true)
        }

        override fun onItemAtFrontLoaded(itemAtFront: ProductDataResponse) {
            super.onItemAtFrontLoaded(itemAtFront)
            zeroItemsLiveDataComboOffers.postValue(false)
        }
    }

    /**
     * Loads the category tree into categoryMutableLiveData and returns that shared instance at
     * once. Top-level fields are read with optString, so missing keys become "", while children go
     * through extractCategoryList, which uses strict getString. progressBarLiveDataCategory is
     * true for the whole request and is cleared on every outcome.
     */
    fun getCategories(request: CategoryRequest): MutableLiveData<ArrayList<Category>> {

        scope.launch {
            progressBarLiveDataCategory.postValue(true)
            var response: ResponseBody? = null

            try {
                response = repository.getCategories(request)
                if (response != null) {
                    try {
                        val responseBody = response.string()

                        val categoryList = ArrayList<Category>()
                        try {
                            val jsonArray = JSONObject(responseBody).getJSONArray("categories")
                            val length = jsonArray.length()
                            for (i in 0..length - 1) {
                                val jsonObject2 = jsonArray.getJSONObject(i)
                                val categoryId = jsonObject2.optString("category_id")
                                val parentId = jsonObject2.optString("parent_id")
                                val categoryName = jsonObject2.optString("name")
                                val categoryImage = jsonObject2.optString("image")
                                val href = jsonObject2.optString("href")
                                val status = jsonObject2.optString("status")
                                val app_image = jsonObject2.optString("app_image")
                                // Top-level entries named All, in any letter case, are dropped,
                                // and their children are never parsed. For example, five entries
                                // with one named "all" post four categories.
                                if (!categoryName.equals("All", ignoreCase = true)) {
                                    val childCategory = ArrayList<Category?>()
                                    if (jsonObject2.optJSONArray("categories") != null) {
                                        val jsonArray2 = jsonObject2.getJSONArray("categories")
                                        childCategory.addAll(extractCategoryList(jsonArray2))
                                    }
                                    categoryList.add(Category(categoryId, parentId, categoryName, categoryImage, href, childCategory, status, app_image))
                                }

                            }
                        } catch (jsonException: JSONException) {
                            jsonException.printStackTrace()
                        }
                        // Posted even when parsing stopped early, so a JSON error partway through
                        // still delivers the entries read before it.
                        categoryMutableLiveData.postValue(categoryList)
                        Log.e("categoryMUtableSize", categoryList.size.toString() + "")
                    } catch (jsonExceptions: JSONException) {
                        Log.e("jsonExceptions", jsonExceptions.toString() + "")
                    }
                }
                Log.d("akt", "CategoryViewModel: getCategories")
            } catch (e: Throwable) {
                Log.e(TAG, "Error ${e.message}")
            }
            progressBarLiveDataCategory.postValue(false)

        }
        return categoryMutableLiveData
    }

    /**
     * Resolves a banner slug to a category id, then loads that category's products through
     * getProductList. On every failure path progressLIveDataPaging is set to
     * NETWORK_FIRST_PAGE_LOADED and showErrorView gets the same message, so the screen stops its
     * spinner and shows one error text.
     */
    fun getCategoryIdFOrBanner(vendor_id: String, slug_name: String, sliderOne: Boolean) {
        // Every slash is removed, so "/fruits/apples" becomes "fruitsapples". getSlugDetail
        // removes only a leading slash.
        val slash_removed_slug_name = slug_name.replace("/", "")
        scope.launch {
            try {
                progressLIveDataPaging.postValue(Constants.NETWORK_LOADING)
                try {
                    // clear() on a PagedList can throw UnsupportedOperationException. It is caught
                    // so the lookup still goes ahead.
                    if(::productData.isInitialized)
                    {
                        (productData.value)?.clear()
                    }
                }
                catch (e:UnsupportedOperationException){
                    Log.e("clear_data",e.toString() + "")
                }

                var response: ResponseBody? = null
                try {
                    response = repository.getCategoryIdForBanner(slash_removed_slug_name)
                    if (response != null) {
                        try {
                            val responseBody = response.string()
                            val jsonObject2 = JSONObject(responseBody)
                            try {
                                if (jsonObject2.getBoolean("success")) {
                                    val jsonObject3 = jsonObject2.getJSONObject("data")
                                    val categoryId = jsonObject3.getString("slug_id")
                                    // "12" loads products and posts 12 to category_id; "0" skips
                                    // the product load and still posts 0. A non-numeric id such as
                                    // "abc" throws NumberFormatException right here, which the
                                    // catch at the Exception level handles, so no category id is
                                    // posted and the error message is shown.
                                    if (categoryId.toInt() > 0) {
                                        Log.e("category_id", categoryId + "")
                                        // For slider banners, getProductList gets the original
                                        // slug (slashes kept) as the path and "category_id=ID" as
                                        // the banner id, which also makes it post its own loading
                                        // states. Otherwise the path is "category=ID" and the
                                        // banner id is empty.
                                        if (sliderOne)
                                            getProductList(vendor_id, slug_name, sliderOne, "category_id=$categoryId")
                                        else
                                            getProductList(vendor_id, "category=" + categoryId.toInt(), sliderOne, "")
                                    }
                                    try {
                                        category_id.postValue(categoryId.toInt())
                                    } catch (exception: Exception) {
                                        Log.e("category_id", categoryId)
                                        showErrorView.postValue("No specific category found for this banner")
                                    }
                                } else {
                                    // success is false: category_id is set to 0 and the spinner is
                                    // stopped before the error text is posted.
                                    category_id.postValue(0)
                                    progressLIveDataPaging.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                                    showErrorView.postValue("No specific category found for this banner")
                                }
                            } catch (jsonException: JSONException) {
                                progressLIveDataPaging.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                                Log.e("json", jsonException.toString() + "")
                                showErrorView.postValue("No specific category found for this banner")
                            }
                        } catch (exception: Exception) {
                            progressLIveDataPaging.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                            Log.e("parsing", exception.toString() + "")
                            showErrorView.postValue("No specific category found for this banner")
                        }
                    }
                } catch (e: Throwable) {
                    progressLIveDataPaging.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                    Log.e("category_id", e.toString() + "")
                    showErrorView.postValue("No specific category found for this banner")


                }

            } catch (e: Throwable) {
                progressLIveDataPaging.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                Log.e("category_id", e.toString() + "")
                showErrorView.postValue("No specific category found for this banner")

            }
        }


    }

    fun getCategoryMutableLiveData(): MutableLiveData<ArrayList<Category>> {
        return categoryMutableLiveData
    }

    /**
     * Like the other one-shot getters below, this creates a new LiveData on each call and posts
     * either the response or null on any failure, so each caller sees only its own result.
     */
    fun getChatOrders(customerId: String, lastOrderId: String): MutableLiveData<ChatOrdersResponse> {
        val chatOrderLiveData = MutableLiveData<ChatOrdersResponse>()
        scope.launch {
            try {
                var response = repository.getChatOrders(customerId, lastOrderId)
                chatOrderLiveData.postValue(response)

            } catch (e: Throwable) {
                chatOrderLiveData.postValue(null)
            }

        }

        return chatOrderLiveData
    }

    /**
     * Builds the combo-offer paged list for url and vendor_id and routes it through
     * mediatorLiveDataComboOffers. ComboOffersBoundaryCallback reports whether the first load was
     * empty. A failure while building is logged, and the previous list and progress stay in place.
     */
    fun getComboOfferProducts(url: String, vendor_id: String) {
        Log.e("insideGetOffers", "getProductOffers")

        try{

            val comboOffersProductDataSourceFactory = ComboOffersProductDataSourceFactory(repository,vendor_id,url,scope)

            pagedListConfig()?.let { config ->
                comboOfferProducts = LivePagedListBuilder(comboOffersProductDataSourceFactory, config)
                        .setBoundaryCallback(ComboOffersBoundaryCallback())
                        .build()

                mediatorLiveDataComboOffers.addSource(comboOfferProducts
                ) { liveData ->
                    mediatorLiveDataComboOffers.postValue(liveData)

                }
            } ?: throw IllegalArgumentException("PagedList.Config must be provided")

            val mutableLiveData = comboOffersProductDataSourceFactory.progressStatus
            // switchMap yields a MediatorLiveData that follows the progress of the factory's
            // current data source, and the cast holds because MediatorLiveData extends MutableLiveData.
            // The field is replaced on every call, so observers attached before the call keep the
            // previous instance.
            progressBarPagingStatusComboOffer = mutableLiveData.switchMap(ComboOffersNetworkState) as MutableLiveData<Int>

        }catch (e:Throwable){
            Log.e(TAG, "Error ${e.message}")
        }

    }

    fun getCouponAppliedLiveData(): MutableLiveData<BaseTempResponse> {
        return couponAppliedLiveData
    }

    fun getDeliveryLocationLiveData(): MutableLiveData<LatLngAndArea> {
        return deliveryLocationLiveData
    }

    /**
     * The same instance as cartDataForProduct.
     */
    val individualCartLiveData: MutableLiveData<List<AddToCartTable>>
        get() = cartDataForProduct

    /**
     * Posts null for any unsuccessful response or a response without data, so the observer can
     * clear a stale delivery text.
     */
    fun getDeliveryText(request: MkCashShoppingCartRequest) {
        scope.launch {
            val response = repository.getDeliveryText(request)
            if (response != null && response.isSuccess) {
                if (response.data != null) {
                    deliveryTextLiveData.postValue(response.data?.cartText)
                } else {
                    deliveryTextLiveData.postValue(null)
                }
            } else {
                deliveryTextLiveData.postValue(null)
            }
        }
    }


    /**
     * A new LiveData per call, holding the response or null on any failure.
     */
    fun getExpressTypeData(vendorId: String): MutableLiveData<ExpressTypeResponse> {
        var consent = MutableLiveData<ExpressTypeResponse>()
        scope.launch {
            try {
                val response = repository.getExpressTypeData(vendorId)
                consent.postValue(response)
            } catch (e: Throwable) {
                consent.postValue(null)
            }

        }
        return consent
    }

    /**
     * Reads the rows for one product on the calling thread, then posts them to cartDataForProduct.
     */
    fun getIndividualCartData(vendor_id: String, product_id: String) {
        cartDataForProduct.postValue(dbRepository.getCartDataForProductID(vendor_id, product_id))
    }


    /**
     * A null type is sent as "". Like the other one-shot getters, this posts null on any failure.
     */
    fun getLandingBanners(type: String?): MutableLiveData<BannerLandingResponse> {
        var consent = MutableLiveData<BannerLandingResponse>()
        scope.launch {
            try {
                val response = repository.getLandingBanners(type ?: "")
                consent.postValue(response)
            } catch (e: Throwable) {

                consent.postValue(null)

            }


        }
        return consent
    }


    /**
     * Reverse-geocodes location and publishes a readable delivery text, the LatLngAndArea, the
     * pincode and the area. The geocoder call is blocking and runs on the calling thread, so call
     * this off the main thread; all results go out through postValue. fetchLocationTextProgress is
     * true during the lookup and false on every exit path.
     */
    fun getLocationTextFromLatLong(location: LatLng, context: Context) {

        try {
            fetchLocationTextProgress.postValue(true)

            val locale = Locale.getDefault()
            val geocoder = Geocoder(context, locale)
            try {
                var addresses: List<Address> = listOf()


                // Asks for at most 2 candidate addresses.
                addresses = geocoder.getFromLocation(
                    location!!.latitude, location!!.longitude, 2
                )
                var addressDatapojo: LatLngAndArea? = null
                // isPresent is checked after the lookup. When it is false the results are ignored
                // and the blank text further down is posted.
                if (addresses != null && !addresses.isEmpty() && Geocoder.isPresent()) {

                    // The first address that has a postal code is used
                    for (address in addresses) {
                        Log.e(
                            "addressFound",
                            "postalcode" + address.postalCode + "locality" + address.locality + "adminarea" + address.adminArea + "country" + address.countryName + "subadminarea" + address.subAdminArea + "sublocality" + address.subLocality + "thoroughfare" + address.thoroughfare + "sibthorughfare" + address.subThoroughfare + "premises" + address.premises + "featurename" + address.featureName
                        )
                        Log.e("addressFragmentsLine", address!!.maxAddressLineIndex.toString())
                        val fetchedAddressLines = ArrayList<String>()
                        // When maxAddressLineIndex is -1 the range is empty, no lines are
                        // collected and addressFinal stays "".
                        for (i in 0..address!!.maxAddressLineIndex) {
                            fetchedAddressLines.add(address!!.getAddressLine(i))
                        }

                        var addressFinal = ""
                        if (fetchedAddressLines.isNotEmpty()) {
                            val addressflineOne = fetchedAddressLines[0]; // address line
                            val finalAddressList = addressflineOne.split(",");
                            var finalAddressCommaJoin = "";
                            // Keeps the comma-separated pieces of the first address line up to the
                            // first piece whose trimmed text equals the subLocality, locality or
                            // adminArea, and skips a piece equal to the featureName. For example,
                            // "F, X, Y, S, L" with featureName F and subLocality S gives " X, Y".
                            for (str in finalAddressList) {
                                if (str.trim()
                                        .equals(address.subLocality) || str.trim()
                                        .equals(address.locality) || str.trim()
                                        .equals(address.adminArea)
                                ) {
                                    break;
                                }
                                val featurenamecheck = address.featureName
                                if (featurenamecheck.length > 0) {
                                    if (str.equals(address.featureName)) {
                                        continue;
                                    }
                                }
                                addressFinal += finalAddressCommaJoin + str
                                finalAddressCommaJoin = ",";
                            }
                        }
                        Log.i(javaClass.simpleName, "Address Found")
                        // Only an address with a postal code is accepted, and the loop stops at
                        // the first one. With two candidates, the second is used only when the
                        // first has no postal code.
                        if (address.postalCode != null && !address.postalCode.isNullOrEmpty()) {


                            val lattilongi = Helper.toLatLong(location)


                            addressDatapojo = LatLngAndArea(
                                lattilongi,
                                address.latitude.toString(),
                                address.longitude.toString(),
                                address.subAdminArea,
                                address.postalCode,
                                address.locality,
                                address.adminArea,
                                address.countryName,
                                addressFinal,
                                "",
                                "",
                                "",
                                address.getAddressLine(0)
                            );

                            // area is updated only when subAdminArea is non-empty, so it keeps the
                            // previous region otherwise.
                            if (address.subAdminArea != null && !address.subAdminArea.isNullOrEmpty()) {
                                area.postValue(address.subAdminArea)
                            }
                            pincode.postValue(address.postalCode)
                            break
                        }
                    }
                }

                // Builds "area2, area, city, state, pincode , country". For example, D, A, C, S, P
                // and N give "D, A, C, S, P , N". The area is left out when it equals the city,
                // and an empty city is replaced by administrativeArea2 without a comma.
                var administrativeArea2 =
                    addressDatapojo?.administrativeArea2?.takeIf { it.isNotEmpty() }
                        ?.let { "$it," } ?: ""
                var deliveryAddress = ""
                deliveryAddress =
                    deliveryAddress + administrativeArea2 + " " + addressDatapojo?.area?.takeIf { it.isNotEmpty() && it != addressDatapojo?.city }
                        ?.let { "$it," }.orEmpty()
                deliveryAddress =
                    deliveryAddress + " " + (addressDatapojo?.city.takeIf { !it.isNullOrEmpty() }
                        ?.let { "$it," } ?: addressDatapojo?.administrativeArea2).orEmpty()
                deliveryAddress =
                    deliveryAddress + " " + addressDatapojo?.state.takeIf { !it.isNullOrEmpty() }
                        ?.let { "$it," }.orEmpty()
                deliveryAddress = deliveryAddress + " " + addressDatapojo?.pincode.orEmpty()
                deliveryAddress = deliveryAddress + " , " + addressDatapojo?.country.orEmpty()

                // Both are posted even when no address was accepted. In that case the text is five
                // spaces followed by ", " and the location is null.
                textForLatLong.postValue(deliveryAddress)
                deliveryLocationLiveData.postValue(addressDatapojo)

            } catch (e: IOException) {

                // The geocoder throws IOException when its service or network is unavailable. It
                // is logged and sent to Crashlytics, and no text or location is posted.
                Log.e(
                    javaClass.simpleName,
                    "Geocoder service not available",
                    e
                )

                FirebaseCrashlytics.getInstance().recordException(e)

            } catch (e: IllegalArgumentException) {
                // Catch invalid latitude or longitude values.
                Log.e(
                    javaClass.simpleName,
                    "Invalid lat long used . Latitude = ${location!!}.latitude , Longitude = ${location!!}.longitude",
                    e
                )


                FirebaseCrashlytics.getInstance().recordException(e)


            }

            // Reached after the inner catches as well, so the progress flag always clears once the
            // lookup is done.
            fetchLocationTextProgress.postValue(false)
        } catch (t: Throwable) {
            Log.e("reverseGeocoder", t.toString())
            fetchLocationTextProgress.postValue(false)


        }


    }

    /**
     * A new LiveData per call, holding the option images or null on any failure.
     */
    fun getOptionImages(vendorId:String,productOptionValueID:String):MutableLiveData<OptionImageResponse>{
        val optionImagesLiveData = MutableLiveData<OptionImageResponse>()
        scope.launch {
            try {
                val optionImagesResult = repository.getOptionImageData(vendorId,productOptionValueID)
                optionImagesLiveData.postValue(optionImagesResult)

            } catch (e: Throwable) {
                optionImagesLiveData.postValue(null)
            }
        }

        return optionImagesLiveData
    }





    /**
     * A new LiveData per call, holding the pending orders or null on any failure.
     */
    fun getPendingOrders():MutableLiveData<PendingOrderResponse>{
        var relatedProductData: MutableLiveData<PendingOrderResponse> =
            MutableLiveData<PendingOrderResponse>()
        scope.launch {
            try {
                val productData = repository.getPendingOrders()

                relatedProductData.postValue(productData)
            } catch (e: Throwable) {
                relatedProductData.postValue(null)

            }
        }

        return relatedProductData
    }



    /**
     * Postal code of the last address accepted by getLocationTextFromLatLong.
     */
    fun getPincode(): MutableLiveData<String> {

        return pincode
    }

    fun getProductDetailLiveData(): MutableLiveData<ProductDetailResponse?> {
        return productDetailLiveData
    }

    /**
     * Loads one product's details into the shared productDetailLiveData and returns it.
     * progressBarLiveDataProductDetail is true during the request and false afterwards on every
     * outcome.
     */
    fun getProductDetails( vendor_id:String, product_id: String) : MutableLiveData<ProductDetailResponse?> {

        // setValue clears the value at once, so observers never see the previous product while the
        // new one loads. setValue must be called on the main thread, so this method has to be
        // called there too.
        productDetailLiveData.value = null
        scope.launch {


            progressBarLiveDataProductDetail.postValue(true)
            try {
                val details = repository.getProductDetail(vendor_id,product_id)
                if (!details?.data?.products.isNullOrEmpty()) {
                    if(details?.data?.products?.get(0)?.optionArray!!.isNotEmpty()) {
                        val firstOptions =
                            (details!!.data as products).products[0].optionArray
                        // values of the first option are shown in descending order
                        if (firstOptions[0].optionValue.size > 1) {
                            // Only the first option's values are reordered, highest price first.
                            // For example, prices 10, 30 and 20 become 30, 20 and 10. A single
                            // value is left as it is.
                            val sortedList =
                                firstOptions[0].optionValue.sortedWith(compareByDescending { it.price })
                            firstOptions[0].optionValue = ArrayList(sortedList)
                        }


                    }
                }

                productDetailLiveData.postValue(details)

            } catch (e: Throwable) {

                // On failure nothing is posted, so the null set above stays as the value.
                Log.e(TAG, "Error ${e.message}")
            }

            progressBarLiveDataProductDetail.postValue(false)

        }

        return productDetailLiveData

    }


    /**
     * Starts a new search with the given filter text, category and manufacturer on the shared
     * search factory. The stored vendor id is read again, so a vendor change in preferences
     * applies to this search. Results, progress and the empty-state flag arrive through the
     * LiveData wired up in init.
     */
    fun getProductsUsingCategoryId(
        filter_name: String,
        cat_id: String,
        manufacturer: String,


        ) {
        Log.d(
            TAG,
            "Make network requestfilter name $filter_name cat_id$cat_id" +
                    "manufact$manufacturer"
        )

        try {

           subCategoryProductsDataSourceFactory.updateQueryParameters(
               prefs.getString(Constants.VENDOR_ID, "") ?: "",
               cat_id,
               filter_name,
               manufacturer
           )
            // Invalidating the current data source makes LivePagedListBuilder ask the factory for
            // a new one; that is when the updated query parameters can take effect. If no list has
            // been built yet, nothing is invalidated.
            subCategoriesProductsSearch.value?.getDataSource()?.invalidate()


        } catch (e: Throwable) {
            Log.e(TAG+"search", "Error ${e.message}")
        }
    }

    fun getProgressBarLIveDataSearch(): MutableLiveData<Int> {
        return progressBarLiveDataSearch
    }

    fun getProgressBarLiveDataCategory(): MutableLiveData<Boolean> {
        return progressBarLiveDataCategory
    }




    /**
     * The getter reads the field each time, so it returns the instance that getProductList last
     * assigned.
     */
    val progressBarLoader: MutableLiveData<Int>
        get() = progressLIveDataPaging

    fun getProgressLIveDataSearch(): MutableLiveData<Boolean> {
        return progressLIveDataSearch
    }



    /**
     * Another name for productDetailLiveData.
     */
    val productLiveData: MutableLiveData<ProductDetailResponse?>
        get() = productDetailLiveData
   /**
    * Posts the questionnaire to questionairreResponseLiveData. A failure is only logged.
    */
   fun getQuestionaireList(){

       scope.launch {
           try{

            val questionnaireData = repository.getQuestionnaireList()
               questionairreResponseLiveData.postValue(questionnaireData)

           }
           catch (e: Throwable) {
              Log.e("questionnaireApi",e.toString())

           }

       }



   }

    /**
     * A new LiveData per call, holding the referral coupon or null on any failure.
     */
    fun getReferCoupon():MutableLiveData<ReferCouponResponse>{
        var referCoupon: MutableLiveData<ReferCouponResponse> =
            MutableLiveData<ReferCouponResponse>()
        scope.launch {
            try {
                val referCouponData = repository.getReferCoupon()

                referCoupon.postValue(referCouponData)
            } catch (e: Throwable) {
                referCoupon.postValue(null)

            }
        }

        return referCoupon
    }


    /**
     * A new LiveData per call, holding the related products or null on any failure.
     */
    fun getRelatedProducts(
        vendorId: String,
        productId: String
    ): MutableLiveData<RelatedProductResponse?>{

        val relatedProductData: MutableLiveData<RelatedProductResponse?> = MutableLiveData()
        scope.launch {
            try {
                val result = repository.getRelatedProducts(vendorId, productId)
                relatedProductData.postValue(result)
            }catch (e : Throwable){
                relatedProductData.postValue(null)
            }

        }
        return relatedProductData
    }

    /**
     * A new LiveData per call, holding the vendor's reviews or null on any failure.
     */
    fun getReviewData(vendorId: String): MutableLiveData<ReviewResponse?> {

        val consentLiveData: MutableLiveData<ReviewResponse?> = MutableLiveData()

        scope.launch {
            try {
                val result = repository.getReviewData(vendorId)
                consentLiveData.postValue(result)
            }catch (e : Throwable){
                consentLiveData.postValue(null)
            }

        }

        return consentLiveData
    }

    /**
     * This method and the two similar ones below read the same vendor rows into three separate
     * LiveData (cartProductsDB, liveDataSavedCartList and cartProductsListDB), so a post to one
     * does not notify observers of the others. Each reads on the calling thread.
     */
    fun getSavedAddToCartData(vendor_id: String) {

        cartProductsDB.postValue(
            dbRepository.getAllCartAdditions(vendor_id)
        )

    }

    fun getSavedAddToCartDataDetail(vendor_id: String) {

        liveDataSavedCartList.postValue(
            dbRepository.getAllCartAdditions(vendor_id)
        )

    }

    /**
     * Runs in viewModelScope, so the work stops when the ViewModel is cleared. It emits Loading,
     * then Success with the stored keywords; ResponseState has no error case.
     */
    fun getSearchHistory() :MediatorLiveData<ResponseState<List<SearchHistoryEntity>>> {

        val mediatorLiveData : MediatorLiveData<ResponseState<List<SearchHistoryEntity>>> = MediatorLiveData()

        viewModelScope.launch {

            mediatorLiveData.postValue(ResponseState.Loading)

            val result = repository.getSearchHistoryKeywords()
            mediatorLiveData.postValue(ResponseState.Success(result))

        }

        return mediatorLiveData
    }

    /**
     * Loads the cart for a request without a token and spreads the response across the cart
     * LiveData: count, savings, pickup total, applied coupon, products, coupons, totals, weight
     * and out-of-stock items. An unsuccessful or null response posts nothing but still hides the
     * progress bar.
     */
    fun getShoppingCart(request: ShoppingCartRequestGuest) {

        // Posted before the launch so the spinner appears before the request starts.
        progressBarLiveData.postValue(true)

        scope.launch {

            try {

                val response = repository.getShoppingCartData(request)
                if (response != null && response.success) {
                    cartCountLiveData.postValue(response.data.totalProducts)
                    totalSavedAmountCartData.postValue(response.data.totalSaved)

                    pickupFromStoreAmount.postValue(response.data.pickupFromStoreTotal)

                    Log.e("pickupTotal","pickupTotal"+response.data.pickupFromStoreTotal)
                    try {
                        appliedCouponArrayForCheckout.postValue(response.data.appliedCoupon)
                    }catch (e:JSONException){
                        Log.e("coupon_applied",e.toString())
                    }

                    progressBarLiveData.postValue(false)

                    productList.postValue(response.data.products)

                    couponLiveData.postValue(response.data.coupons)

                    cartSummary.postValue(response.data.totals)

                    totalOrderWeight.postValue(response.data.totalOrderWeightKg)

                    outOfStockLiveData.postValue(response.data.outOfStock)
                     // These are plain fields, not LiveData, so nothing is notified when they
                     // change.
                     tipHeading = response.data.tipHeading
                     hdAlert = response.data.hdAlert
                     expressFee = response.data.expressFee
                    expressCharge= response.data.expressCharge

                }

            } catch (throwable: Throwable) {

                Log.e(TAG, "Error $throwable")
            }
            progressBarLiveData.postValue(false)
        }

    }

    /**
     * Resolves a link slug for a vendor into SlugData on slugLiveData. Only a response with
     * success true and a JSON object in "data" is posted; every other response and every failure
     * leaves slugLiveData unchanged.
     */
    fun getSlugDetail(slugName: String, vendorId: String) {

        // The slug is looked up without its leading slash.
        var slashRemovedSlugName = slugName
        // An empty slugName throws StringIndexOutOfBoundsException on the calling thread. Only one
        // leading slash is removed, so "/offers/x" becomes "offers/x".
        if (slugName[0] == '/') {
            slashRemovedSlugName = slashRemovedSlugName.substring(1)
        }

        scope.launch {

            try {

                val response = repository.getSlugDetail(slashRemovedSlugName, vendorId)
                if (response != null) {
                    val jsonObject = JSONObject(response.string())

                    val mSuccess = jsonObject.optBoolean("success")
                    val mError = jsonObject.optString("message")
                    val mErrorCode = jsonObject.optString("code")

                    when {
                        mSuccess -> {
                            val mData = jsonObject.opt("data")
                            if (mData is JSONObject) {
                                val message = mData.optString("message")
                                val type = mData.optString("type")
                                val slug_id = mData.optString("slug_id")
                                val name = mData.optString("name")

                                val slugData = SlugData(message, type, slug_id, name)

                                slugLiveData.postValue(slugData)

                            }
                        }

                    }
                }

            } catch (throwable: Throwable) {
                Log.e("category_id", throwable.toString())
            }

        }

    }

    /**
     * Also posts false to progressBarLiveData after the rows are read.
     */
    fun getSavedAddToCartDataShoppingCart(vendor_id: String) {


        cartProductsListDB.postValue(
            dbRepository.getAllCartAdditions(vendor_id)

        )
        progressBarLiveData.postValue(false)
    }

    // Returns the mapped progress state, the paged items and the data source factory, in that order.
    fun getSmartBasketListing(
        verticalPosition: Int,
        vendor_id: String
    ): ArrayList<Any> {

        // Unlike getCarouselPagingData, this also returns the factory, and it sets no fetch
        // executor.
        val listData = ArrayList<Any>()
        val carouselDataSourceFactory =
            BasketDataSourceFactory(repository, verticalPosition, vendor_id, scope)

        val carouselItems: LiveData<PagedList<ProductDataResponse>> =
            LivePagedListBuilder(carouselDataSourceFactory, carouselPagedConfig)
                .build()

        listData.add(
            carouselDataSourceFactory.getProgressStatus().switchMap(BasketProgressLoading)
        )
        listData.add(carouselItems)
        listData.add(carouselDataSourceFactory)

        return listData
    }

    /**
     * vendorId is converted with toInt on the calling thread, so a non-numeric id throws to the
     * caller before any request. The response is parsed through VendorDataResponse and posted to
     * setStoreLiveData, with progressBarLIveData around the call.
     */
    fun getStoreInfo(authToken : String , vendorId: String) {
        Log.d("HomePageViewModel", "getStoreInfo")
        val map = HashMap<String,Int>()
        map.put("vendor_id",vendorId.toInt())
        scope.launch {
            try {
                progressBarLIveData.postValue(true)
                val storeInfo = repository.getStoreInfo(map)
                val response = VendorDataResponse(storeInfo).parseResponse()
                setStoreLiveData.postValue(response)
                progressBarLIveData.postValue(false)
            } catch (e: Throwable) {
                progressBarLIveData.postValue(false)
                Log.e(TAG, "Error $e")
            }
        }
    }


    /**
     * Checks whether the stored vendor serves a location. Coordinates are used only when both are
     * above zero; otherwise area and pincode are sent with zero coordinates. For example, (12.9,
     * 77.6) uses coordinates, the defaults of 0.0 use area and pincode, and any negative latitude
     * or longitude also falls back to area and pincode.
     */
    fun getStoreServiceDistanceRange(lat : Double = 0.0, long : Double = 0.0, area: String = "", pincode : String = "")
    {
        scope.launch {
            try {
                val vendorID = prefs.getString(Constants.VENDOR_ID,"")
                var storeServiceRangeApi :RecommendedShopsCheckServiceableDistanceRange?
                // Coordinates take precedence; otherwise area and postcode are used
                if(lat > 0 && long >0)
                {
                     storeServiceRangeApi = repository.getStoreServiceabilityRange(vendorID!!,lat,long,"","")
                }
                 else{
                    storeServiceRangeApi = repository.getStoreServiceabilityRange(vendorID!!,0.0,0.0,area , pincode)
                }
                checkStoreServiceability.postValue(storeServiceRangeApi)
            } catch (t: Throwable) {
                Log.e(TAG, "Store Serviceability: " + t.message)
            }

        }
    }


    /**
     * Fetches one level of subcategories into subcategoriesList and returns that shared instance.
     * Children are not parsed, so each entry gets an empty list. A response with success false
     * posts nothing.
     */
    fun getSubCategoriesForParentId(request : SubCategoryRequest ,parent_id : String): MutableLiveData<ArrayList<Category>>{
        // Empties the current list in place without posting, so observers are not notified until
        // the new list arrives.
        subcategoriesList.value?.clear()
        scope.launch {
            try {
                val resp = repository.getSubCategoriesForParentId(request, parent_id)
                if(resp != null)
                try {
                    val respArray: ArrayList<Category> = ArrayList<Category>()
                    val jsonObject = JSONObject(resp.string())
                    // getString throws on any missing key, and the list is posted only after the
                    // loop finishes, so a single bad entry means nothing is posted at all.
                    if (jsonObject.optBoolean("success", false)) {
                        val jsonArray: JSONArray = jsonObject.getJSONArray("categories")

                        for (i in 0 until jsonArray.length()) {
                            val jsonObject1: JSONObject = jsonArray.getJSONObject(i)
                            val subCategories = ArrayList<Category>()
                            var category_id = ""
                            var pid = ""
                            var name = ""
                            var image = ""
                            var href = ""
                            var status = ""
                            var app_image = ""
                            category_id = jsonObject1.getString("category_id")
                            pid = jsonObject1.getString("parent_id")
                            name = jsonObject1.getString("name")
                            image = jsonObject1.getString("image")
                            href = jsonObject1.getString("href")
                            status = jsonObject1.getString("status")
                            app_image = jsonObject1.getString("app_image")
                            val mCategory = Category(category_id, pid, name, image, href, subCategories, status, app_image)
                            respArray.add(mCategory)
                        }
                        subcategoriesList.postValue(respArray)
                    }
                } catch (e: JSONException) {
                    Log.e("SubactegoriesList", e.toString())
                }
            } catch (throwable: Throwable) {
                Log.e("Subcategories", throwable.toString())
            }
        }
        return subcategoriesList
    }


    /**
     * Builds a new paged product list for a category on the IO executor and adds it as a source of
     * subcategoriesMediatorLIveData. SubactegoriesBoundaryCallback posts the empty-state flag.
     * progressBarMediator is replaced on each call, so observers must read it again afterwards.
     */
    fun getSubCategoriesProductList(vendor_id: String,category_id: Int,limit: Int,category : String,filter: String?) {
        try {
            val productsDataSourceFactory = ProductsDataSourceFactory(repository,vendor_id,scope,category,filter)
            progressBarMediator = productsDataSourceFactory.getProgressBarStatus().switchMap(ProductsNetworkState) as  MutableLiveData<Int>
            // A switchMap result has no value until it is observed, so this usually logs null.
            Log.e("mediator",progressBarMediator.value.toString())
            val pagedListConfig = pagedListConfig() ?: throw IllegalArgumentException("PagedList.Config must be provided")
            val mBoundaryCallback: PagedList.BoundaryCallback<ProductDataResponse> = SubactegoriesBoundaryCallback()
            val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()
            subCategoriesProducts = LivePagedListBuilder(
                    productsDataSourceFactory,
                    pagedListConfig
            )
                    .setFetchExecutor(fetchExecutor)
                    .setBoundaryCallback(mBoundaryCallback)
                    .build()
            subcategoriesMediatorLIveData.addSource(subCategoriesProducts) { productDataResponsePagedList ->
                subcategoriesMediatorLIveData.postValue(productDataResponsePagedList)
            }
        }catch (e : Throwable)
        {
            Log.e(TAG + "sub", "Error " + e.message)
        }
    }



    /**
     * Returns the value of the row whose code is "sub_total" and also stores it in
     * shoppingCartsubTotal. If several rows match, the last one wins. For example, rows sub_total
     * 120 and total 150 return "120". With no match, or an empty list, the result is "" and
     * shoppingCartsubTotal keeps its old value.
     */
    fun getSubTotalFromList(totalList :  ArrayList<Total>): String? {
        var subTotal = ""
        for(data in totalList)
        {
            if(data.code.isNotEmpty())
            {
                if(data.code == "sub_total")
                {
                    shoppingCartsubTotal = data.value
                    subTotal = data.value
                }
            }
        }
        return subTotal
    }

    fun getTextForLatLng(): MutableLiveData<String>? {
        return textForLatLong
    }

    /**
     * Emits loading, then success or an error carrying the server's errorIfNotMsg. An exception
     * becomes an error with its message, and is also sent to Crashlytics.
     */
    fun getTokenForOtp(request: TokenGenerateRequest) : MutableLiveData<Resource<TokenOtpResponse>>
    {
        val data = MutableLiveData<Resource<TokenOtpResponse>>()
        scope.launch {
            data.postValue(Resource.loading(null))
            try {
                val authToken = repositoryLogin.getTokenForOTP(request)
                if(authToken.success)
                    data.postValue(Resource.success(authToken))
                else
                    data.postValue(Resource.error(null, authToken.errorIfNotMsg))
            }catch (t: Throwable) {
                data.postValue(Resource.error(null, t.message ?: "Api Response Failure"))
                FirebaseCrashlytics.getInstance().log("Higgs-Boson detected! Bailing out");
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
        return data
    }

    /**
     * Reads the total from the local table synchronously on the calling thread. deleteCartDB and
     * updateCartDB return it after their changes.
     */
    fun getTotalCartCount(): Int {
        return dbRepository.getTotalCartCount()
    }

    /**
     * progressDialogStatus is true during the lookup and false afterwards on every outcome. A
     * failure leaves vendorLiveData unchanged.
     */
    fun getVendorByVendorName(vendorName: String, intent: Intent?) {
        scope.launch {
            progressDialogStatus.postValue(true)
            try {
                val vendorDetailsResponse = repository.getVendorByVendorName(vendorName, intent)
                vendorLiveData.postValue(vendorDetailsResponse)
            } catch (e: Throwable) {
                Log.e(TAG, "Error $e")
            }
            progressDialogStatus.postValue(false)
        }
    }


    /**
     * Requests the vendor's transactions with the stored vendor id and returns the shared
     * walletAmountLiveData.
     */
    fun getWalletAmount(): MutableLiveData<TransactionResponse> {
        scope.launch {
            try {
                val response = repository.getTransactionDetails(null, 1, prefs.getString(Constants.VENDOR_ID, ""))
                walletAmountLiveData.postValue(response)
            }catch (ex: Throwable) {
                walletAmountLiveData.postValue(null)
            }
        }
        return walletAmountLiveData
    }

    /**
     * Inserts one row with id 0 and returns the Int that dbRepository.insert gives back. On its
     * path without a token, addToCartV2 reports that value as the cart's product total.
     */
    fun insertCartDB(product_id: String, quantity: Int, product_option_id: String, vendor_id: String, product_option_value_id: String, selectedPosition: Int): Int {
        return dbRepository.insert(AddToCartTable(0, product_id, selectedPosition, quantity, product_option_value_id, product_option_id, vendor_id))
    }

    /**
     * Guard for the lateinit productData, which exists only after getProductList has run.
     */
    val isProductDataInitialized: Boolean
        get() = this::productData.isInitialized

    /**
     * Posts the response both to a new LiveData returned to this caller and to the shared
     * loginLiveData. A failure posts to neither and only resets loginProgressLiveData.
     */
    fun loginWithOtp(request: LoginRequest): MutableLiveData<LoginResponse> {
        val loginLiveDataLocal = MutableLiveData<LoginResponse>()
        scope.launch {
            loginProgressLiveData.postValue(true)
            try {
                val loginResponse = repositoryLogin.loginWithOtp(request)
                loginProgressLiveData.postValue(false)
                loginLiveDataLocal.postValue(loginResponse)
                loginLiveData.postValue(loginResponse)
            } catch (ex: Throwable) {
                loginProgressLiveData.postValue(false)
                Log.e(TAG, "Error " + ex.message)
            }
        }
        return loginLiveDataLocal
    }

    /**
     * Returns a new LiveData holding the OTP send response. loginProgressLiveData is cleared on
     * every outcome.
     */
    fun loginWithOtpGenerate(request: OtpGenerateRequest, token: String): MutableLiveData<SendOtpResponse> {
        val loginWithOtpGenerateLiveData = MutableLiveData<SendOtpResponse>()
        scope.launch {
            loginProgressLiveData.postValue(true)
            try {
                val loginResponse = repositoryLogin.generateOtp(request, token)
                loginProgressLiveData.postValue(false)
                loginWithOtpGenerateLiveData.postValue(loginResponse)
            } catch (ex: Throwable) {
                loginProgressLiveData.postValue(false)
                Log.e(TAG, "Error " + ex.message)
            }
            loginProgressLiveData.postValue(false)
        }
        return loginWithOtpGenerateLiveData
    }


    /**
     * progressDialogStatus is true during the call and false afterwards on every outcome. Only a
     * non-null body reaches logoutLiveData.
     */
    fun logout(headers: Map<String, String>, logoutRequest: LogoutRequest) {
        scope.launch {
            progressDialogStatus.postValue(true)
            try {
                repository.logout(headers, logoutRequest)?.let { it1 -> logoutLiveData.postValue(it1) }
                progressDialogStatus.postValue(false)
            } catch (ex: Throwable) {
                Log.e(TAG, "Error " + ex.message)
                progressDialogStatus.postValue(false)
            }
        }
    }


    /**
     * Posts the response to notNowFeedbackLiveData; a failure is only logged.
     */
    fun notNowFeedback(request: ShowRatingForOrder) {
        scope.launch {
            try {
                val response = repository.notNowFeedback(request)
                notNowFeedbackLiveData.postValue(response)
            } catch (ex: Throwable) {
                Log.e(TAG, "Last Order Rating: " + ex.message)
            }
        }
    }

    /**
     * Invalidates the home factory, which makes the home list reload from its first page, and
     * drops every cached carousel in carouselPagingMap. Before getHomeData has run, only the map
     * is cleared.
     */
    fun refreshHome() {
        if (this::homeData.isInitialized) {
            homeData.invalidateData()
        }
        carouselPagingMap.clear()
    }

    /**
     * Posts the response to couponRemovedLiveData; a failure is only logged.
     */
    fun removeCoupon(request: CouponRequest) {
        scope.launch {
            try {
                val response = repository.removeCoupon(request)
                Log.e("responseBody", response.toString())
                couponRemovedLiveData.postValue(response)
            } catch (e: Throwable) {
                Log.e(TAG, "Error $e")
            }
        }
    }

    fun removeImageCache() {
        scope.launch {
            // Must run off the main thread; Glide throws otherwise
            Glide.get(application).clearDiskCache()
            Log.i("ImagesCacheOption", "Cleared")
        }
    }

    /**
     * Emits loading, then success or an error. For an HTTP error status, the message is read from
     * the error body.
     */
    fun sendOtpWhatsapp(request: OtpGenerateRequest): MutableLiveData<Resource<SendOtpResponse>> {
        val otpWhatsappLiveData = MutableLiveData<Resource<SendOtpResponse>>()
        scope.launch {
            otpWhatsappLiveData.postValue(Resource.loading(null))
            try {
                val response = repositoryLogin.sendWhatsappOTP(request)
                if (response.success) {
                    otpWhatsappLiveData.postValue(Resource.success(response))
                } else {
                    otpWhatsappLiveData.postValue(Resource.error(null, response.message))
                }
            } catch (e: Throwable) {
                if (e is HttpException) {
                    // Read the server's error message from the error body
                    val errorResponse = Gson().fromJson(e.response()?.errorBody()?.string(), BaseResponse::class.java)
                    // Gson returns null for a null string, so a missing error body falls back to
                    // "Api Response Failure".
                    otpWhatsappLiveData.postValue(Resource.error(null, errorResponse?.message ?: "Api Response Failure"))
                } else {
                    otpWhatsappLiveData.postValue(Resource.error(null, "Something went wrong, please try again"))
                }
            }
        }
        return otpWhatsappLiveData
    }

    /**
     * Sends the stored FCM token only when the customer has an auth token, and sets
     * TOKEN_UPDATED_SERVER once the server accepts it. A failure leaves the flag unchanged.
     */
    fun sendRegistrationTokenToServer() {
        if (Helper.customer.auth_token.isNotEmpty()) {
            scope.launch {
                try {
                    val response = repository.sendFCMTokenToServer(prefs.getString(Constants.FCM_TOKEN, "") ?: "")
                    if (response != null && response.success) {
                        SharedPreferencesHelper.set(prefs, Constants.TOKEN_UPDATED_SERVER, true)
                    }
                } catch (e: Throwable) {
                    Log.e("fcm_call", e.message.toString())
                }
            }
        }
    }

    /**
     * Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before the write
     * finishes.
     */
    fun setSearchHistoryKeyword(keyword: String) {

        viewModelScope.launch {
            repository.setSearchKeyword(keyword)
        }
    }


    /**
     * Same publishing pattern as loginWithOtp: a new LiveData for this caller plus the shared
     * loginLiveData.
     */
    fun signup(request: SignupRequest): MutableLiveData<LoginResponse> {
        val loginLiveDataLocal = MutableLiveData<LoginResponse>()

        scope.launch {
            loginProgressLiveData.postValue(true)
            try {
                val loginResponse = repositoryLogin.signup(request)
                loginLiveDataLocal.postValue(loginResponse)
                loginProgressLiveData.postValue(false)
                loginLiveData.postValue(loginResponse)

            } catch (apiException: Throwable) {

                loginProgressLiveData.postValue(false)
                Log.e(TAG, "Error ${apiException.message}")
            }
        }
        return loginLiveDataLocal
    }

    /**
     * Only one countdown runs, because the previous timer is cancelled first. The argument is
     * multiplied by 1000, so 30 gives 30000, which is passed as both the second and the third
     * argument to HomePageCounterTimer, with 1000 as the fourth.
     */
    fun startCounter(minute: Int): MutableLiveData<String> {
        timer?.cancel()
        val liveDataTimer = MutableLiveData<String>()
        timer = HomePageCounterTimer(liveDataTimer, (minute * 1000).toLong(), (minute * 1000).toLong(), 1000)
        timer?.start()
        return liveDataTimer
    }

    /**
     * Posts the response to submitFeedbackResponseLiveData; a failure is only logged.
     */
    fun submitUserFeedback(request: SubmitFeedbackRequest) {
        scope.launch {
            try {
                val response = repository.submitUserFeedback(request)
                submitFeedbackResponseLiveData.postValue(response)
            } catch (e: Throwable) {
                Log.e(TAG, "Last Order Rating: ${e.message}")
            }

        }
    }

    /**
     * progressBarLiveData is true during the sync and false afterwards on every outcome. A failure
     * leaves isGuestCartSynced unchanged.
     */
    fun syncGuestCartBeforeCheckout(request: ShoppingCartRequestGuest) {
        scope.launch {
            progressBarLiveData.postValue(true)
            try {
                val reqResponse = repository.syncCartBeforeCheckout(request)
                isGuestCartSynced.postValue(reqResponse)
            } catch (e: Throwable) {
                Log.e(TAG, "Error $e")
            }
            progressBarLiveData.postValue(false)
        }
    }

    /**
     * Pulls the server cart and makes the local table match it. On success the table is wiped and
     * refilled with one row per server item, the count is posted, and isCartSynced becomes true.
     * On an unsuccessful parse the table is still wiped and isCartSynced becomes false. finalData
     * receives the parsed wrapper in both cases, but nothing on an exception.
     */
    fun syncLocalCartDB(
        headers: MutableMap<String, String>,
        request: ShoppingCartRequestGuest
    ): LiveData<SyncCartResponse> {
        val finalData = MutableLiveData<SyncCartResponse>()
        scope.launch {
            try {
                val rawResponse = repository.syncCart(
                    headers,
                    request
                )
                val syncCartResponse = SyncCartResponse(rawResponse)
                val parsedResponse = syncCartResponse.parseResponse()
                if (parsedResponse.status) {
                    cartCountLiveData.postValue(parsedResponse.total_products)
                    // Wiped before refilling, so rows that the server no longer lists do not
                    // survive. The option position is left at its default.
                    dbRepository.deleteAll()
                    val cartItems = parsedResponse.products
                    for (i in cartItems.indices) {
                        dbRepository.insert(
                            AddToCartTable(
                                id = 0, cart_product_id = cartItems[i].product_id,
                                cart_count = cartItems[i].quantity,
                                cart_product_option_value_id = cartItems[i].option.product_option_value_id,
                                cart_product_option_id = cartItems[i].option.product_option_id,
                                cart_vendor_id = request.vendor_id
                            )
                        )
                    }
                    isCartSynced.postValue(true)
                } else {
                    dbRepository.deleteAll()
                    isCartSynced.postValue(false)
                }
                finalData.postValue(syncCartResponse)
            } catch (e: Throwable) {
                Log.e("sync_network", e.toString())
            }
        }
        return finalData
    }

    /**
     * progressDialogStatusOrders is true during the call and false afterwards. A new LiveData per
     * call carries the tracking response.
     */
    fun trackOrder(orderId: String):MutableLiveData<TrackOrderResponse>{
        val trackOrderLivedata=MutableLiveData<TrackOrderResponse>()
        scope.launch {
            progressDialogStatusOrders.postValue(true)
            try {
                val response=repository.trackOrders(orderId)
                trackOrderLivedata.postValue(response)
                progressDialogStatusOrders.postValue(false)
            } catch (e: Throwable){
                Log.e(TAG,"Error $e")
                progressDialogStatusOrders.postValue(false)
            }
        }
        return trackOrderLivedata
    }

    /**
     * A quantity above zero updates the row and returns the new total. Zero or less deletes the
     * row through deleteCartDB. For example, quantity 0 removes the product and returns the
     * remaining count.
     */
    fun updateCartDB(product_id: String, quantity: Int,product_option_id: String, vendor_id: String, product_option_value_id:String,
                             selectedSpinnerPosition: Int):Int{
        var totalCartCount:Int
        if(quantity>0){
            dbRepository.updateCartInfo(AddToCartTable(cart_product_id = product_id,cart_count =quantity,cart_product_option_id = product_option_id,cart_vendor_id = vendor_id,cart_product_option_value_id = product_option_value_id,cart_product_option_position = selectedSpinnerPosition))
            Log.e("status_update","update"+Unit)
            totalCartCount=getTotalCartCount()
        }else{
            totalCartCount=deleteCartDB(product_id,product_option_value_id)
        }
        return totalCartCount;
    }

    /**
     * Changes one cart line's quantity; quantity 0 means removal. With a token, the server is
     * called first, and the local table and the removal analytics change only when the server
     * reports success. Without a token, the local table changes at once and a success message is
     * built locally. Every path posts exactly one response to the updateCartLiveData passed in,
     * except when an exception is thrown on the server path.
     */
    fun updateCartV2(product_id: String?, quantity: Int,product_option_id: String?, product_option_value_id:String?, selected_spinner_position: Int,adapterPosition:Int, vendorId:String,authToken:String,deviceId:String,updateCartLiveData:MutableLiveData<UpdateCartResponse>, context: Context?, dataMap:HashMap<String,Any>){
        var optionMap: LinkedHashMap<String, String> = LinkedHashMap()
        optionMap.put(product_option_id!!,product_option_value_id!!)

        if(authToken.isNotEmpty()){
            var headerMap=HashMap<String,String>()
            headerMap["Content-Type"]="application/json"
            headerMap["Authorization"]="Bearer "+authToken
            var productList=ArrayList<GuestCartProductDB>()
            // toInt runs on the calling thread, so a non-numeric id throws to the caller before
            // any request.
            productList.add(GuestCartProductDB(product_id!!.toInt(),product_option_id.toInt(),product_option_value_id.toInt(),quantity))
            var request=UpdateCardRequestLoginV2(vendorId,deviceId,product_data = productList)
            scope.launch{
                try{
                    progressBarLIveData.postValue(true)
                    var updateCartResponse=repository.updateCartV2(headerMap,request)
                    if(updateCartResponse!=null){
                        updateCartResponse.adapterPosition=adapterPosition
                        lastAddedToCartId.postValue(product_id)
                        if(updateCartResponse.success){
                            // Removal events are sent only for quantity 0 after the server
                            // confirms. The MoEngage and Adjust events are sent only when a
                            // context is given.
                            if(quantity==0){
                                var productProperties = Helper.commonProperties
                                productProperties.addAttribute("Product_id",product_id)
                                for (key in dataMap.keys) {
                                    productProperties.addAttribute(key,dataMap.get(key))
                                }
                                productProperties.addAttribute("Product Qty",quantity)
                                if( prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)){
                                    productProperties.addAttribute("Store status","open")
                                }else{
                                    productProperties.addAttribute("Store status","close")
                                }
                                if (context != null) {
                                    Helper.addMoEngageEvent(context,"Delete Cart Item",productProperties)

                                    val adjustEventParams = Helper.adjustBasicParams
                                    adjustEventParams["Product_id"] = product_id
                                    adjustEventParams["Product_weight"] = quantity.toString()
                                    Helper.logAdjustEvents("hnhuwo",adjustEventParams)
                                }
                            }
                            // Runs inside the coroutine, so this local write happens on a
                            // Default-dispatcher thread.
                            updateCartDB(product_id,quantity,product_option_id,vendorId,product_option_value_id,selected_spinner_position);
                            updateCartLiveData.postValue(updateCartResponse)
                        }else{
                            updateCartLiveData.postValue(updateCartResponse)
                        }
                    }else{
                        var updateCartResponse=UpdateCartResponse()
                        updateCartResponse.adapterPosition=adapterPosition
                        updateCartResponse.success=false
                        updateCartLiveData.postValue(updateCartResponse)

                    }
                    progressBarLIveData.postValue(false)
                }catch ( e: Throwable){
                    Log.e(TAG,"Error $e")
                    progressBarLIveData.postValue(false)
                }
            }
        }else{
            // Path without a token: the local table is written on the calling thread, and its new
            // total goes into the locally built response. The removal events are always sent here,
            // and only the MoEngage one depends on context.
            var totalCartCount:Int=0
            if(quantity>0){
                totalCartCount=updateCartDB(product_id!!,quantity,product_option_id,vendorId,product_option_value_id,selected_spinner_position)

            }else{
                totalCartCount=deleteCartDB(product_id!!, product_option_value_id)
                var productProperties = Helper.commonProperties
                for (key in dataMap.keys) {
                    productProperties.addAttribute(key,dataMap.get(key))
                }
                productProperties.addAttribute("Product_id",product_id)
                productProperties.addAttribute("Product Qty",quantity)
                if( prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)){
                    productProperties.addAttribute("Store status","open")
                }else{
                    productProperties.addAttribute("Store status","close")
                }
                if (context != null) {
                    Helper.addMoEngageEvent(context,"Delete Cart Item",productProperties)
                }

                val adjustEventParams = Helper.adjustBasicParams
                adjustEventParams["Product_id"] = product_id
                adjustEventParams["Product_weight"] = quantity.toString()
                Helper.logAdjustEvents("hnhuwo",adjustEventParams)
            }
            // The message differs for removal and update, and data.totalProducts carries the local
            // count.
            var updateCartResponse=UpdateCartResponse()
            updateCartResponse.success=true

            if(quantity==0){
                updateCartResponse.message="Product has been successfully removed from your cart "
            }else{
                updateCartResponse.message="Product has been successfully updated from your cart "
            }
            var message=updateCartResponse.message
            updateCartResponse.adapterPosition=adapterPosition
            updateCartResponse.data.totalProducts=totalCartCount
            updateCartLiveData.postValue(updateCartResponse)
        }

    }

    /**
     * Variant of updateCartV2 for the shopping cart screen that also sends source to the server.
     * Its path without a token posts nothing to updateCartLiveData. Instead, after changing the
     * local table, it refreshes cartProductsListDB through getSavedAddToCartDataShoppingCart, so
     * that screen should observe cartProductsListDB for those edits.
     */
    fun updateCartV3Shopping(source:String?,product_id: String?, quantity: Int,product_option_id: String?, product_option_value_id:String?, selected_spinner_position: Int,adapterPosition:Int, vendorId:String,authToken:String,deviceId:String,updateCartLiveData:MutableLiveData<UpdateCartResponse>, dataMap:HashMap<String,Any>,context: Context){
        var optionMap: LinkedHashMap<String, String> = LinkedHashMap()
        optionMap.put(product_option_id!!,product_option_value_id!!)
        if(authToken.isNotEmpty()){
            var headerMap=HashMap<String,String>()
            headerMap["Content-Type"]="application/json"
            headerMap["Authorization"]="Bearer "+authToken
            var productList=ArrayList<GuestCartProductDB>()
            productList.add(GuestCartProductDB(product_id!!.toInt(),product_option_id.toInt(),product_option_value_id.toInt(),quantity))
            var request=UpdateCardRequestLoginV3(vendorId,deviceId,product_data = productList,source = source)
            scope.launch{
                try{
                    progressBarLIveData.postValue(true)
                    var updateCartResponse=repository.updateCartV3(headerMap,request)
                    // Set before the null check, so a failure built locally and a real response
                    // both carry the row position.
                    updateCartResponse?.adapterPosition=adapterPosition
                    if(updateCartResponse!=null){
                        if(updateCartResponse!!.success){
                            if(quantity==0){
                                var productProperties = Helper.commonProperties
                                productProperties.addAttribute("Product_id",product_id)
                                for (key in dataMap.keys) {
                                    productProperties.addAttribute(key,dataMap.get(key))
                                }
                                productProperties.addAttribute("Product Qty",quantity)
                                if( prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)){
                                    productProperties.addAttribute("Store status","open")
                                }else{
                                    productProperties.addAttribute("Store status","close")
                                }
                                Helper.addMoEngageEvent(context,"Delete Cart Item",productProperties)
                                val adjustEventParams = Helper.adjustBasicParams
                                adjustEventParams["Product_id"] = product_id
                                adjustEventParams["Product_weight"] = quantity.toString()
                                Helper.logAdjustEvents("hnhuwo",adjustEventParams)
                            }
                            updateCartDB(product_id,quantity,product_option_id,vendorId,product_option_value_id,selected_spinner_position);

                            updateCartLiveData.postValue(updateCartResponse)
                        }else{
                            updateCartLiveData.postValue(updateCartResponse)
                        }
                    }else{
                        var updateCartResponse=UpdateCartResponse()
                        updateCartResponse.adapterPosition=adapterPosition
                        updateCartResponse.success=false
                        updateCartLiveData.postValue(updateCartResponse)

                    }
                    progressBarLIveData.postValue(false)
                }catch ( e: Throwable){
                    progressBarLIveData.postValue(false)
                    Log.e(TAG,"Error $e")
                }
            }
        }else{
            // Each branch re-reads the vendor's rows after its change, so cartProductsListDB
            // reflects the edit at once.
            if(quantity>0){
                updateCartDB(product_id!!,quantity,product_option_id,vendorId,product_option_value_id,selected_spinner_position)
                getSavedAddToCartDataShoppingCart(vendorId)

            }else{
                deleteCartDB(product_id!!, product_option_value_id)
                getSavedAddToCartDataShoppingCart(vendorId)
                var productProperties = Helper.commonProperties
                productProperties.addAttribute("Product_id",product_id)

                for (key in dataMap.keys) {
                    productProperties.addAttribute(key,dataMap.get(key))
                }
                productProperties.addAttribute("Product Qty",quantity)
                if( prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)){
                    productProperties.addAttribute("Store status","open")
                }else{
                    productProperties.addAttribute("Store status","close")
                }
                Helper.addMoEngageEvent(context,"Delete Cart Item",productProperties)
                val adjustEventParams = Helper.adjustBasicParams
                adjustEventParams["Product_id"] = product_id
                adjustEventParams["Product_weight"] = quantity.toString()
                Helper.logAdjustEvents("hnhuwo",adjustEventParams)
            }

        }

    }

    /**
     * Collects the ids of the shown results and logs the search under the section "Search
     * Results". A null list sends an empty id list.
     */
    fun addSearchLog(list: Collection<ProductDataResponse>?, searchTerm: String, vendorId: String, customerID: String?) {
        scope.launch {
            val productIds = ArrayList<String>()
            if (list != null) {
                for (item in list!!) {
                    productIds.add(item.id!!)
                }
            }
            val searchLogRequest = SearchLogRequest(
                vendor_id = vendorId,
                product_ids = productIds,
                search_keyword = searchTerm,
                section = "Search Results",
                customer_id = customerID
            )
            // The inner overload launches again and catches its own errors.
            addSearchLog(searchLogRequest)
        }

    }

    /**
     * States emitted by getSearchHistory: Loading first, then Success with the result.
     */
    sealed class ResponseState<out T> {
        object Loading: ResponseState<Nothing>()
        data class Success<T>(val item: T): ResponseState<T>()
    }

    /**
     * Rebuilds the home pipeline: a new factory, a paged list of three sections per page, a new
     * mediator that re-posts each list, and a new load-status LiveData. Both mediatorLiveDataHome
     * and homePageLoadStatus are reassigned, so observers must attach after this call. If building
     * fails, the error is logged and the fields keep whatever they held before.
     */
    fun getHomeData(param: String) {
        try {
            mediatorLiveDataHome = MediatorLiveData()
            homeData = HomeDataSourceFactory(repository, param, scope)
            homeDataPaged = LivePagedListBuilder(homeData, pagedListConfigHome()).build()
            mediatorLiveDataHome.addSource(homeDataPaged!!) {
                mediatorLiveDataHome.postValue(it)
            }
            // switchMap returns a MediatorLiveData, a subclass of MutableLiveData, so
            // this cast succeeds; it follows the networkState of the current data source.
            homePageLoadStatus =
                homeData.networkState.switchMap(HomePageNetworkState) as MutableLiveData<Int>
        } catch (ex: SocketTimeoutException) {
            Log.e("socket timeout", ex.toString())
        } catch (ex: Throwable) {
            Log.e(TAG, "Error $ex")
        }
    }

    /**
     * Builds the paged product list for a banner or category path and replaces productData and
     * progressLIveDataPaging. BannerBoundaryCallback posts zeroItemsLiveData. The manual loading
     * and loaded posts happen only when banner_slider_id is non-empty. For example,
     * "category_id=12" posts both, while a call with "" relies only on the factory's progress.
     */
    fun getProductList(vendor_id: String, path: String, stockStatus: Boolean, banner_slider_id: String) {
        // Posted to the instance that is about to be replaced below, so only observers already
        // attached to the old instance see it.
        if(banner_slider_id.length > 0)
        progressLIveDataPaging.postValue(Constants.NETWORK_LOADING)

        val sourceFactory = BannerDataSourceFactory(
            repository,
            path,
            banner_slider_id,
            vendor_id,
            scope,
            stockStatus
        )
        val config = pagedListConfig()
        productData = LivePagedListBuilder(sourceFactory, config).setBoundaryCallback(
            BannerBoundaryCallback()
        ).build()

        //progressLIveDataPaging
            progressLIveDataPaging =
                sourceFactory.progressStatus.switchMap(BannerProgressLoading) as MutableLiveData<Int>

            // Posted to the new switchMap instance; it is replaced as soon as the factory's
            // progress source emits for an active observer.
            if(banner_slider_id.length > 0)
            progressLIveDataPaging.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
    }

    /**
     * Builds the offers list for a vendor and sort order. It is added as another source of
     * mediatorLiveDataOffers, and productOffers and progressBarPagingStatus are replaced.
     * OffersBoundaryCallback posts zeroItemsLiveDataOffers.
     */
    fun getProductOffers(vendor_id: String, sort: String) {
        Log.e("insideGetOffers", "getProductOffers")
        try {
            productOffers =
                OffersDataSourceFactory(repository, vendor_id, scope, sort)
            val config = pagedListConfig()
            offeredProducts =
                LivePagedListBuilder(productOffers, config).setBoundaryCallback(
                    OffersBoundaryCallback()
                ).build()

            mediatorLiveDataOffers.addSource(offeredProducts!!) {
                mediatorLiveDataOffers.postValue(it)
            }

            progressBarPagingStatus =
                productOffers.progressStatus.switchMap(OffersProgressLoading) as MutableLiveData<Int>

        } catch (ex: Throwable) {
            Log.e(TAG, "Error $ex")
        }

    }

    /**
     * Counterpart of the other getShoppingCart for a ShoppingCartRequest. The result is cast to
     * ShoppingCartResponse, and on success the same cart LiveData and plain fields are filled.
     * progressBarLiveData is set to false on every outcome.
     */
    fun getShoppingCart(request: ShoppingCartRequest) {
        progressBarLiveData.postValue(true)

        scope.launch {
            try {
                var shoppingCartResponse: ShoppingCartResponse? = null
                // A response of any other type makes the cast throw; the catch logs it and the
                // progress bar is still hidden afterwards.
                shoppingCartResponse =
                    repository.getShoppingCartData(request) as ShoppingCartResponse?
                if (shoppingCartResponse != null) {
                    if (shoppingCartResponse.success) {
                        cartCountLiveData.postValue(shoppingCartResponse.data!!.totalProducts)
                        totalSavedAmountCartData.postValue(shoppingCartResponse.data!!.totalSaved)
                        pickupFromStoreAmount.postValue(shoppingCartResponse.data!!.pickupFromStoreTotal)

                        try {
                            appliedCouponArrayForCheckout.postValue(shoppingCartResponse.data!!.appliedCoupon)
                        } catch (ex: JSONException) {
                            Log.e("coupon_applied", ex.toString())
                        }
                        productList.postValue(shoppingCartResponse.data!!.products)
                        couponLiveData.postValue(shoppingCartResponse.data!!.coupons)
                        cartSummary.postValue(shoppingCartResponse.data!!.totals)
                        totalOrderWeight.postValue(shoppingCartResponse.data!!.totalOrderWeightKg)
                        outOfStockLiveData.postValue(shoppingCartResponse.data!!.outOfStock)

                        tipHeading = shoppingCartResponse.data!!.tipHeading
                        hdAlert = shoppingCartResponse.data!!.hdAlert
                        expressFee = shoppingCartResponse.data!!.expressFee

                        expressCharge = shoppingCartResponse.data!!.expressCharge
                    }
                }
                progressBarLiveData.postValue(false)
            } catch (ex: Throwable) {
                Log.e(TAG, "Error $ex")
            }
            progressBarLiveData.postValue(false)

        }
    }

    /**
     * Replaces the local table with the given server products for vendor_id, synchronously on the
     * calling thread, and inserts them in one batch. Each product's option and product_id must be
     * non-null; a null throws after the table has already been emptied.
     */
    fun syncLocalCartDB(products: ArrayList<ProductCart>, vendor_id: String) {
        dbRepository.deleteAll()
        val list = ArrayList<AddToCartTable>()
        for (i in 0 until products.size) {
            Log.e("sync", "syncing_db")
            val productId = products.get(i).product_id
            val quantity = products.get(i).quantity
            val productOptionId = products.get(i).option!!.product_option_id
            val childProductOptionId = products.get(i).option!!.product_option_value_id
            list.add(
                AddToCartTable(
                    cart_product_id = productId!!,
                    cart_count = quantity,
                    cart_product_option_id = productOptionId,
                    cart_product_option_value_id = childProductOptionId,
                    cart_vendor_id = vendor_id
                )
            )
        }
        dbRepository.insert(list)
    }

    /*************************************         Boundary Callbacks     ***************************************/
    inner class OffersBoundaryCallback : PagedList.BoundaryCallback<ProductDataResponse>() {
        /**
         * The first offers load was empty, which can drive the empty-state view.
         */
        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            zeroItemsLiveDataOffers.postValue(true)
        }

        override fun onItemAtFrontLoaded(itemAtFront: ProductDataResponse) {
            super.onItemAtFrontLoaded(itemAtFront)
            zeroItemsLiveDataOffers.postValue(false)
        }
    }


    inner class SubactegoriesBoundaryCallback :
        PagedList.BoundaryCallback<ProductDataResponse>() {

        /**
         * Posts the empty-state flag before calling super; the order does not change what
         * observers receive.
         */
        override fun onZeroItemsLoaded() {
            Log.e("zeroData", "inside zero loaded items")
            zeroItemsLiveDataSubcategory.postValue(true)
            super.onZeroItemsLoaded()
        }

        override fun onItemAtFrontLoaded(itemAtFront: ProductDataResponse) {
            zeroItemsLiveDataSubcategory.postValue(false)
            super.onItemAtFrontLoaded(itemAtFront)
        }
    }

    inner class BannerBoundaryCallback :
        PagedList.BoundaryCallback<ProductDataResponse>() {

        /**
         * Sets zeroItemsLiveData for the banner or category list that getProductList built.
         */
        override fun onZeroItemsLoaded() {
            zeroItemsLiveData.postValue(true)
            super.onZeroItemsLoaded()
        }

        override fun onItemAtFrontLoaded(itemAtFront: ProductDataResponse) {
            zeroItemsLiveData.postValue(false)
            super.onItemAtFrontLoaded(itemAtFront)
        }
    }

}
