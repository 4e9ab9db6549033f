package com.vallevik.viewmodel

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.vallevik.datasource.OffersDataSourceFactory
import com.vallevik.datasource.SearchCategoryDataSourceFactory
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.response.OptionImageResponse
import com.vallevik.retrofit.response.OutOfStock
import com.vallevik.retrofit.response.PendingOrderResponse
import com.vallevik.retrofit.response.ProductCarousel
import com.vallevik.retrofit.response.ProductCart
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.ProductDetailResponse
import com.vallevik.retrofit.response.RatingQuestionnaireResponse
import com.vallevik.retrofit.response.ReferCouponResponse
import com.vallevik.retrofit.response.products
import com.vallevik.utilities.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomePageViewModel: ViewModel() {
    
    private lateinit var repository: IHomePageRepository
    private lateinit var TAG: String;
    private lateinit var scope: CoroutineScope
    private lateinit var subCategoryProductsDataSourceFactory: SearchCategoryDataSourceFactory
    private lateinit var prefs:SharedPreferences
    lateinit var productOffers: OffersDataSourceFactory
    private var pickupFromStoreCharge:String? = null

    //livedata objects


    private lateinit var outOfStockLiveData: MutableLiveData<ArrayList<OutOfStock>>
    private lateinit var relatedListLiveData: MutableLiveData<ArrayList<ProductCarousel>>
    private lateinit var productList: MutableLiveData<ArrayList<ProductCart>>
    private lateinit var productDetailLiveData: MutableLiveData<ProductDetailResponse?>
    private lateinit var pickupFromStoreAmount: MutableLiveData<String>
    private lateinit var questionairreResponseLiveData: MutableLiveData<RatingQuestionnaireResponse>

    private lateinit var subCategoriesProductsSearch: LiveData<PagedList<ProductDataResponse>>
    lateinit var productData: LiveData<PagedList<ProductDataResponse>>

    //progressbar livedata
    private lateinit var progressBarLiveData: MutableLiveData<Boolean>
    private lateinit var progressBarLiveDataProductDetail: MutableLiveData<Boolean>
    private lateinit var progressBarLiveDataCategory: MutableLiveData<Boolean>
    private lateinit var progressBarLIveData: MutableLiveData<Boolean>
    //progressbar on paging

    private lateinit var progressBarPagingStatus: MutableLiveData<Int>
    private lateinit var progressBarPagingStatusComboOffer: MutableLiveData<Int>



    private lateinit var progressDialogStatus: MutableLiveData<Boolean>

    private lateinit var progressBarMediator: MutableLiveData<Int>
    private lateinit var progressLIveDataPaging: MutableLiveData<Int>
    private lateinit var progressLIveDataSearch: MutableLiveData<Boolean>
    private lateinit var progressBarLiveDataSearch: MutableLiveData<Int>
    private lateinit var pincode: MutableLiveData<String>

    private lateinit var progressDialogStatusOrders: MutableLiveData<Boolean>


    /**
     * Each call returns a new LiveData. The result is posted from the coroutine, so it arrives
     * after this returns.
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




    fun getOutOfStockLiveData(): MutableLiveData<ArrayList<OutOfStock>> {
        return outOfStockLiveData
    }


    /**
     * Each call returns a new LiveData. It receives null if the request fails.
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



    fun getPickupFromStoreAmount(): MutableLiveData<String> {
        return pickupFromStoreAmount
    }

    fun getPickupFromStoreCharge(): String? {
        return pickupFromStoreCharge
    }

    fun getPincode(): MutableLiveData<String> {

        return pincode
    }

    fun getProductDetailLiveData(): MutableLiveData<ProductDetailResponse?> {
        return productDetailLiveData
    }

    /**
     * Clears any earlier detail at once so observers don't show the previous product while this
     * one loads. This uses the value setter, so it must be called on the main thread.
     */
    fun getProductDetails( vendor_id:String, product_id: String) : MutableLiveData<ProductDetailResponse?> {

        productDetailLiveData.value = null
        scope.launch {


            progressBarLiveDataProductDetail.postValue(true)
            try {
                val details = repository.getProductDetail(vendor_id,product_id)
                // Only the first product's first option is reordered. For example, option prices
                // 10, 30, 20 become 30, 20, 10. A single value is left as is.
                if (!details?.data?.products.isNullOrEmpty()) {
                    if(details?.data?.products?.get(0)?.optionArray!!.isNotEmpty()) {
                        val firstOptions =
                            (details!!.data as products).products[0].optionArray
                        // values of the first option are shown in descending order
                        if (firstOptions[0].optionValue.size > 1) {
                            val sortedList =
                                firstOptions[0].optionValue.sortedWith(compareByDescending { it.price })
                            firstOptions[0].optionValue = ArrayList(sortedList)
                        }


                    }
                }

                productDetailLiveData.postValue(details)

            } catch (e: Throwable) {

                Log.e(TAG, "Error ${e.message}")
            }

            progressBarLiveDataProductDetail.postValue(false)

        }

        return productDetailLiveData

    }

    fun getProductList(): MutableLiveData<ArrayList<ProductCart>>?{
     return productList
    }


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

           // Parameters must be updated before invalidating, or the reload would page with the old
           // query.
           subCategoryProductsDataSourceFactory.updateQueryParameters(
               prefs.getString(Constants.VENDOR_ID, "") ?: "",
               cat_id,
               filter_name,
               manufacturer
           )
            // Invalidating makes the paged list build a new data source with the updated
            // parameters. If no list has loaded yet, this does nothing.
            subCategoriesProductsSearch.value?.getDataSource()?.invalidate()


        } catch (e: Throwable) {
            Log.e(TAG+"search", "Error ${e.message}")
        }
    }

    fun getProgressBarLIveData(): MutableLiveData<Boolean> {
        return progressBarLIveData
    }

    fun getProgressBarLIveDataSearch(): MutableLiveData<Int> {
        return progressBarLiveDataSearch
    }

    fun getProgressBarLiveData(): MutableLiveData<Boolean> {
        return progressBarLiveData
    }

    fun getProgressBarLiveDataCategory(): MutableLiveData<Boolean> {
        return progressBarLiveDataCategory
    }

    fun getProgressBarLiveDataProductDetail(): MutableLiveData<Boolean> {
        return progressBarLiveDataProductDetail
    }



    /**
     * Returns the same object as getProgressBarLIveDataSearch.
     */
    fun getProgressBarLiveDataSearch(): MutableLiveData<Int> {
        return progressBarLiveDataSearch
    }


    fun getProgressBarMediator(): MutableLiveData<Int> {
        return progressBarMediator
    }

    /**
     * Backed by progressLIveDataPaging, not by progressBarPagingStatus.
     */
    fun getProgressBarLoader(): MutableLiveData<Int> {
        return progressLIveDataPaging
    }
    fun getProgressBarPagingStatus(): MutableLiveData<Int>{
        return progressBarPagingStatus
    }

    fun getProgressBarPagingStatusComboOffer(): MutableLiveData<Int> {
        return progressBarPagingStatusComboOffer
    }

    fun getProgressDialogStatus(): MutableLiveData<Boolean> {
        return progressDialogStatus
    }

    fun getProgressDialogStatusOrders(): MutableLiveData<Boolean> {
        return progressDialogStatusOrders
    }

    fun getProgressLIveDataSearch(): MutableLiveData<Boolean> {
        return progressLIveDataSearch
    }



    /**
     * Returns the same object as getProductDetailLiveData.
     */
    fun getProductLiveData(): MutableLiveData<ProductDetailResponse?> {
        return productDetailLiveData
    }
   /**
    * The result goes to the shared questionnaire LiveData. On failure the error is only logged,
    * and observers keep whatever value was there before.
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

    fun getQuestionairreResponseLiveData(): MutableLiveData<RatingQuestionnaireResponse> {
        return questionairreResponseLiveData
    }

    /**
     * Each call returns a new LiveData. It receives null if the request fails.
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


    fun getRelatedListLiveData(): MutableLiveData<ArrayList<ProductCarousel>> {
       return relatedListLiveData
    }



}
