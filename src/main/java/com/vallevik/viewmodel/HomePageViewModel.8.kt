package com.vallevik.viewmodel

import android.content.SharedPreferences
import android.os.CountDownTimer
import android.util.Log
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vallevik.datasource.ProductsDataSourceFactory
import com.vallevik.repository.ICartDbRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.repository.ILoginSignupRepository
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.request.SubCategoryRequest
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.retrofit.request.TokenOtpResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.Category
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.RecommendedShopsCheckServiceableDistanceRange
import com.vallevik.retrofit.response.Total
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.VendorDataResponse
import com.vallevik.utilities.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * The lateinit fields (repository, repositoryLogin, dbRepository, scope, prefs, TAG) must be
 * assigned before any method here runs. Otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
class HomePageViewModel : ViewModel() {
    var sumTotal: String? = null
    var tipHeading: String? = null
    private lateinit var repository: IHomePageRepository
    private lateinit var repositoryLogin: ILoginSignupRepository
    private lateinit var dbRepository: ICartDbRepository
    private lateinit var TAG: String
    private lateinit var scope: CoroutineScope
    private var textForLatLong: MutableLiveData<String>? = null
    var timer: CountDownTimer? = null
    private lateinit var prefs: SharedPreferences
    var updateCartLiveData: MutableLiveData<UpdateCartResponse>? = null
    var submitFeedbackResponseLiveData: MutableLiveData<BaseResponse<Any>>? = null
    var subcategoriesMediatorLIveData = MediatorLiveData<PagedList<ProductDataResponse>>()
    val subcategoriesList = MutableLiveData<ArrayList<Category>>()
    lateinit var progressBarMediator: MutableLiveData<Int>
    var subcategoriesMediatorLIveDataSearch = MediatorLiveData<PagedList<ProductDataResponse>>()
    private lateinit var subCategoriesProducts: LiveData<PagedList<ProductDataResponse>>
    var subCategoriesProductsSearch: LiveData<PagedList<ProductDataResponse>>? = null
    private var shoppingCartsubTotal: String? = null
    val totalOrderWeight = MutableLiveData<Double>()

    var totalProductMRP = 0.0
    var totalProductPrice = 0.0


    /**
     * This drives the empty state of the product list. It posts true when the first load returns
     * no items and false once an item reaches the front.
     */
    inner class SubactegoriesBoundaryCallback : PagedList.BoundaryCallback<ProductDataResponse>() {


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


    fun getStoreInfo(authToken : String , vendorId: String) {
        Log.d("HomePageViewModel", "getStoreInfo")
        val map = HashMap<String,Int>()
        // toInt() throws NumberFormatException for a non-numeric vendorId. That happens on the
        // caller's thread, before any coroutine starts.
        map.put("vendor_id",vendorId.toInt())
        scope.launch {
                progressBarLIveData.postValue(true)
                val storeInfo = repository.getStoreInfo(map)
                val response = VendorDataResponse(storeInfo).parseResponse()
                setStoreLiveData.postValue(response)
                progressBarLIveData.postValue(false)
        }
    }


    fun getStoreServiceDistanceRange(lat : Double , long : Double , area: String , postcode : String)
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
                    // Coordinates count only when both are strictly positive. Zero or negative
                    // values send 0.0, 0.0 with the area and postcode, and a coordinate request
                    // sends empty area and postcode.
                    storeServiceRangeApi = repository.getStoreServiceabilityRange(vendorID!!,0.0,0.0,area , postcode)
                }
                checkStoreServiceability.postValue(storeServiceRangeApi)
            } catch (t: Throwable) {
                Log.e(TAG, "Store Serviceability: " + t.message)
            }

        }
    }


    fun getSubCategoriesForParentId(request : SubCategoryRequest ,parent_id : String): MutableLiveData<ArrayList<Category>>{
        // The current list is emptied in place right away. If the call fails or reports no
        // success, it stays empty until a later call posts a new one.
        subcategoriesList.value?.clear()
        scope.launch {
            try {
                val resp = repository.getSubCategoriesForParentId(request, parent_id)
                if(resp != null)
                try {
                    val respArray: ArrayList<Category> = ArrayList<Category>()
                    val jsonObject = JSONObject(resp.string())
                    // A missing "success" key counts as false, and nothing is posted.
                    if (jsonObject.optBoolean("success", false)) {
                        val jsonArray: JSONArray = jsonObject.getJSONArray("categories")

                        for (i in 0 until jsonArray.length()) {
                            val jsonObject1: JSONObject = jsonArray.getJSONObject(i)
                            // Subcategories parsed here never carry children of their own, so this
                            // list is always empty.
                            val subCategories = ArrayList<Category>()
                            var category_id = ""
                            var pid = ""
                            var name = ""
                            var image = ""
                            var href = ""
                            var status = ""
                            var app_image = ""
                            // Each key is required. One missing key throws JSONException, and the
                            // catch below discards the whole list.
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
        // Every call returns the same shared LiveData instance, not a fresh one.
        return subcategoriesList
    }


    val totalSavedAmountCartData = MutableLiveData<String>()
    fun getSubCategoriesProductList(vendor_id: String,category_id: Int,limit: Int,category : String,filter: String?) {
        try {
            val productsDataSourceFactory = ProductsDataSourceFactory(repository,vendor_id,scope,category,filter)
            progressBarMediator = Transformations.map(productsDataSourceFactory.progressBarStatus) { it } as  MutableLiveData<Int>
            Log.e("mediator",progressBarMediator.value.toString())
            // This throw is caught below and only logged, so no paged list is built.
            val pagedListConfig = pagedListConfig() ?: throw IllegalArgumentException("PagedList.Config must be provided")
            val mBoundaryCallback: PagedList.BoundaryCallback<ProductDataResponse> = SubactegoriesBoundaryCallback()
            // Pages load on the IO executor, and callbacks and list updates are delivered on the
            // main thread.
            val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()
            val notifyExecutor = ArchTaskExecutor.getMainThreadExecutor()
            subCategoriesProducts = LivePagedListBuilder(
                    productsDataSourceFactory,
                    pagedListConfig
            )
                    .setFetchExecutor(fetchExecutor)
                    .setNotifyExecutor(notifyExecutor)
                    .setBoundaryCallback(mBoundaryCallback)
                    .build()
            // Observers hold this mediator, and each paged list from the builder is re-posted into
            // it.
            subcategoriesMediatorLIveData.addSource(subCategoriesProducts) { productDataResponsePagedList ->
                subcategoriesMediatorLIveData.postValue(productDataResponsePagedList)
            }
        }catch (e : Throwable)
        {
            Log.e(TAG + "sub", "Error " + e.message)
        }
    }



    /**
     * Returns the value of the last "sub_total" entry and also caches it, or "" if there is none.
     * For example, entries sub_total=120 and total=150 return "120".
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
     * Each call returns a new LiveData. It posts loading, then either success or an error carrying
     * the server's message or the exception's message.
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
                // The breadcrumb is logged before the exception is recorded, so both appear in the
                // same Crashlytics report.
                FirebaseCrashlytics.getInstance().log("Higgs-Boson detected! Bailing out");
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
        return data
    }

    fun getTotalCartCount(): Int {
        return dbRepository.getTotalCartCount()
    }
}
