/*
 * Declares the home-page data layer. It has three LiveData getters for location text and many
 * suspend calls covering reviews, products, search, cart, orders, coupons, categories, ratings and
 * feedback. The suspend members must be called from a coroutine. Some calls give typed responses,
 * nullable or not, while many give a raw OkHttp ResponseBody that the caller parses and closes
 * itself. A few members carry @Throws(JSONException::class) so that Java callers see the exception
 * as declared.
 */
package com.vallevik.repository

import android.content.Intent
import androidx.lifecycle.MutableLiveData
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
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.BannerLandingResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.BaseTempResponse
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
import com.vallevik.room.searchhistory.SearchHistoryEntity
import okhttp3.ResponseBody
import org.json.JSONException

interface IHomePageRepository {
    /**
     * The location text holders are MutableLiveData, so callers can both observe and post values.
     * The nullable return type means callers must also handle a missing holder.
     */
    fun getArea(): MutableLiveData<String>?
    fun getTextForLatLngRep(): MutableLiveData<String>?
    fun getTextForLatLongRep(): MutableLiveData<String>?

    suspend fun sendFCMTokenToServer(token: String): BaseResponse<Any>?
    suspend fun getReviewData(vendorId: String): ReviewResponse?
    suspend fun getReviewListData(vendorId: String, lastId: Int?): ResponseBody?
    suspend fun getRelatedProducts(vendorId: String, productId: String): RelatedProductResponse?
    suspend fun getProductDetail(vendor_id: String, id: String): ProductDetailResponse?
    suspend fun getStoreInfo(request: HashMap<String, Int>): ResponseBody?
    @Throws(JSONException::class)
    suspend fun getShoppingCartData(request: ShoppingCartRequest): ShoppingCartResponse
    /**
     * Guest overload of getShoppingCartData. Kotlin picks between the two overloads by the static
     * type of the request: ShoppingCartRequestGuest or ShoppingCartRequest.
     */
    @Throws(JSONException::class)
    suspend fun getShoppingCartData(request: ShoppingCartRequestGuest): ShoppingCartResponse
    /**
     * Guest headers come as a map whose values may be null, unlike the non-null header maps taken
     * by addToCartV2, updateCartV2 and updateCartV3.
     */
    suspend fun syncCart(
        guestHeaderOptions: Map<String, String?>,
        shoppingCartRequestGuest: ShoppingCartRequestGuest
    ): ResponseBody?
    suspend fun trackOrders(orderId:String): TrackOrderResponse
    @Throws(JSONException::class)
    suspend fun addToCartV2(
        headerMap: Map<String, String>,
        request: AddToCartRequestLoginV2
    ): AddToCartResponse?
    suspend fun updateCartV2(headers: Map<String, String>, request: UpdateCardRequestLoginV2): UpdateCartResponse
    /**
     * V2 and V3 take the same header map and return the same UpdateCartResponse; only the request
     * type differs. Both return non-null types, so a failed call cannot be reported as null.
     */
    suspend fun updateCartV3(headers: Map<String, String>, request: UpdateCardRequestLoginV3): UpdateCartResponse
    /**
     * clearCart and logout return the raw body, so the caller reads any result from it and closes
     * it.
     */
    suspend fun clearCart(cartData: Map<String, String>): ResponseBody?
    suspend fun logout(map: Map<String, String>, param: LogoutRequest): ResponseBody?
    suspend fun getChatOrders(customerId: String, lastOrderId: String): ChatOrdersResponse?
    suspend fun getStoreServiceabilityRange(
        storeId: String,
        latitude: Double,
        longitude: Double,
        pincode: String,
        area: String
    ): RecommendedShopsCheckServiceableDistanceRange

    /**
     * Auto-suggest and product search both return raw ResponseBody for the caller to parse.
     * addSearchLog returns Unit and hands no result back.
     */
    suspend fun getAutoSuggestResults(
        filter_name: String,
        vendor_id: String
    ): ResponseBody?
    suspend fun getProductSearchResults(
        vendorId: String,
        filterName: String,
        manufacturer: String,
        limit: Int,
        page: Int
    ): ResponseBody?
    suspend fun addSearchLog(request: SearchLogRequest)
    /**
     * Pages by page number alone, while getProductList and the category listings also take lastId
     * together with a size argument.
     */
    suspend fun getHomePageData(param: String, page: Int): ResponseBody?
    suspend fun getLandingBanners(type: String): BannerLandingResponse?
    suspend fun getExpressTypeData(vendorId: String): ExpressTypeResponse?
    suspend fun getBasicSettings(): Boolean
    /**
     * lastId, page and perPage are all passed on every request; a caller paging forward must
     * supply all three each time.
     */
    suspend fun getProductList(vendor_id:String,path:String,lastId:Int,page:Int, perPage:Int): ResponseBody?
    /**
     * Same paging as getProductList plus the sliderOne flag.
     */
    suspend fun getProductListBanner(vendor_id:String,bannerSliderId:String,lastId:Int,page:Int, perPage: Int, sliderOne: Boolean): ResponseBody?
    suspend fun getOptionImageData(vendorId: String, productOptionValueID:String): OptionImageResponse?
    suspend fun getDeliveryText(request: MkCashShoppingCartRequest): DeliveryTextResponse?
    suspend fun getMkCashAppliedStatus(request: MkCashShoppingCartRequest): MKCashShoppingCartResponse?
    suspend fun getCategoryIdForBanner(slugName: String): ResponseBody?
    suspend fun getCarouselPagingData(page: Int, vendorId: String, type: String?): ResponseBody?
    suspend fun getTransactionDetails(
        lastId: String?,
        wallet: Int?,
        vendorId: String?
    ): TransactionResponse?
    suspend fun getPendingOrders(): PendingOrderResponse?
    /**
     * The same ShowRatingForOrder type is passed back to notNowFeedback.
     */
    suspend fun getLastOrderRatingStatus(): BaseResponse<ShowRatingForOrder>
    /**
     * Returns a nullable BaseResponse<Any>, whereas getLastOrderRatingStatus returns a non-null
     * one, so callers here must also handle null.
     */
    suspend fun notNowFeedback(param: ShowRatingForOrder): BaseResponse<Any>?

    suspend fun getReferCoupon(): ReferCouponResponse?
    suspend fun syncCartBeforeCheckout(request: ShoppingCartRequestGuest): SyncCartBeforeCheckoutResponse?
    suspend fun getVendorByVendorName(vendorName : String,intent: Intent?): VendorByVendorName
    /**
     * Cart count and active orders arrive together in one raw body that the caller parses.
     */
    suspend fun getCartCountAndActiveOrders(request: CartCountRequest): ResponseBody?
    suspend fun getQuestionnaireList(): RatingQuestionnaireResponse?
    suspend fun submitUserFeedback(submitFeedbackRequest: SubmitFeedbackRequest): BaseResponse<Any>

    /**
     * The keyword is stored as search history alongside getSearchHistoryKeywords.
     */
    suspend fun setSearchKeyword(keyword: String)
    /**
     * The return type is a non-null List, so an empty history must come back as an empty list
     * rather than null.
     */
    suspend fun getSearchHistoryKeywords(): List<SearchHistoryEntity>
    /**
     * applyCoupon and removeCoupon take the same CouponRequest type and both return a nullable
     * BaseTempResponse, so callers check for null before reading either result.
     */
    suspend fun applyCoupon(couponRequest: CouponRequest): BaseTempResponse?
    suspend fun removeCoupon(couponParam: CouponRequest): BaseTempResponse?
    suspend fun getCategories(request: CategoryRequest): ResponseBody?
    suspend fun getSubCategoriesForParentId(
        request: SubCategoryRequest,
        parent_id: String
    ): ResponseBody?
    suspend fun getCategoryProductList(
        vendorId: String,
        lastId: Int,
        page: Int,
        limit: Int,
        category: String,
        filterName: String
    ): ResponseBody?
    suspend fun getSubCategoryProductList(
        vendor_id: String,
        lastId: Int,
        page: Int,
        limit: Int,
        category: String,
        callingSource: String?
    ): ResponseBody?
    suspend fun getComboOfferProducts(
        url: String,
        vendorId: String,
        lastId: Int,
        page: Int,
        limit: Int
    ): ResponseBody?
    suspend fun getSlugDetail(slugName: String?, vendorId: String?): ResponseBody?
    suspend fun getFilteredProducts(
        brands: String,
        subcat: String,
        vendorId: String,
        parentCategoryId: String,
        page: Int,
        perPage: Int
    ): ResponseBody?

    suspend fun getProductsByType(
        lastId: String,
        vendorId: String,
        type: Int,
        page: Int): ResponseBody?
    suspend fun getProductOffers(
        vendor_id: String, page: Int, perPage: Int, sort: String,
    ): ResponseBody?
}
