package com.vallevik.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.vallevik.datasource.BannerDataSourceFactory
import com.vallevik.datasource.HomeDataSourceFactory
import com.vallevik.datasource.OffersDataSourceFactory
import com.vallevik.repository.ICartDbRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.request.SearchLogRequest
import com.vallevik.retrofit.response.ProductCart
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.ShoppingCartRequest
import com.vallevik.retrofit.response.ShoppingCartResponse
import com.vallevik.room.AddToCartTable
import com.vallevik.utilities.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import org.json.JSONException

class HomePageViewModel(
    private val repository: IHomePageRepository,
    private val dbRepository: ICartDbRepository
) : ViewModel() {

    private val TAG = HomePageViewModel::class.java.simpleName
    /**
     * Work launched here runs on the IO pool, which is why results leave through postValue and not
     * setValue.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    val cartCountLiveData = MutableLiveData<Int>()

    //Home Data
    lateinit var homeData: HomeDataSourceFactory
    lateinit var mediatorLiveDataHome: MediatorLiveData<PagedList<Any>>
    var homeDataPaged: LiveData<PagedList<Any>>? = null
    lateinit var homePageLoadStatus: MutableLiveData<Int>

    //Banners
    lateinit var productData: LiveData<PagedList<ProductDataResponse>>
    private var progressLIveDataPaging: MutableLiveData<Int> = MutableLiveData()

    //Offers
    private var offeredProducts: LiveData<PagedList<ProductDataResponse>>? = null
    val mediatorLiveDataOffers = MediatorLiveData<PagedList<ProductDataResponse>>()
    lateinit var productOffers: OffersDataSourceFactory
    private var progressBarPagingStatus: MutableLiveData<Int>? = null


    val progressBarLiveData = MutableLiveData<Boolean>()
    val totalOrderWeight = MutableLiveData<Double>()

    fun addSearchLog(list: Collection<ProductDataResponse>?, searchTerm: String, vendorId: String, customerID: String?) {
        scope.launch {
            val productIds = ArrayList<String>()
            // A null list still sends a log, with an empty product_ids list; an item with a null
            // id throws inside the coroutine.
            if (list != null) {
                for (item in list!!) {
                    productIds.add(item.id!!)
                }
            }
            val searchLogRequest = SearchLogRequest(
                vendor_code = vendorId,
                product_ids = productIds,
                search_term = searchTerm,
                screen_name = "Search Results",
                search_logs_id = customerID
            )
            addSearchLog(searchLogRequest)
        }

    }

    /**
     * Loading is typed Nothing, so with the covariant `out T` the one object fits any
     * ResponseState<T>.
     */
    sealed class ResponseState<out T> {
        object Loading: ResponseState<Nothing>()
        data class Success<T>(val item: T): ResponseState<T>()
    }

    fun getHomeData(param: String) {
        try {
            // Each call builds a fresh mediator and factory and replaces the fields, so observers
            // must re-attach after calling; the lateinit fields stay unset until this has run
            // once.
            mediatorLiveDataHome = MediatorLiveData()
            homeData = HomeDataSourceFactory(repository, param, scope)
            homeDataPaged = LivePagedListBuilder(homeData, pagedListConfigHome()).build()
            mediatorLiveDataHome.addSource(homeDataPaged!!) {
                mediatorLiveDataHome.postValue(it)
            }
            // Transformations.map returns a MediatorLiveData, a subclass of MutableLiveData, so
            // this cast succeeds; the identity map only re-exposes networkState.
            homePageLoadStatus =
                Transformations.map(homeData.networkState) { it } as MutableLiveData<Int>
        } catch (ex: SocketTimeoutException) {
            Log.e("socket timeout", ex.toString())
        } catch (ex: Throwable) {
            Log.e(TAG, "Error $ex")
        }
    }

    fun getProductList(vendor_id: String, path: String, stockStatus: Boolean, banner_slider_id: String) {
        // Loading and first-page statuses are posted only when a slider id is given; an empty id
        // leaves the status untouched.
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
                Transformations.map(sourceFactory.progressStatus!!) { it } as MutableLiveData<Int>

            if(banner_slider_id.length > 0)
            progressLIveDataPaging.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
    }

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

            // The mediator is a single val, so each call adds one more source; sources from
            // earlier calls stay attached and can still post into it.
            mediatorLiveDataOffers.addSource(offeredProducts!!) {
                mediatorLiveDataOffers.postValue(it)
            }

            progressBarPagingStatus =
                Transformations.map(
                    productOffers.progressStatus
                ) { it } as MutableLiveData<Int>

        } catch (ex: Throwable) {
            Log.e(TAG, "Error $ex")
        }

    }

    fun getShoppingCart(request: ShoppingCartRequest) {
        progressBarLiveData.postValue(true)

        scope.launch {
            try {
                var shoppingCartResponse: ShoppingCartResponse? = null
                shoppingCartResponse =
                    repository.getShoppingCartData(request) as ShoppingCartResponse?
                if (shoppingCartResponse != null) {
                    // A null response or success == false leaves every cart LiveData at its
                    // previous value; a null data throws and lands in the catch below.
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
            // Runs after the try/catch as well, so the spinner is hidden even when the request or
            // parsing throws.
            progressBarLiveData.postValue(false)

        }
    }

    fun syncLocalCartDB(products: ArrayList<ProductCart>, vendor_id: String) {
        // The local cart is wholly replaced by the server list; the delete runs first, so a
        // product with a null option or product_id throws mid-loop and leaves the table cleared.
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
                    child_product_id = productId!!,
                    quantity = quantity,
                    product_option_id = productOptionId,
                    product_option_value_id = childProductOptionId,
                    vendor_code = vendor_id,
                    isActive = 0
                )
            )
        }
        dbRepository.insert(list)
    }

    /*************************************         Boundary Callbacks     ***************************************/
    inner class OffersBoundaryCallback : PagedList.BoundaryCallback<ProductDataResponse>() {
        /**
         * Inner, so it can reach the view model's LiveData; true marks an empty first load, and
         * the first item at the front flips it back to false.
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

    inner class SubactegoriesBoundaryCallback :
        PagedList.BoundaryCallback<ProductDataResponse>() {

        /**
         * Here the flag is posted before the superclass call, the reverse of the offers callback;
         * the superclass hooks are empty, so either order behaves the same.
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

        override fun onZeroItemsLoaded() {
            zeroItemsLiveData.postValue(true)
            super.onZeroItemsLoaded()
        }

        override fun onItemAtFrontLoaded(itemAtFront: ProductDataResponse) {
            zeroItemsLiveData.postValue(false)
            super.onItemAtFrontLoaded(itemAtFront)
        }
    }

    inner class SearchCategoryBoundaryCallback :
        PagedList.BoundaryCallback<ProductDataResponse>() {
        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            Log.e("zeroItems", "true")
            zeroItemsLiveDataSearch.postValue(true)
        }

        override fun onItemAtFrontLoaded(itemAtFront: ProductDataResponse) {
            super.onItemAtFrontLoaded(itemAtFront)
            Log.e("zeroItems", "false")
            zeroItemsLiveDataSearch.postValue(false)
        }
    }
}
