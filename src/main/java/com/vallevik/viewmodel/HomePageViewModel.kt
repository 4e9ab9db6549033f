package com.vallevik.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.vallevik.datasource.HomeDataSourceFactory
import com.vallevik.datasource.OffersDataSourceFactory
import com.vallevik.datasource.SearchCategoryDataSourceFactory
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.ICartDbRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.repository.ILoginSignupRepository
import com.vallevik.retrofit.request.SearchLogRequest
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.retrofit.response.CartCountResponse
import com.vallevik.retrofit.response.Category
import com.vallevik.retrofit.response.Coupon
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.LoginResponse
import com.vallevik.retrofit.response.OutOfStock
import com.vallevik.retrofit.response.ProductCarousel
import com.vallevik.retrofit.response.ProductCart
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.ProductDetailResponse
import com.vallevik.retrofit.response.RatingQuestionnaireResponse
import com.vallevik.retrofit.response.RecommendedShopsCheckServiceableDistanceRange
import com.vallevik.retrofit.response.SearchAutoSuggestResponse
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.retrofit.response.SlugData
import com.vallevik.retrofit.response.SyncCartBeforeCheckoutResponse
import com.vallevik.retrofit.response.Total
import com.vallevik.retrofit.response.TransactionResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.VendorByVendorName
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.model.MkCashApplyModel
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Event
import com.vallevik.utilities.SharedPreferencesHelper

import f.n.a.d_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import l.l0

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.HashMap

/**
 * Holds LiveData state for the home, category, offers, search, cart, login and wallet screens.
 * Work launched on scope runs on Dispatchers.Default, off the main thread, so LiveData updates
 * made from it must use postValue rather than setValue.
 */
class HomePageViewModel(
    private val application: Context,
    private val repository: IHomePageRepository,
    private val repositoryLogin: ILoginSignupRepository,
    private val dbRepository: ICartDbRepository
) :
    ViewModel() {

    private val TAG = "HomePageViewmodel"
    private val parentJob = Job()
    /**
     * Every coroutine launched here is a child of parentJob, so cancelling parentJob cancels them
     * all. Dispatchers.Default runs them on a background pool, not the main thread.
     */
    private val scope = CoroutineScope(getCoroutineContext())
    /**
     * Property initialisers run in declaration order, so prefs is already set when init reads the
     * vendor id below.
     */
    private var prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()

    //Home Data Source
    private val area = MediatorLiveData<String>()
    private var textForLatLong =
        MutableLiveData<String>()                         //  keeps location text
    val setStoreLiveData = MutableLiveData<Any>()               //  keeps server set stores list
    val progressDialogStatusOrders = MutableLiveData<Boolean>()         //  show hide progressbar
    lateinit var productOffers: OffersDataSourceFactory       //  paging library factory
    val progressDialogStatus = MutableLiveData<Boolean>()         //  show hide progressbar
    val progressBarLIveData = MutableLiveData<Boolean>()                      //  show hide progressbar
    private var offeredProducts: LiveData<PagedList<ProductDataResponse>>? = null      //  paged list of home products
    private var comboOfferProducts: LiveData<PagedList<ProductDataResponse>>? =
        null
    private val pincode = MutableLiveData<String>()
    var city = ""
    private var vendorLiveData = MutableLiveData<VendorByVendorName>()
    val emptyCartResponse = MutableLiveData<l0>()
    val cartProductsDB = MutableLiveData<List<AddToCartTable>>()  //  cart products in local db (room)
    lateinit var homePageLoadStatus: MutableLiveData<Int>       //  for handling retry functionality
    private val cartCountLiveData = MutableLiveData<Int>()        //  keeps main count cart products
    val fetchLocationTextProgress = MutableLiveData<Boolean>()    //  show hide location text progress
    val deliveryLocationLiveData = MutableLiveData<LatLngAndArea>()//  keeps delivery location latlong, pincode, area
    val cartCountResponse = MutableLiveData<CartCountResponse>()  //  keeps latest updates in cart (count from server)
    private val logoutLiveData = MutableLiveData<l0>()            //  logout success response
    private val isCartSynced = MutableLiveData<Boolean>()         //  server cart and device cart synced status
    private var chosenAddress: AddressListResponse.Address? =
        null      //  inititally last used address and after that chosen now
    private var checkStoreServiceability =
        MutableLiveData<RecommendedShopsCheckServiceableDistanceRange>()         //  keeps serviceable distance between store and customer address
    private var basicSettingLiveData =
        MutableLiveData<Boolean>()                        //  check whether basic setting api is executed or not
    private var vendorDistance: String? = null
    private var customerDistance: String? = null
    private var slugLiveData = MutableLiveData<SlugData>()        //  keeps result after passihg link or slug
    private var listener_toolbar: ValleVikListener.setToolbarListener? =
        null   //  listener to set toolbar color
    private var navigator: d_2? = null
    private var timer: CountDownTimer? = null

    private var updateCartLiveData =
        MutableLiveData<UpdateCartResponse>()      //  cart updated response
    private var addToCartResponseLiveData =
        MutableLiveData<Event<AddToCartResponse>>()   // remove & undo add to cart response
    private var lastOrderRatingStatusLiveData =
        MutableLiveData<BaseResponse<ShowRatingForOrder>>()
    private var questionairreResponseLiveData = MutableLiveData<RatingQuestionnaireResponse>()
    private var submitFeedbackResponseLiveData = MutableLiveData<BaseResponse<Any>>()
    private var notNowFeedbackLiveData = MutableLiveData<BaseResponse<Any>>()

    //Paging Library
    val zeroItemsLiveData = MutableLiveData<Boolean>()

    private var homeDataPaged: LiveData<PagedList<Any>>? = null
    lateinit var homeData: HomeDataSourceFactory

    lateinit var productData: LiveData<PagedList<ProductDataResponse>>
    lateinit var mediatorLiveDataHome: MediatorLiveData<PagedList<Any>>

    //============================================CATEGORIES===========================================

    private var progressLIveDataPaging = MutableLiveData<Int>()
    val category_id = MutableLiveData<Int>()


    //Categories
    private var showErrorView = MutableLiveData<String>()
    private val categoryMutableLiveData = MutableLiveData<ArrayList<Category>>()
    private val progressBarLiveDataCategory = MutableLiveData<Boolean>()

    //============================================OFFERS===============================================
    private val mediatorLiveDataOffers = MediatorLiveData<PagedList<ProductDataResponse>>()
    private var progressBarPagingStatus = MutableLiveData<Int>()
    private val zeroItemsLiveDataOffers = MutableLiveData<Boolean>()

    private var subCategoriesProducts: LiveData<PagedList<ProductDataResponse>>? = null
    //============================================PRODUCT DETAILS BOTTOM SHEET=========================
    private val productDetailLiveData = MutableLiveData<ProductDetailResponse>()
    private val progressBarLiveDataProductDetail = MutableLiveData<Boolean>()

    //============================================SEARCH PRODUCTS======================================
    var liveDataSavedCartList = MutableLiveData<List<AddToCartTable>>()
    var cartDataForProduct = MutableLiveData<List<AddToCartTable>>()

    //============================================SUBCATEGORIES========================================
    var subcategoriesMediatorLIveData = MediatorLiveData<PagedList<ProductDataResponse>>()
    val subcategoriesList = MutableLiveData<ArrayList<Category>>()
    var progressBarMediator = MutableLiveData<Int>()
    val zeroItemsLiveDataSubcategory = MutableLiveData<Boolean>()

    //=============================================SEARCH==============================================
    var subcategoriesMediatorLIveDataSearch = MediatorLiveData<PagedList<ProductDataResponse>>()
    private val autoSuggestLiveData = MutableLiveData<SearchAutoSuggestResponse?>()
    private val progressLIveDataSearch = MutableLiveData<Boolean>()
    val searchProgressLiveData = MutableLiveData<Boolean>()
    val zeroItemsLiveDataSearch = MutableLiveData<Boolean>()
    var progressBarLiveDataSearch = MutableLiveData<Int>()
    private var subCategoryProductsDataSourceFactory: SearchCategoryDataSourceFactory
    private var subCategoriesProductsSearch: LiveData<PagedList<ProductDataResponse>>

    //==============================================CART================================================
    private var couponList = ArrayList<Coupon>()
    private var discount = 0.00
    private var shoppingCartsubTotal = ""
    private var cartSummaryList: ArrayList<Total>? = null
    val cartSummary = MutableLiveData<ArrayList<Total>>()
    val productList = MutableLiveData<ArrayList<ProductCart>>()

    //    structure for coupons
    val couponLiveData = MutableLiveData<ArrayList<Coupon>>()
    val appliedCouponArrayForCheckout = MutableLiveData<AppliedCoupon>()
    val progressBarLiveData = MutableLiveData<Boolean>()
    val couponAppliedLiveData = MutableLiveData<BaseTempResponse>()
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
    private val mediatorLiveDataComboOffers =
        MediatorLiveData<PagedList<ProductDataResponse>>()
    private var progressBarPagingStatusComboOffer = MutableLiveData<Int>()
    private val zeroItemsLiveDataComboOffers = MutableLiveData<Boolean>()


    //    login

    var loginLiveData = MutableLiveData<LoginResponse>()
    var loggedInLiveData = MutableLiveData<Boolean>()
    val loginProgressLiveData = MutableLiveData<Boolean>()

    //==============================================WALLET================================================
    val carouselPagingMap = HashMap<Int, List<Any>>()
    val walletAmountLiveData = MutableLiveData<TransactionResponse>()

    /**
     * The order of these steps matters. The factory must exist before LivePagedListBuilder uses
     * it, and the paged LiveData must exist before it is added as a mediator source.
     * zeroItemsLiveDataSearch is declared above this block, so it is initialised before the
     * boundary callback can post to it.
     */
    init {
        // The vendor id is read once, when the ViewModel is built. A missing key gives an empty
        // string. Later changes to the stored vendor do not reach this factory.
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

        subCategoriesProductsSearch =
            LivePagedListBuilder(
                subCategoryProductsDataSourceFactory,
                pagedListConfig()
            )
                .setBoundaryCallback(SearchCategoryBoundaryCallback())
                .build()
        // This replaces the instance assigned at the declaration. The cast holds because
        // Transformations.map returns a MediatorLiveData, which extends MutableLiveData. Its
        // values come only from the factory's progressBarStatus.
        progressBarLiveDataSearch = Transformations.map(
            subCategoryProductsDataSourceFactory.progressBarStatus
        ) {
            it
        } as MutableLiveData<Int>
        // The source is observed only while this mediator has an active observer. postValue
        // coalesces several posts made before the main thread runs, so only the latest list is
        // delivered.
        subcategoriesMediatorLIveDataSearch.addSource(subCategoriesProductsSearch) {
            Log.e("onChangedSearch", "" + it.size)
            subcategoriesMediatorLIveDataSearch.postValue(it)
        }
    }

    /**
     * Drives the empty-result state of the search list. onZeroItemsLoaded fires when the initial
     * load returns nothing. onItemAtFrontLoaded fires once the first item is available, which
     * clears the flag.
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
     * Carousels load 5 items per page. The next page is requested when the user is within 2 items
     * of the loaded end. Placeholders keep the full item count in the list while pages are still
     * loading.
     */
    private val carouselPagedConfig = PagedList.Config.Builder()
        .setPageSize(5)
        .setPrefetchDistance(2)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(5)
        .build()

    /**
     * Parses categories recursively through each object's "categories" array, so nesting depth
     * follows the JSON. getString throws when a key is missing. The try wraps the whole loop, so
     * the first bad entry stops parsing and only the categories before it are returned. A nested
     * call catches its own exception, so its parent is still added, with a partial child list.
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
                // optJSONArray returns null when the key is absent or is not an array. In that
                // case the category keeps an empty child list.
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
     * parentJob is combined with the dispatcher so the job is shared by every launch on scope.
     */
    private fun getCoroutineContext(): CoroutineContext {
        return parentJob + Dispatchers.Default
    }

    /**
     * Used for product lists. Pages hold 16 items, and loading starts when the user is 5 items
     * from the end. The initial hint is set to 16 so the first load is one page rather than the
     * default three (48 items).
     */
    private fun pagedListConfig() = PagedList.Config.Builder()
        .setPageSize(16)
        .setPrefetchDistance(5)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(16)
        .build()

    /**
     * Home sections are heavy rows, so pages hold only 3. A prefetch distance of 3 asks for the
     * next page as soon as the current page is on screen.
     */
    private fun pagedListConfigHome() = PagedList.Config.Builder()
        .setPageSize(3)
        .setPrefetchDistance(3)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(3)
        .build()

    /**
     * Fire-and-forget: any failure is only logged and nothing is reported back to the UI.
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

}
