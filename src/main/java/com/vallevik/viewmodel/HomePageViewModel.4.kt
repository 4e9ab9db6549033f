package com.vallevik.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.vallevik.datasource.ComboOffersProductDataSourceFactory
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.request.CategoryRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.retrofit.response.Category
import com.vallevik.retrofit.response.ChatOrdersResponse
import com.vallevik.retrofit.response.Coupon
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.RecommendedShopsCheckServiceableDistanceRange
import com.vallevik.utilities.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class HomePageViewModel constructor(private val repository: IHomePageRepository,
                                    private val scope: CoroutineScope ) : ViewModel() {
    private val TAG = ""
    private var city: String? = null
    private var currentTotalOrderWeight = 0.0
    private val deliveryLocationLiveData = MutableLiveData<LatLngAndArea>()
    private var chosenAddress: AddressListResponse.Address? = null
    private var checkStoreServiceability: MutableLiveData<RecommendedShopsCheckServiceableDistanceRange>? = null
    private var progressLIveDataPaging = MutableLiveData<Int>()
    private val category_id = MutableLiveData<Int>()
    private val categoryMutableLiveData = MutableLiveData<ArrayList<Category>>()
    private val couponLiveData = MutableLiveData<ArrayList<Coupon>>()
    private val couponAppliedLiveData = MutableLiveData<BaseTempResponse>()
    private val couponRemovedLiveData = MutableLiveData<BaseTempResponse>()
    private var couponApplied: AppliedCoupon? = null
    private var couponList: ArrayList<Coupon>? = null
    private var customerDistance: String? = null
    private lateinit var comboOfferProducts: LiveData<PagedList<ProductDataResponse>>
    lateinit var productData: LiveData<PagedList<ProductDataResponse>>
    private val mediatorLiveDataComboOffers = MediatorLiveData<PagedList<ProductDataResponse>>()
    private var progressBarPagingStatusComboOffer = MutableLiveData<Int>()

    /**
     * Drives zeroItemsLiveDataComboOffers. It is true when the first load returns nothing and
     * false once an item is loaded at the front.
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
     * Returns the shared LiveData at once, and it is filled asynchronously. On a network or parse
     * failure nothing is posted, so the previous list stays.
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
                                // Entries named "All" in any letter case are dropped, together
                                // with their children.
                                if (!categoryName.equals("All", ignoreCase = true)) {
                                    val childCategory = ArrayList<Category?>()
                                    // Child categories are optional, and an entry without a
                                    // "categories" array gets an empty child list.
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
            // Runs after every outcome, because the catch above takes any Throwable, so the
            // category spinner is always cleared.
            progressBarLiveDataCategory.postValue(false)

        }
        return categoryMutableLiveData
    }

    fun getCategoryIdFOrBanner(vendor_id: String, slug_name: String, sliderOne: Boolean) {
        // Slashes are stripped only for the lookup, e.g. "fruits/veg" becomes "fruitsveg". The
        // sliderOne branch below still passes the unstripped slug_name.
        val slash_removed_slug_name = slug_name.replace("/", "")
        scope.launch {
            try {
                progressLIveDataPaging.postValue(Constants.NETWORK_LOADING)
                try {
                    // productData is lateinit, so reading it before assignment would throw. The
                    // check skips the clear until a list exists.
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
                                    // toInt() throws NumberFormatException on a non-numeric
                                    // slug_id, which lands in the Exception catch below. Ids of
                                    // zero or less skip the product load but are still posted to
                                    // category_id.
                                    if (categoryId.toInt() > 0) {
                                        Log.e("category_id", categoryId + "")
                                        // The two branches pass different filter forms:
                                        // "category_id=<id>" with the slug, or "category=<id>"
                                        // without it.
                                        if (sliderOne)
                                            getProductList(vendor_id, slug_name, sliderOne, "category_id=$categoryId")
                                        else
                                            getProductList(vendor_id, "category=" + categoryId.toInt(), sliderOne)
                                    }
                                    try {
                                        category_id.postValue(categoryId.toInt())
                                    } catch (exception: Exception) {
                                        Log.e("category_id", categoryId)
                                        showErrorView.postValue("No specific category found for this banner")
                                    }
                                } else {
                                    // When success is false, 0 is posted so observers of
                                    // category_id can tell that no category was found.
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

    fun getCategory_id(): MutableLiveData<Int> {
        return category_id
    }

    /**
     * Each call creates a new LiveData. On any failure null is posted, so observers must handle a
     * null response.
     */
    fun getChatOrders(customerId: String, lastOrderId: String?): MutableLiveData<ChatOrdersResponse> {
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
     * Returns null until checkStoreServiceability is assigned.
     */
    fun getCheckStoreServiceability(): MutableLiveData<RecommendedShopsCheckServiceableDistanceRange>? {
        return checkStoreServiceability
    }

    fun getChosenAddress(): AddressListResponse.Address? {
        return chosenAddress
    }

    fun getCity(): String? {
        return city
    }

    fun getComboOfferProducts(url: String, vendor_id: String) {
        Log.e("insideGetOffers", "getProductOffers")

        try{

            // A new factory is created per call, so each call starts paging from the beginning for
            // the given url and vendor.
            val comboOffersProductDataSourceFactory = ComboOffersProductDataSourceFactory(repository,vendor_id,url,scope)

            // If pagedListConfig() returns null, this throws. The catch below only logs it, so no
            // list is built and the mediator keeps its last value.
            pagedListConfig()?.let { config ->
                comboOfferProducts = LivePagedListBuilder(comboOffersProductDataSourceFactory, config)
                        .setBoundaryCallback(ComboOffersBoundaryCallback())
                        .build()

                // Each call adds another source. Sources from earlier calls stay attached, so the
                // mediator forwards a new PagedList from any of them.
                mediatorLiveDataComboOffers.addSource(comboOfferProducts
                ) { liveData ->
                    mediatorLiveDataComboOffers.postValue(liveData)

                }
            } ?: throw IllegalArgumentException("PagedList.Config must be provided")

            val mutableLiveData = comboOffersProductDataSourceFactory.progressStatus
            // The identity map yields a MediatorLiveData that follows the factory's
            // progressStatus, and the cast holds because MediatorLiveData extends MutableLiveData.
            // The field is replaced on every call, so observers attached before the call keep the
            // previous instance.
            progressBarPagingStatusComboOffer = Transformations.map(mutableLiveData) { status -> status } as MutableLiveData<Int>

        }catch (e:Throwable){
            Log.e(TAG, "Error ${e.message}")
        }

    }

    fun getCouponApplied(): AppliedCoupon? {
        return couponApplied
    }

    fun getCouponAppliedLiveData(): MutableLiveData<BaseTempResponse> {
        return couponAppliedLiveData
    }

    fun getCouponList(): ArrayList<Coupon>? {
        return couponList
    }

    fun getCouponLiveData(): MutableLiveData<ArrayList<Coupon>> {
        return couponLiveData
    }

    fun getCouponRemovedLiveData(): MutableLiveData<BaseTempResponse> {
        return couponRemovedLiveData
    }

    fun getCurrentTotalOrderWeight(): Double {
        return currentTotalOrderWeight
    }

    fun getCustomerDistance(): String? {
        return customerDistance;
    }

    fun getDeliveryLocationLiveData(): MutableLiveData<LatLngAndArea> {
        return deliveryLocationLiveData
    }

}
