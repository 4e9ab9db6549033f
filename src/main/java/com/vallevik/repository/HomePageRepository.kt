/*
 * Fetches and posts home, catalogue, cart, coupon, rating and vendor data by wrapping each
 * ValleVikApiService call in safeApiCall and turning its Success, Error or Failure outcome into
 * the value callers receive. Many methods return the raw ResponseBody, often for both Success and
 * Error, and leave parsing to the caller. Typed methods read an Error body with org.json for its
 * success, message or errors fields and otherwise fall back to a failure object they fill in
 * themselves. Several request URLs are assembled here from Constants.BASE_WEB_URL, Constants.KEY
 * and the arguments. Search keywords go to Room through SearchHistoryDao, and basic settings and
 * rating questionnaires are saved as side effects of their fetches.
 */
package com.vallevik.repository

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.request.AddToCartRequestLoginV2
import com.vallevik.retrofit.request.CartCountRequest
import com.vallevik.retrofit.request.CategoryRequest
import com.vallevik.retrofit.request.CouponRequest
import com.vallevik.retrofit.request.LogoutRequest
import com.vallevik.retrofit.request.MkCashShoppingCartRequest
import com.vallevik.retrofit.request.SearchLogRequest
import com.vallevik.retrofit.request.SubCategoryRequest
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.request.UpdateCardRequestLoginV2
import com.vallevik.retrofit.request.UpdateCardRequestLoginV3
import com.vallevik.retrofit.request.VendorIdRequest
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.BannerLandingResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.retrofit.response.BasicSettingResponse
import com.vallevik.retrofit.response.ChatOrdersResponse
import com.vallevik.retrofit.response.DeliveryTextResponse
import com.vallevik.retrofit.response.ExpressTypeResponse
import com.vallevik.retrofit.response.MKCashShoppingCartResponse
import com.vallevik.retrofit.response.OptionImageResponse
import com.vallevik.retrofit.response.PendingOrderResponse
import com.vallevik.retrofit.response.ProductDetailResponse
import com.vallevik.retrofit.response.RatingQuestionnaireResponse
import com.vallevik.retrofit.response.RecommendedShopsCheckServiceableDistanceRange
import com.vallevik.retrofit.response.ReferCouponResponse
import com.vallevik.retrofit.response.RelatedProductResponse
import com.vallevik.retrofit.response.ReviewResponse
import com.vallevik.retrofit.response.ShoppingCartRequest
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.ShoppingCartResponse
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.retrofit.response.SyncCartBeforeCheckoutResponse
import com.vallevik.retrofit.response.TrackOrderResponse
import com.vallevik.retrofit.response.TransactionResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.VendorByVendorName
import com.vallevik.room.searchhistory.SearchHistoryDao
import com.vallevik.room.searchhistory.SearchHistoryEntity
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import java.io.IOException
import java.net.URLEncoder
import java.util.regex.Pattern
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * Injected with the Retrofit service and the search history DAO, with safeApiCall inherited from
 * BaseRepository. The class keeps no cache of responses, so each method that calls api makes a
 * fresh request. The only state it holds is the two LiveData fields below.
 */
class HomePageRepository @Inject constructor(private val api: ValleVikApiService,
                          val searchHistoryDao: SearchHistoryDao
):BaseRepository(), IHomePageRepository {

  /**
   * Both getTextForLatLongRep and getTextForLatLngRep return this same instance, so all observers
   * share one value. This class never sets the value itself.
   */
  private val textForLatLongRep = MutableLiveData<String>()
  /**
   * getArea returns this same instance on every call. Nothing in this class writes to it, so its
   * value comes only from whoever holds the reference.
   */
  private val area = MutableLiveData<String>()
  private val TAG = "HomePageRepository"

  /**
   * Returns the parsed suggestions only on Success. The as? cast turns both Error and Failure into
   * null, so callers see the same null for either.
   */
  override suspend fun getAutoSuggestResults(
      filter_name: String,
      vendor_id: String
  )= (safeApiCall(
      call = {api.getAutoSuggest(filter_name, vendor_id).await()},
      errorMessage = "detected some issue in auto suggest"
  )
          as? Result.Success)?.data

  /**
   * The Result is discarded, so a failed log write is never reported to the caller.
   */
  override suspend fun addSearchLog(searchlog: SearchLogRequest) {
    safeApiCall(
        call = {api.addSearchLog(searchlog).await()},
        errorMessage = "Unable to add Search Log"
    )
  }

  // The error body is handed back as well as the success body.
  override suspend fun clearCart(cartData: Map<String, String>) =
      when (val response = safeApiCall(
          call = { api.clearCustomerCart().await() },
          errorMessage = "could not clear cart for customer"
      )) {
        is Result.Success -> response.data
        is Result.Error -> response.data
        is Result.Failure -> null
      }

  /**
   * Reads the raw JSON body itself rather than a typed model, and keeps only success and message.
   * A Success body that is not JSON gives null. Error and Failure always produce a non-null
   * failure object.
   */
  override suspend fun applyCoupon(couponRequest: CouponRequest): BaseTempResponse? {
    val res = safeApiCall(
        call = { api.applyCoupon(couponRequest).await() },
        errorMessage = "Failed to Apply Coupon"
    )
    when (res) {
      is Result.Success -> {
        return try {
          // string() consumes the OkHttp body, so it can be read only once. optBoolean and
          // optString give false and an empty string for absent keys. For example,
          // {"message":"Applied"} yields success false and message Applied.
          val jsonObject = JSONObject(res.data.string())
          BaseTempResponse().apply {
            success = jsonObject.optBoolean("success")
            message = jsonObject.optString("message")
          }
        } catch (e: JSONException) {
          Log.e(TAG, e.toString())
          null
        }
      }
      is Result.Error -> {
        return try {
          // A present body returns from inside the let. A null body skips the let and reaches the
          // generic failure object below, so that apply runs only for a null body.
          val response = res.data?.string()
          response?.let {
            val jsonObject = JSONObject(response)
            return BaseTempResponse().apply {
              success = jsonObject.optBoolean("success")
              message = jsonObject.optString("message")
            }
          }
          BaseTempResponse().apply {
            success = false
            message = "Api Response Failure"
          }
        } catch (e: Exception) {
          Log.e("exception", e.toString())
          BaseTempResponse().apply {
            success = false
            message = "Api Response Failure"
          }
        }
      }
      is Result.Failure -> {
        return BaseTempResponse().apply {
          success = false
          message = "Api Response Failure"
        }
      }
      else -> return null
    }
  }

  override fun getArea(): MutableLiveData<String> {
    return area
  }

  override suspend fun addToCartV2(
      headerMap: Map<String, String>,
      request: AddToCartRequestLoginV2
  ): AddToCartResponse? {
    val response =  safeApiCall(
        call = { api.addToCart(request).await() },
        errorMessage = "Couldn't get any response for addToCart"
    )
    // Success returns the typed body unchanged. Error builds a response from the error JSON. Any
    // other outcome gives a bare object with success false.
    when (response) {
      is Result.Success -> {
        return response.data
      }
      is Result.Error -> {
        val apiresponse = AddToCartResponse()
        try {
          // A null error body makes the safe call yield null, and toString() turns that into the
          // text null. JSONObject rejects that text, so the catch leaves success false with the
          // remaining fields at their defaults.
          val result = response.data?.string().toString()
          val jsonObject = JSONObject(result)
          apiresponse.success = jsonObject.optBoolean("success", false)
          apiresponse.message =
              jsonObject.optString("message", "Something went wrong")
          apiresponse.code = jsonObject.optInt("code")
          val list = arrayListOf<String>()
          val errors = jsonObject.optJSONObject("errors")
          // All entries of the errors object are flattened into one string and stored as a single
          // list element. For example, {"quantity":"Only 2 left","option":"Required"} becomes
          // quantity:Only 2 left,option:Required once braces and quotes are removed.
          val resultExcape = errors.toString()
          // Strip braces and quotes from the serialized errors object
          val p = Pattern.compile("[{}\"]")
          val m = p.matcher(resultExcape)
          val result2 = m.replaceAll("")
          list.add(result2)
          apiresponse.errors = list
        } catch (e: Exception) {
          apiresponse.success = false
        }
        return apiresponse
      }
      else -> {
        return AddToCartResponse().apply {
          success = false
        }
      }
    }
  }


    /**
     * Reports whether the request came back as Success, not whether the server accepted it. A body
     * with success false still returns true; in that case the settings are simply not saved.
     */
    override suspend fun getBasicSettings(): Boolean {
        val result = safeApiCall(
            { api.getBasicSettings().await() },
            "Failed to get Basic Setting"
        )

        return when (result) {
            is Result.Success -> {
                val data = result.data as BasicSettingResponse
                if (data.success)
                    // Helper.saveBasicSettings receives only the inner data object, and only when
                    // the body's success flag is true.
                    Helper.saveBasicSettings(data.data)
                true
            }
            is Result.Failure -> false
            is Result.Error -> false
        }
    }

    /**
     * Builds the full URL here instead of using a fixed service path. For vendorId 12, page 3 and
     * type best, the query ends &vendor_id=12&page=3&type=best. A null type is written as the text
     * null, because Kotlin string templates render null that way. Error bodies are returned raw,
     * just like Success bodies.
     */
    override suspend fun getCarouselPagingData(page: Int, vendorId: String, type: String?): ResponseBody? {
        val result = safeApiCall(
            {
                api.getCarouselPagingData(
                    Constants.BASE_WEB_URL + "/index.php?route=feed/api/v2/banner/productCasouselPagination" +
                            "&key=${Constants.KEY}" +
                            "&vendor_id=${vendorId}" +
                            "&page=${page}" +
                            "&type=${type}"
                ).await()
            },
            "Couldn't get any response for Product list"
        )
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
            is Result.Failure -> null
        }
    }

    /**
     * The service call's return value goes to safeApiCall directly, with no await(). Callers get
     * the body for both Success and Error and must check its content themselves; only Failure
     * yields null.
     */
    override suspend fun getCartCountAndActiveOrders(request: CartCountRequest): ResponseBody? {

        val result = safeApiCall(
            { api.getCartCountAndActiveOrders(request) },
            "Could not get cart count and active orders"
        )
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
            is Result.Failure -> null
        }
    }

    /**
     * Gives the body for Success and Error and null otherwise, so callers parse the category data
     * and any error text themselves.
     */
    override suspend fun getCategories(request: CategoryRequest): ResponseBody? {
        val result = safeApiCall(
            { api.getCategories(request).await() },
            "Could not get Categories"
        )
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
            else -> null
        }
    }

    /**
     * Resolves a banner slug through getSlugById and returns the raw body, including an error
     * body, so all parsing is left to the caller.
     */
    override suspend fun getCategoryIdForBanner(slugName: String): ResponseBody? {
        val result = safeApiCall({ api.getSlugById(slugName).await() }, "couldn't get category_id")
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
            is Result.Failure -> null
        }
    }

    /**
     * Always sends the literal source Search and passes filterName by name. Error returns null, so
     * an error body never reaches the caller.
     */
    override suspend fun getCategoryProductList(
        vendorId: String,
        lastId: Int,
        page: Int,
        limit: Int,
        category: String,
        filterName: String
    ): ResponseBody? {
        val result = safeApiCall({
            api.getProductListForSubCategory(
                "Search", vendorId, lastId, page, limit, category, filter_name = filterName
            ).await()
        }, "Could not get list of products")

        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    override suspend fun getChatOrders(customerId: String, lastOrderId: String): ChatOrdersResponse? {
        // The customer id travels in a JSON body, while lastOrderId is a separate argument to the
        // service. For example, customer 42 and last order 100 send {"customer_id":"42"} with 100
        // alongside.
        val jsonObject = JsonObject().apply { addProperty("customer_id", customerId) }
        val result = safeApiCall({
            api.getChatOrders(lastOrderId, jsonObject).await()
        }, "Could not get list of products")

        return when (result) {
            is Result.Success -> result.data
            is Result.Error, is Result.Failure -> null
        }
    }

    /**
     * url must already carry a query string, because the vendor, paging and key parameters are
     * appended after a leading &. The error message passed to safeApiCall is empty. Only Success
     * returns a body.
     */
    override suspend fun getComboOfferProducts(
        url: String,
        vendorId: String,
        lastId: Int,
        page: Int,
        limit: Int
    ): ResponseBody? {
        val result = safeApiCall({
            api.getProductComboOffers("$url&vendor_id=$vendorId&lastId=$lastId&page=$page&key=${Constants.KEY}").await()
        }, "")

        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * Only Success yields a value. Any error body is dropped and callers receive null.
     */
    override suspend fun getDeliveryText(request: MkCashShoppingCartRequest): DeliveryTextResponse? {
        val result = safeApiCall({
            api.getDeliveryText(request).await()
        }, errorMessage = "Delivery status error")

        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * Wraps the vendor id in a VendorIdRequest body. Error and Failure both give null.
     */
    override suspend fun getExpressTypeData(vendorId: String): ExpressTypeResponse? {
        val result = safeApiCall({
            api.getExpressType(VendorIdRequest(vendorId)).await()
        }, errorMessage = "Could not get any response")

        return when (result) {
            is Result.Success -> result.data
            is Result.Error, is Result.Failure -> null
        }
    }

    /**
     * The URL is a literal string with the path, filters, vendor and paging spliced in. No key is
     * appended and no value is URL-encoded. For example, brands 3,5 and subcat 9 produce
     * &subcat=9&brands=3,5 exactly as given.
     */
    override suspend fun getFilteredProducts(
        brands: String,
        subcat: String,
        vendorId: String,
        parentCategoryId: String,
        page: Int,
        perPage: Int
    ): ResponseBody? {
        return when (val filterData = safeApiCall(
            {
                api.getFilterData(
                    "https://staging.shop.example/index.php?route=feed/product/filter_data&path=$parentCategoryId&subcat=${subcat}&brands=${brands}&vendor_id=${vendorId}&page=${page}&limit=${perPage}"
                ).await()
            }, "Couldn't get filtered data results"
        )) {
            is Result.Success -> filterData.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * Passes param, Constants.KEY and page to the banners endpoint. Error bodies are returned raw
     * like Success bodies; only Failure gives null.
     */
    override suspend fun getHomePageData(param: String, page: Int): ResponseBody? {
        return when (val response = safeApiCall(
            { api.getHomePageBanners(param, Constants.KEY, page).await() },
            "Could not fetch home banner data"
        )) {
            is Result.Success -> response.data
            is Result.Error -> response.data
            is Result.Failure -> null
        }
    }

    /**
     * The Success data is cast to BannerLandingResponse?, and any error body is discarded.
     */
    override suspend fun getLandingBanners(type: String): BannerLandingResponse? {
        return when (val nearByStores = safeApiCall(
            { api.getLandingBanners(type).await() },
            "Could not get list of products"
        )) {
            is Result.Success -> nearByStores.data as BannerLandingResponse?
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * Never returns null. Success hands back the server model, and an Error body is mapped onto a
     * fresh BaseResponse wrapping an empty ShowRatingForOrder. Failure returns that empty wrapper
     * with its defaults untouched.
     */
    override suspend fun getLastOrderRatingStatus(): BaseResponse<ShowRatingForOrder> {
        when (val result = safeApiCall(
            { api.checkRatingStatusForLastOrder().await() },
            "Failed to get Basic Setting"
        )) {
            is Result.Success -> return result.data
            is Result.Error -> {
                try {
                    val jsonString: String? = result.data?.string()
                    if (jsonString != null) {
                        val jsonObject = JSONObject(jsonString)
                        var responseModel: BaseResponse<ShowRatingForOrder> = BaseResponse(
                            ShowRatingForOrder()
                        )
                        responseModel.success = jsonObject.optBoolean("success")
                        // errors is read as a string with optString, so a missing key adds an
                        // empty string to the list rather than leaving the list empty. This branch
                        // does not set message.
                        responseModel.errors.add(jsonObject.optString("errors"))
                        return responseModel
                    } else {
                        var responseModel: BaseResponse<ShowRatingForOrder> = BaseResponse(
                            ShowRatingForOrder()
                        )
                        responseModel.success = false
                        responseModel.message = "Api Response Failure"
                        return responseModel
                    }
                } catch (e: Exception) {
                    Log.e("exception",e.toString())
                    var responseModel: BaseResponse<ShowRatingForOrder> = BaseResponse(
                        ShowRatingForOrder()
                    )
                    responseModel.success = false
                    responseModel.message = "Api Response Failure"
                    return responseModel
                }
            }
            is Result.Failure -> {
                // Unlike the Error fallbacks, this branch writes no success flag or message, so
                // the caller sees whatever defaults BaseResponse carries.
                val responseModel: BaseResponse<ShowRatingForOrder> = BaseResponse(
                    ShowRatingForOrder()
                )
                return responseModel
            }
        }
    }

    /**
     * Returns the typed MK cash status on Success only. Error and Failure both collapse to null.
     */
    override suspend fun getMkCashAppliedStatus(request: MkCashShoppingCartRequest): MKCashShoppingCartResponse? {
        return when (val mkCashStatus = safeApiCall({ api.getMkCashAppliedStatus(request).await() }, "MK cash status error")) {
            is Result.Success -> mkCashStatus.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * Only Success yields a value; the Error body is never read.
     */
    override suspend fun getPendingOrders(): PendingOrderResponse? {
        val response = safeApiCall(
            call = {api.getPendingProducts().await()},
            errorMessage = "Could not get any response"
        )
        return when(response){
            is Result.Success ->  response.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * Always returns an object. Success is logged and returned; Error carries success false and a
     * message taken from the error JSON; Failure sets only the default message.
     */
    override suspend fun getProductDetail(vendor_id: String, id: String): ProductDetailResponse? {
        return when (val response = safeApiCall(
            call = { api.getProductDetail(vendor_id, id).await() },
            errorMessage = "Couldnot fetch product detail"
        )) {
            is Result.Success -> {
                Log.d("result", response.data.data.toString())
                response.data
            }
            is Result.Error -> {
                // Handle error case
                val errorResponse = ProductDetailResponse().apply {
                    success = false
                    // The message comes from "message", or from "error" when "message" is absent
                    // or empty. For example, {"error":"Invalid product"} gives Invalid product. A
                    // body that is not JSON gives Product Not found.
                    message = response.data?.let { errorBody ->
                        try {
                            val jsonObject = JSONObject(errorBody.string())
                            jsonObject.optString("message").ifEmpty {
                                jsonObject.optString("error")
                            }
                        } catch (e: JSONException) {
                            "Product Not found"
                        }
                    } ?: "Product Not found" // Handle case where error body is null
                }
                errorResponse
            }
            is Result.Failure -> {
                // success is not set on this branch, so it keeps the ProductDetailResponse
                // default.
                ProductDetailResponse().apply {
                    message = "Product Not found"
                }
            }
        }

    }

    /**
     * path is appended straight after the route with no separator, so it needs its own leading &;
     * otherwise it becomes part of the route value. For example, path &path=20, vendor 7, page 1,
     * perPage 10 and lastId 0 give
     * ...product&path=20&key=...&vendor_id=7&ajax=...&page=1&limit=10&last_id=0.
     */
    override suspend fun getProductList(vendor_id:String,path:String,lastId:Int,page:Int, perPage:Int): ResponseBody? {

        val response = safeApiCall(
            call = { api.getProductsForCategory(Constants.BASE_WEB_URL+"/index.php?route=feed/api/v1/product"+path+"&key="+Constants.KEY+"&vendor_id="+vendor_id+"&ajax="+Constants.AJAX+"&page="+page.toString()+"&limit="+perPage+"&last_id="+lastId).await() },
            errorMessage = "Couldn't get any response for Product list for banner click"
        )

        return when(response){
            is Result.Success ->  response.data
            is Result.Error -> response.data
            is Result.Failure -> null
        }

    }

    /**
     * Uses the same URL shape as getProductList, with bannerSliderId in place of path. sliderOne
     * decides whether Constants.AJAX goes under top_slider or ajax; true produces &top_slider=
     * followed by that constant.
     */
    override suspend fun getProductListBanner(vendor_id:String,bannerSliderId:String,lastId:Int,page:Int, perPage: Int, sliderOne: Boolean): ResponseBody? {

        val response = safeApiCall(
            call = { api.getProductsForCategory(Constants.BASE_WEB_URL+"/index.php?route=feed/api/v1/banner/getBannerProducts"+bannerSliderId+"&key="+Constants.KEY+"&vendor_id="+vendor_id+
                    (if (sliderOne) "&top_slider=" else "&ajax=")+Constants.AJAX+"&page="+page.toString()+"&limit="+perPage+"&last_id="+lastId).await()
                   },
            errorMessage = "Couldn't get any response for Product list for banner click"
        )

        return when(response){
            is Result.Success ->  response.data
            is Result.Error -> response.data
            is Result.Failure -> null
        }

    }

    /**
     * Fetches images for one product option value. Any outcome other than Success gives null.
     */
    override suspend fun getOptionImageData(vendorId: String, productOptionValueID:String): OptionImageResponse? {

        val response = safeApiCall(
            call = { api.getOptionImages(vendorId, productOptionValueID).await() },
            errorMessage = "Could not get any response"
        )
        return when(response){
            is Result.Success ->  response.data
            is Result.Error -> null
            is Result.Failure -> null
        }

    }

        override suspend fun getProductOffers(
            vendor_id: String, page: Int, perPage: Int, sort: String,
        ): ResponseBody? {
            // Stays null unless the call succeeds. Error and Failure both leave it unchanged.
            var productOffers : ResponseBody? = null
            when (val result = safeApiCall(
                {
                    api.getProductOffers(
                        vendor_id,
                        page,
                        perPage,
                        sort
                    ).await()
                },
                "Could not fetch product offers"
            )) {
                is Result.Success -> {
                    productOffers = result.data
                    Log.d("test-result", productOffers.toString())
                }
                is Result.Failure -> {}

                is Result.Error -> {}
            }
            return productOffers
        }

        /**
         * Picks one of two URLs depending on manufacturer. filterName is URL-encoded as UTF-8 in
         * both, so a space becomes +; red apple is sent as red+apple. Only Success returns a body.
         */
        override suspend fun getProductSearchResults(
            vendorId: String,
            filterName: String,
            manufacturer: String,
            limit: Int,
            page: Int
        ): ResponseBody? {
            var searchResults: ResponseBody? = null
            // The manufacturer filter is only added to the query when one is given
            val result =
                if (manufacturer.isNotEmpty()) {
                    // The `manufacturer[]` array syntax carries one manufacturer per call. Numbers
                    // are spliced into the URL as given and text is URL-encoded, e.g. vendorId 7, limit 20, page 2
                    // gives `...&vendor_id=7&filter_name=...&limit=20&page=2&...`.
                    safeApiCall(
                        {
                            api.getSearchCatalogue(
                                (Constants.BASE_WEB_URL + "/index.php?route=feed/api/v2/product/search&vendor_id=$vendorId&filter_name=${URLEncoder.encode(filterName, "UTF-8")}&limit=$limit&page=$page&manufacturer[]="+URLEncoder.encode(manufacturer, "UTF-8")+"&ajax=1&key=" + Constants.KEY),
                            ).await()
                        },
                        "could not get product catalogue"
                    )
                } else {
                    safeApiCall(
                        {
                            api.getSearchCatalogue(
                                (Constants.BASE_WEB_URL + "/index.php?route=feed/api/v2/product/search&vendor_id=$vendorId&filter_name=${URLEncoder.encode(filterName, "UTF-8")}&limit=$limit&page=$page&ajax=1&key=" + Constants.KEY),

                                ).await()
                        },
                        "could not get product catalogue"
                    )
                }
            when (result){
                is Result.Error -> {}
                is Result.Failure -> {}

                is Result.Success -> {
                    searchResults = result.data; }
            }
            return searchResults
         }

        /**
         * Chooses one of four endpoints by type inside a single safeApiCall. lastId is used by the
         * first three endpoints and page only by the best-seller call. For example, type 0 and
         * type 9 both go to best sellers.
         */
        override suspend fun getProductsByType(
            lastId: String,
            vendorId: String,
            type: Int,
            page: Int): ResponseBody?{

            var productResult: ResponseBody?=null
            // This JSON body is sent only by the recommended call (type 3). For example, vendor 7
            // gives {"vendor_id":"7"}.
            val additionalParams = JsonObject()
            additionalParams.addProperty("vendor_id",vendorId)
            // 1: buy all, 2: buy again, 3: recommended, anything else: best sellers
            val result = safeApiCall(
                {
                    when(type){
                        1 -> api.getBuyAllProducts(lastId, vendorId).await()
                        2 -> api.getBuyAgainProducts(lastId, vendorId).await()
                        3 -> api.getRecommendedproducts(lastId, additionalParams).await()
                        else   -> api.getBestSellerProducts(vendorId, page).await()
                    }
            },
            "Could not get list of products"
            )

            when(result){
                is Result.Error -> {}
                is Result.Failure -> {}
                is Result.Success ->{
                    productResult = result.data
                }
            }
            return productResult
        }

    /**
     * Reads straight from Room with no network call. The order of the list is whatever
     * getAllKeywords returns.
     */
    override suspend fun getSearchHistoryKeywords(): List<SearchHistoryEntity> = searchHistoryDao.getAllKeywords()

    /**
     * Always returns a non-null response. Success is returned as is, and Error is parsed into an
     * empty questionnaire carrying the server's success and message. Any other outcome gives an
     * empty questionnaire with Api Response Failure.
     */
    override suspend fun getQuestionnaireList(): RatingQuestionnaireResponse? {
        val responseList = safeApiCall(
            call = { api.getRatingQuestionnaire().await() },
            errorMessage = "Rating questionnaire api error"
        )
        when (responseList) {
            is Result.Success -> {
                val getListResponse = responseList.data
                // The default SharedPreferences are used only to store the list. An empty list
                // leaves any previously saved JSON in place.
                val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()
                // Keep a non-empty questionnaire list in the default preferences as JSON
                if (getListResponse.data.isNotEmpty()) {
                    val gson = Gson()
                    SharedPreferencesHelper.set(
                        prefs,
                        Constants.RATING_QUESTIONAIRRE_DATA,
                        gson.toJson(getListResponse.data).toString()
                    )
                }
                return getListResponse
            }
            is Result.Error -> {
                try {
                    // A null error body makes the elvis return the generic failure object before
                    // JSONObject is built. The body's message field is placed in errors, not in a
                    // message property.
                    val jObjError = JSONObject(responseList.data?.string() ?: return RatingQuestionnaireResponse(arrayListOf()).apply {
                        success = false
                        errors.add("Api Response Failure")
                    })
                    return RatingQuestionnaireResponse(arrayListOf()).apply {
                        success = jObjError.optBoolean("success")
                        errors.add(jObjError.optString("message"))
                    }
                } catch (e: Exception) {
                    Log.e("exception", e.toString())
                    return RatingQuestionnaireResponse(arrayListOf()).apply {
                        success = false
                        errors.add("Api Response Failure")
                    }
                }
            }
            else -> return RatingQuestionnaireResponse(arrayListOf()).apply {
                success = false
                errors.add("Api Response Failure")
            }
        }
    }

    /**
     * Returns the typed refer coupon response on Success and null on any other outcome.
     */
    override suspend fun getReferCoupon(): ReferCouponResponse? {
        var allProductLists: ReferCouponResponse? = null
        val productsResponse = safeApiCall(
            call = { api.getReferCoupon().await() },
            errorMessage = "Could not get list of products"
        )
        when (productsResponse) {
            is Result.Success -> allProductLists = productsResponse.data
            else -> {}
        }
        return allProductLists
    }

    /**
     * Returns the related-products response for one product and vendor, or null for any outcome
     * other than Success.
     */
    override suspend fun getRelatedProducts(vendorId: String, productId: String): RelatedProductResponse? {
        var allProductLists: RelatedProductResponse? = null
        val productsResponse = safeApiCall(
            call = { api.getRelatedProducts(vendorId, productId).await() },
            errorMessage = "Could not get any response"
        )
        when (productsResponse) {
            is Result.Success -> allProductLists = productsResponse.data
            else -> {}
        }
        return allProductLists
    }

    /**
     * Returns the review summary for a vendor, or null unless the call succeeds.
     */
    override suspend fun getReviewData(vendorId: String): ReviewResponse? {
        var productsResponse: ReviewResponse? = null
        val productsResponses = safeApiCall(
            call = { api.getReviewData(vendorId).await() },
            errorMessage = "Could not get any response"
        )
        when (productsResponses) {
            is Result.Success -> productsResponse = productsResponses.data
            else -> {}
        }
        return productsResponse
    }

    /**
     * lastId may be null and is passed through as given. The raw body is returned only on Success.
     */
    override suspend fun getReviewListData(vendorId: String, lastId: Int?): ResponseBody? {
        var productsResponse: ResponseBody? = null
        val productsResponses = safeApiCall(
            call = { api.getReviews(vendorId, lastId).await() },
            errorMessage = "Could not get list of products"
        )
        when (productsResponses) {
            is Result.Success -> productsResponse = productsResponses.data
            else -> {}
        }
        return productsResponse
    }

    /**
     * Guest-cart overload; the logged-in overload at the end of the class takes a
     * ShoppingCartRequest. Error gives success false with the message from the error JSON, or the
     * default text when there is no body.
     */
    override suspend fun getShoppingCartData(request: ShoppingCartRequestGuest): ShoppingCartResponse {
        return when (val result =
            safeApiCall({ api.getShoppingCartGuest(request).await() }, "No data saved for cart")) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                val shoppingCartResponse = ShoppingCartResponse()
                shoppingCartResponse.success = false
                shoppingCartResponse.message =
                    if (result.data != null)
                        // An error body that is not JSON falls back to the default message.
                        try {
                            JSONObject(result.data.string()).optString("message")
                        } catch (e: Exception) {
                            "No data saved for cart"
                        }
                    else
                        "No data saved for cart"
                shoppingCartResponse
            }
            is Result.Failure -> {
                val shoppingCartResponse = ShoppingCartResponse()
                shoppingCartResponse.success = false
                shoppingCartResponse.message = "No data saved for cart"
                shoppingCartResponse
            }
        }
    }

    /**
     * The nullable slug and vendor are passed straight to getSlugByIdV2. Both Success and Error
     * bodies are returned raw.
     */
    override suspend fun getSlugDetail(slugName: String?, vendorId: String?): ResponseBody? {
        return when (val result =
            safeApiCall({ api.getSlugByIdV2(slugName, vendorId).await() }, "couldn't get category_id")) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                result.data
            }
            is Result.Failure -> {
                null
            }
        }
    }

    /**
     * The request map is sent as is. Success and Error bodies are both returned; only Failure
     * gives null.
     */
    override suspend fun getStoreInfo(request: HashMap<String, Int>): ResponseBody? {
        return when (val result =
            safeApiCall({ api.getCustomerStore(request).await() }, "could not fetch store info")) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                result.data
            }
            is Result.Failure -> {
                null
            }
        }
    }

    /**
     * Always returns a response object. For example, lat 12.97 and long 77.59 use the coordinate
     * endpoint, while 0.0 or any negative value for either sends postcode and area instead. Both
     * calls pass the same error message to safeApiCall.
     */
    override suspend fun getStoreServiceabilityRange(
        vendor_id: String,
        lat: Double,
        long: Double,
        area: String,
        postcode: String
    ): RecommendedShopsCheckServiceableDistanceRange {
        // Coordinates are used only when both are positive; otherwise postcode and area are checked.
        return when (val result = if (lat > 0.0 && long > 0.0)
            safeApiCall({ api.storeServiceabilityRangeLatLOng(vendor_id, lat, long).await() }, "could not submit user feedback")
        else
            safeApiCall({ api.storeServiceabilityRangeArea(vendor_id,postcode,area).await() }, "could not submit user feedback")
        ) {
            is Result.Success -> {
                result.data

            }
            is Result.Failure -> {
                RecommendedShopsCheckServiceableDistanceRange().apply {
                    success = false
                    errors.add("Api Response Failure")
                }
            }
            is Result.Error -> {
                try {
                    // A non-null body is parsed for success and errors; a null body takes the
                    // elvis branch. Parsing failures are caught below, so a JSONException never
                    // leaves this method.
                    result.data?.string()?.let { errorString ->
                        val errorObject = JSONObject(errorString)
                        RecommendedShopsCheckServiceableDistanceRange().apply {
                            success = errorObject.optBoolean("success")
                            errors.add(errorObject.optString("errors"))
                        }
                    } ?: RecommendedShopsCheckServiceableDistanceRange().apply {
                        success = false
                        errors.add("Api Response Failure")
                    }
                } catch (e: Exception) {
                    Log.e("exception", e.toString())
                    RecommendedShopsCheckServiceableDistanceRange().apply {
                        success = false
                        errors.add("Api Response Failure")
                    }
                }
            }
        }
    }

    //Location stuff
    override fun getTextForLatLongRep() = textForLatLongRep

    /**
     * Alias for getTextForLatLongRep; both names return the same LiveData instance.
     */
    override fun getTextForLatLngRep(): MutableLiveData<String> = getTextForLatLongRep()
    //Location stuff end

    override suspend fun getSubCategoriesForParentId(
        request: SubCategoryRequest,
        parent_id: String
    ): ResponseBody? {
        // Sends the request body plus parent_id. An error body is dropped, and only Success gives
        // data.
        val subcategoriesList = safeApiCall(
            call = {
                api.getSubcategoriesForParentID(request, parent_id).await()
            }, errorMessage = "Could not get Subcategories"
        )
        return when (subcategoriesList) {
            is Result.Success -> subcategoriesList.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * A null callingSource is sent as an empty string. Unlike getCategoryProductList, the caller
     * picks the source here. Error and Failure both give null.
     */
    override suspend fun getSubCategoryProductList(
        vendor_id: String,
        lastId: Int,
        page: Int,
        limit: Int,
        category: String,
        callingSource: String?
    ): ResponseBody? {
        val subCategoryProductList = safeApiCall(
            call = {
                api.getProductListForSubCategory(
                    callingSource ?: "",
                    vendor_id,
                    lastId,
                    page,
                    limit,
                    category
                ).await()
            }, errorMessage = "Could not get list of products"
        )
        return when (subCategoryProductList) {
            is Result.Success -> subCategoryProductList.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    /**
     * All three arguments are nullable and are passed by name as last_id, wallet and vendor_id.
     */
    override suspend fun getTransactionDetails(
        lastId: String?,
        wallet: Int?,
        vendorId: String?
    ): TransactionResponse? {
        val responseWrapper = safeApiCall(
            call = {
                api.getTransactionResponse(
                    last_id = lastId,
                    wallet = wallet,
                    vendor_id = vendorId
                ).await()
            }, errorMessage = "Could not get list of products"
        )
        var result: TransactionResponse? = null

        when (responseWrapper) {
            is Result.Success -> {
                // The Success data is cast to TransactionResponse?. Error and Failure leave result
                // null.
                result = responseWrapper.data as TransactionResponse?
            }
            is Result.Error -> {

            }
            is Result.Failure -> {

            }
        }
        return result
    }

    /**
     * Never returns null. The intent is attached only on the Success path, so Error and Failure
     * results leave it at its default.
     */
    override suspend fun getVendorByVendorName(vendorName: String, intent: Intent?): VendorByVendorName {
        val responseWrapper = safeApiCall(
            call = {
                api.getVendorByVendorName(
                    vendor = vendorName
                ).await()
            }, errorMessage = "Invalid Vendor"
        )
        var result: VendorByVendorName? = null
        when (responseWrapper) {
            is Result.Success -> {
                // The body is cast to ResponseBody and read once with string(). A body that is not
                // JSON, or one without vendor_id, throws and is caught, giving Empty Response from
                // api.
                val resp = (responseWrapper.data as ResponseBody).string()
                try {
                    val json = JSONObject(resp)
                    val success = json.optBoolean(SUCCESS)
                    return if(success){
                        val message = json.optString(MESSAGE)
                        // getString, unlike the opt calls, throws when vendor_id is missing, which
                        // sends control to the catch below.
                        val vendorId = json.getString("vendor_id")
                        result = VendorByVendorName()
                        result.success = success
                        result.message = message
                        result.vendorId = vendorId
                        result.intent = intent
                        result
                    } else {
                        result = VendorByVendorName()
                        result.success = false
                        // ERROR holds the key errors, so the failure message is that field read as
                        // a string.
                        result.message = json.optString(ERROR)
                        result.vendorId = ""
                        result.intent = intent
                        result
                    }
                } catch (ex: Exception){
                    Log.e("vendor_exception", ex.toString())
                    result = VendorByVendorName()
                    result.success = false
                    result.message = "Empty Response from api"
                    result.vendorId = ""
                    result.intent = intent
                    return result
                }

            }
            is Result.Error -> {
                val resp = (responseWrapper.data)
                return try {
                    if (resp != null) {
                        val json = JSONObject(resp.string())
                        result = VendorByVendorName()
                        result.success = json.optBoolean(SUCCESS)
                        // Takes the first element of the errors array as the message. For example,
                        // {"success":false,"errors":["Invalid Vendor"]} gives Invalid Vendor. If
                        // the array is missing, casting null to String throws and the catch
                        // returns the Empty Response from api result.
                        result.message = json.optJSONArray(ERRORS)?.get(0) as String
                        result.vendorId = ""
                        result
                    } else {
                        result = VendorByVendorName()
                        result.success = false
                        result.message = "Empty Response from api"
                        result.vendorId = ""
                        result
                    }
                } catch (ex: Exception){
                    Log.e("vendor_exception", ex.toString())
                    result = VendorByVendorName()
                    result.success = false
                    result.message = "Empty Response from api"
                    result.vendorId = ""
                    return result
                }
            }
            is Result.Failure -> {
                result = VendorByVendorName()
                result.success = false
                result.message = "Api Response Failure"
                result.vendorId = ""
                return result
            }
        }
    }


    /**
     * JSON keys used by getVendorByVendorName. ERROR and ERRORS hold the same text.
     */
    companion object{
        const val MESSAGE = "message"
        const val SUCCESS = "success"
        const val ERROR = "errors"
        const val ERRORS = "errors"
    }

    /**
     * Returns the body on Success and on Error alike, so callers must read it to learn the
     * outcome. Only Failure gives null.
     */
    override suspend fun logout(map: Map<String, String>, param: LogoutRequest): ResponseBody? {
        val response = safeApiCall({ api.logout(param).await() }, "Could to logout")
        when (response) {
            is Result.Success -> {
                // Success
                return response.data
            }
            is Result.Error -> {
                // Api call Failed
                return response.data
            }
            is Result.Failure -> {
                // Network call failed
                return null
            }
        }
    }

    /**
     * Posts the order's not-now rating choice. The Error body is mapped to a BaseResponse<Any>
     * with the server's success and errors. Every other failure path adds Api Response Failure to
     * errors.
     */
    override suspend fun notNowFeedback(param: ShowRatingForOrder): BaseResponse<Any>? {
        val response = safeApiCall({
            api.notNowRating(param).await()
        }, "could not submit user feedback")
        when (response) {
            is Result.Success -> {
                // Success
                return response.data
            }
            is Result.Error -> {
                // Api call Failed
                try {
                    // A null body goes to the run block. A body that is not JSON throws inside let
                    // and lands in the catch.
                    val responseData = response.data?.string()
                    responseData?.let {
                        val responseBody = JSONObject(it)
                        val baseResponse = BaseResponse<Any>(Any())
                        baseResponse.success = responseBody.optBoolean("success")
                        baseResponse.errors!!.add(responseBody.optString("errors"))
                        return baseResponse
                    } ?: run {
                        val baseResponse = BaseResponse<Any>(Any())
                        baseResponse.success = false
                        baseResponse.errors!!.add("Api Response Failure")
                        return baseResponse
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("exception", e.toString())
                    val baseResponse = BaseResponse<Any>(Any())
                    baseResponse.success = false
                    baseResponse.errors!!.add("Api Response Failure")
                    return baseResponse
                }
            }
            is Result.Failure -> {
                // Network call failed
                val baseResponse = BaseResponse<Any>(Any())
                baseResponse.success = false
                baseResponse.errors!!.add("Api Response Failure")
                return baseResponse
            }
        }
    }

    /**
     * Success and Error both parse success and message from raw JSON. Failure gives the generic
     * failure object.
     */
    override suspend fun removeCoupon(couponParam: CouponRequest): BaseTempResponse? {
        val response = safeApiCall({
            api.removeCoupon(couponParam).await()
        }, "Failed to Remove Coupon")
        when (response) {
            is Result.Success -> {
                // Success
                try {
                    val responseBody = JSONObject(response.data.string())
                    val baseResponse = BaseTempResponse()
                    baseResponse.success = responseBody.optBoolean("success")
                    baseResponse.message = responseBody.optString("message")
                    return baseResponse
                } catch (e: java.lang.Exception) {
                    Log.e("exception", e.toString())
                }
            }
            is Result.Error -> {
                // Api call Failed
                try {
                    val responseData = response.data?.string()
                    responseData?.let {
                        val responseBody = JSONObject(it)
                        val baseResponse = BaseTempResponse()
                        baseResponse.success = responseBody.optBoolean("success")
                        baseResponse.message = responseBody.optString("message")
                        return baseResponse
                    } ?: run {
                        val baseResponse = BaseTempResponse()
                        baseResponse.success = false
                        baseResponse.message = "Api Response Failure"
                        return baseResponse
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("exception", e.toString())
                    val baseResponse = BaseTempResponse()
                    baseResponse.success = false
                    baseResponse.message = "Api Response Failure"
                    return baseResponse
                }
            }
            is Result.Failure -> {
                // Network call failed
                val baseResponse = BaseTempResponse()
                baseResponse.success = false
                baseResponse.message = "Api Response Failure"
                return baseResponse
            }
        }
        // Reached only when a Success body cannot be parsed as JSON, because every other path
        // returns earlier.
        return null
    }

    /**
     * Sends the token in a map under fcm_token. The typed body is returned only on Success.
     */
    override suspend fun sendFCMTokenToServer(token: String): BaseResponse<Any>? {
        val param = HashMap<String, String>()
        param["fcm_token"] = token
        val response = safeApiCall({
            api.fcmToken(param).await()
        }, "FCM token could not be updated")
        when (response) {
            is Result.Success -> {
                // Success
                return response.data
            }
            is Result.Error -> {
                // Api call Failed
            }
            is Result.Failure -> {
                // Network call failed
            }
        }
        // Error and Failure both fall through to here.
        return null
    }

    /**
     * Inserts a keyword only when alreadyExist reports it absent, so the history does not gain a
     * second entry for the same keyword.
     */
    override suspend fun setSearchKeyword(keyword: String) {
        // Looks up the keyword in the search history in the background
        suspend fun searchKeywordExists() = coroutineScope {
            // coroutineScope waits for its async child, and the caller then awaits the returned
            // Deferred, so the lookup finishes before the insert decision is made.
            async { searchHistoryDao.alreadyExist(keyword) }
        }
        // remove duplicates
        if (!searchKeywordExists().await()) {
            val historyEntity = SearchHistoryEntity(keyword)
            searchHistoryDao.insertSearchKeyword(historyEntity)
        }
    }

    /**
     * Never returns null. Error bodies are mapped to success and errors from the JSON. Failure or
     * a parse error gives success false with Api Response Failure.
     */
    override suspend fun submitUserFeedback(submitFeedbackRequest: SubmitFeedbackRequest): BaseResponse<Any> {
        return when (val response = safeApiCall(
            { api.submitUserFeedback(submitFeedbackRequest).await() },
            "could not submit user feedback"
        )) {
            is Result.Success -> response.data
            is Result.Error -> try {
                // A null body leaves jObjError null and takes the else branch. A body that cannot
                // be parsed throws and is caught.
                val jObjError = response.data?.string()?.let { JSONObject(it) }
                val baseResponse = BaseResponse<Any>(Any())
                if (jObjError != null) {
                    baseResponse.success = jObjError.optBoolean("success")
                    baseResponse.errors.add(jObjError.optString("errors"))
                } else {
                    baseResponse.success = false
                    baseResponse.errors.add("Api Response Failure")
                }
                baseResponse

            } catch (e: Exception) {
                Log.e("exception", e.toString())
                val baseResponse = BaseResponse<Any>(Any())
                baseResponse.success = false
                baseResponse.errors.add("Api Response Failure")
                baseResponse
            }
            is Result.Failure -> {
                val baseResponse = BaseResponse<Any>(Any())
                baseResponse.success = false
                baseResponse.errors.add("Api Response Failure")
                baseResponse
            }
        }
    }

    /**
     * Returns the body for both Success and Error, so the caller must read it to know whether the
     * sync worked. Only Failure yields null.
     */
    override suspend fun syncCart(
        guestHeaderOptions: Map<String, String?>,
        shoppingCartRequestGuest: ShoppingCartRequestGuest
    ): ResponseBody? {
        return when (val response = safeApiCall(
            { api.syncCartItems(shoppingCartRequestGuest).await() },
            "could not sync cart items"
        )) {
            is Result.Success -> response.data
            is Result.Error -> response.data
            is Result.Failure -> null
        }
    }

    /**
     * Returns null when Error has no body or a body that is not JSON. Other failures produce a
     * response with success false and an emptied cart_items_cookie.
     */
    override suspend fun syncCartBeforeCheckout(
        shoppingCartRequestGuest: ShoppingCartRequestGuest
    ): SyncCartBeforeCheckoutResponse? {
        return when (val response = safeApiCall(
            { api.syncCartBeforeCheckout(shoppingCartRequestGuest).await() },
            "No data saved for cart"
        )) {
            is Result.Success -> response.data
            is Result.Error -> {
                if(response.data != null) {
                    val result = response.data.string()
                    // The early return leaves the whole method, so the caller gets null rather
                    // than a failure object.
                    val json = try { JSONObject(result) } catch (e: JSONException) { return null }
                    if (!json.optBoolean("success")) {
                        val syncCartBeforeCheckoutResponse = SyncCartBeforeCheckoutResponse()
                        syncCartBeforeCheckoutResponse.success = false
                        try {
                            val errorArray = json.optJSONArray("errors")
                            // errorArray is nullable, so a missing array produces the text null as
                            // the message. An empty array makes get(0) throw, and the method then
                            // returns null. For example, {"success":false,"errors":["Item out of
                            // stock"]} gives Item out of stock.
                            syncCartBeforeCheckoutResponse.message = errorArray?.get(0).toString()
                            syncCartBeforeCheckoutResponse.data.cart_items_cookie = ""
                            syncCartBeforeCheckoutResponse
                        } catch (e: Exception) {
                            Log.e(TAG, e.toString())
                            null
                        }
                    } else {
                        // Reached when an error body still says success true. It is treated as a
                        // failed sync with a fixed message.
                        val syncCartBeforeCheckoutResponse = SyncCartBeforeCheckoutResponse()
                        syncCartBeforeCheckoutResponse.success = false
                        syncCartBeforeCheckoutResponse.message = "Cart Could not be synced"
                        syncCartBeforeCheckoutResponse.data.cart_items_cookie = ""
                        syncCartBeforeCheckoutResponse
                    }
                }
                else
                    null
            }
            is Result.Failure -> {
                // A network-level failure gets the same fixed message and emptied cookie as the
                // success-true error case above.
                val syncCartBeforeCheckoutResponse = SyncCartBeforeCheckoutResponse()
                syncCartBeforeCheckoutResponse.success = false
                syncCartBeforeCheckoutResponse.message = "Cart Could not be synced"
                syncCartBeforeCheckoutResponse.data.cart_items_cookie = ""
                syncCartBeforeCheckoutResponse
            }
        }
    }

    /**
     * Formats a coordinate pair as text; for example, LatLng(59.91, 10.75) gives lat/lng:
     * (59.91,10.75). The 60 is only the builder's starting capacity.
     */
    fun toLatLong(latlong: LatLng): String
    {
        val sb = StringBuilder(60)
        sb.append("lat/lng: (").append(latlong.latitude)
        sb.append(",").append(latlong.longitude).append(")")
        return sb.toString()
    }

    /**
     * Never returns null. Any Error or Failure yields an empty TrackOrderResponse, whether or not
     * an error body exists.
     */
    override suspend fun trackOrders(orderId: String) : TrackOrderResponse {
         return when (val response = safeApiCall(
             { api.trackOrder(orderId = orderId).await() },
             "Could not get any response"
         )) {
             is Result.Success -> response.data
             is Result.Error -> if (response.data != null) {
                 TrackOrderResponse()
             } else {
                 TrackOrderResponse()
             }
             is Result.Failure -> {
                 TrackOrderResponse()
             }
         }
    }

    /**
     * Success returns the server model. Error rebuilds success, message, code and one error text
     * from the error JSON. Failure sets success false only.
     */
    override suspend fun updateCartV2(headers: Map<String, String>,request:UpdateCardRequestLoginV2):UpdateCartResponse{
        return when (val result = safeApiCall(
            call = { api.updateCartV2(request).await() },
            errorMessage = "No data saved for cart"
        )) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                val response = UpdateCartResponse()
                try {
                    var jsonMessage = ""
                    jsonMessage = result.data?.string().toString()
                    // A null error body becomes the text null and fails to parse. A missing or
                    // empty errors object makes the following steps throw. In both cases the catch
                    // sets success false but keeps any message and code already read. For example,
                    // {"success":false,"code":2,"errors":{"quantity":"Only 2 left"}} gives code 2,
                    // message Something went wrong and errors [Only 2 left].
                    val e = JSONObject(jsonMessage)
                    response.success = e.optBoolean("success")
                    response.message= e.optString("message","Something went wrong")
                    response.code = e.optInt("code")
                    // Only the first entry of the "errors" object is reported
                    val objec= e.optJSONObject("errors")
                    response.errors= arrayListOf(objec.optString(objec.names().get(0).toString()))
                } catch (ex: Exception) {
                    response.success = false
                }
                response
            }
            is Result.Failure -> {
                val response = UpdateCartResponse()
                response.success = false
                response

            }
        }
    }
    /**
     * Same mapping as updateCartV2, for the V3 request type and the updateCartV3 endpoint.
     */
    override suspend fun updateCartV3(headers: Map<String, String>,request:UpdateCardRequestLoginV3):UpdateCartResponse{
        return when (val result = safeApiCall(
            call = { api.updateCartV3(request).await() },
            errorMessage = "No data saved for cart"
        )) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                val response = UpdateCartResponse()
                try {
                    var jsonMessage = ""
                    jsonMessage = result.data?.string().toString()
                    // Null-body handling and the errors extraction behave as in updateCartV2
                    // above, including keeping message and code when the errors step throws.
                    val e = JSONObject(jsonMessage)
                    response.success = e.optBoolean("success")
                    response.message= e.optString("message","Something went wrong")
                    response.code = e.optInt("code")
                    // Only the first entry of the "errors" object is reported
                    val objec= e.optJSONObject("errors")
                    response.errors= arrayListOf(objec.optString(objec.names().get(0).toString()))
                } catch (ex: Exception) {
                    response.success = false
                }
                response
            }
            is Result.Failure -> {
                val response = UpdateCartResponse()
                response.success = false
                response

            }
        }
    }

    /**
     * Logged-in overload of getShoppingCartData. It always returns a ShoppingCartResponse, with
     * success false on Error and Failure.
     */
    override suspend fun getShoppingCartData(request: ShoppingCartRequest): ShoppingCartResponse {
        return when (val result = safeApiCall(
            call = { api.getShoppingCartLogin(request).await() },
            errorMessage = "No data saved for cart"
        )) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                val response = ShoppingCartResponse()
                response.success = false
                // The default message is used when there is no error body or it is not JSON. An
                // error body without "message" gives an empty string.
                response.message = result.data?.let { try { JSONObject(it.string()).optString("message") } catch (e: Exception) { null } } ?: "No data saved for cart"
                response
            }
            is Result.Failure -> {
                val response = ShoppingCartResponse()
                response.success = false
                response.message= "No data saved for cart"
                response

            }
        }
    }
}
