package com.vallevik.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.vallevik.datasource.BasketDataSourceFactory
import com.vallevik.repository.ICartDbRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.RelatedProductResponse
import com.vallevik.retrofit.response.ReviewResponse
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.SlugData
import com.vallevik.room.AddToCartTable
import com.vallevik.room.searchhistory.SearchHistoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class HomePageViewModel(private val repository: IHomePageRepository) : ViewModel() {

    private val TAG: String

    private val scope: CoroutineScope

    val setStoreLiveData = MutableLiveData<Any>()

    fun getRelatedProducts(
        vendorId: String,
        productId: String
    ): MutableLiveData<RelatedProductResponse?>{

        // Each call returns a new LiveData. Any error posts null, so observers must treat null as
        // a failed load.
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

    fun getReviewData(vendorId: String): MutableLiveData<ReviewResponse?> {

        // Each call returns a new LiveData, and any error posts null.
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

    private lateinit var liveDataSavedCartList: MutableLiveData<List<AddToCartTable>>

    private val cartProductsDB = MutableLiveData<List<AddToCartTable>>()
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


    val searchProgressLiveData = MutableLiveData<Boolean>()

    fun getSearchHistory() :MediatorLiveData<ResponseState<List<SearchHistoryEntity>>> {

        val mediatorLiveData : MediatorLiveData<ResponseState<List<SearchHistoryEntity>>> = MediatorLiveData()

        viewModelScope.launch {

            // postValue keeps only the latest pending value, so an observer may see Success
            // without ever seeing Loading.
            mediatorLiveData.postValue(ResponseState.Loading)

            val result = repository.getSearchHistoryKeywords()
            mediatorLiveData.postValue(ResponseState.Success(result))

        }

        return mediatorLiveData
    }

    private val dbRepository: ICartDbRepository


    val cartCountLiveData = MutableLiveData<Int>()

    fun getShoppingCart(request: ShoppingCartRequestGuest) {

        // The progress flag is cleared again after the try block, so it ends false whether the
        // request fails, is rejected or succeeds.
        progressBarLiveData.postValue(true)

        scope.launch {

            try {

                val response = repository.getShoppingCartData(request)
                if (response != null && response.success) {
                    cartCountLiveData.postValue(response.data.totalProducts)
                    totalSavedAmountCartData.postValue(response.data.totalSaved)

                    pickupFromStoreAmount.postValue(response.data.pickupFromStoreTotal)

                    Log.e("pickupTotal","pickupTotal"+response.data.pickupFromStoreTotal)
                    // This inner catch handles only JSONException; any other error skips the
                    // remaining posts and goes to the outer handler.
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
                     // These are plain fields rather than LiveData; they keep their previous
                     // values until a successful response arrives.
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
    var slugLiveData = MutableLiveData<SlugData>()
        private set
    var showErrorView = MutableLiveData<String>()
        private set

    fun getSlugDetail(slugName: String, vendorId: String) {

        // The slug is looked up without its leading slash.
        var slashRemovedSlugName = slugName
        // An empty slugName throws here, before the coroutine starts, so it is not caught by the
        // handler below. Only one leading slash is removed: "//a" becomes "/a".
        if (slugName[0] == '/') {
            slashRemovedSlugName = slashRemovedSlugName.substring(1)
        }

        scope.launch {

            try {

                val response = repository.getSlugDetail(slashRemovedSlugName, vendorId)
                if (response != null) {
                    val jsonObject = JSONObject(response.string())

                    // optBoolean yields false when "success" is missing or not a boolean, so such
                    // a response posts nothing.
                    val mSuccess = jsonObject.optBoolean("success")
                    val mError = jsonObject.optString("message")
                    val mErrorCode = jsonObject.optString("code")

                    when {
                        mSuccess -> {
                            val mData = jsonObject.opt("data")
                            // Only a JSON object under "data" produces a SlugData; any other shape
                            // leaves slugLiveData unchanged.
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


    val progressBarLiveData = MutableLiveData<Boolean>()

    val cartProductsListDB = MutableLiveData<List<AddToCartTable>>()

    val totalOrderWeight = MutableLiveData<Double>()

    fun getSavedAddToCartDataShoppingCart(vendor_id: String) {


        cartProductsListDB.postValue(
            dbRepository.getAllCartAdditions(vendor_id)

        )
        progressBarLiveData.postValue(false)
    }


    private val carouselPagedConfig: PagedList.Config

    // Returns the mapped progress state, the paged items and the data source factory, in that order.
    fun getSmartBasketListing(
        verticalPosition: Int,
        vendor_id: String
    ): ArrayList<Any> {

        // Callers read this list by index: the mapped progress state at 0, the paged items at 1
        // and the factory at 2.
        val listData = ArrayList<Any>()
        // A new factory is built on every call, so each listing pages from the start with its own
        // progress state.
        val carouselDataSourceFactory =
            BasketDataSourceFactory(repository, verticalPosition, vendor_id, scope)

        val carouselItems: LiveData<PagedList<Any?>> =
            LivePagedListBuilder(carouselDataSourceFactory, carouselPagedConfig)
                .build()

        // This mapping returns each state unchanged.
        val basketNetworkState = { state: Any? -> state }

        listData.add(
            Transformations.map(carouselDataSourceFactory.progressStatus, basketNetworkState)
        )
        listData.add(carouselItems)
        listData.add(carouselDataSourceFactory)

        return listData
    }


    var shoppingCartsubTotal: String? = null
        private set

}
