package com.vallevik.repository

import android.content.Intent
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
import d.p.u
import l.l0
import org.json.JSONException

interface IHomePageRepository {
    /**
     * All three may be null; callers must null-check before use.
     */
    val area:u<String>?
    val textForLatLngRep:u<String>?
    val textForLatLongRep: u<String>?

    suspend fun sendFCMTokenToServer(token: String): BaseResponse<Any?>
    suspend fun getReviewData(id:String): ReviewResponse
    suspend fun getReviewListData(id:String, pages:Int?): l0
    suspend fun getRelatedProducts(id:String,vendorId: String): RelatedProductResponse
    suspend fun getProductDetail(id:String,vendorId: String): ProductDetailResponse
    suspend fun getStoreInfo(storeIds: HashMap<String, Int>): l0
    /**
     * The JSONException declaration matters to Java callers; Kotlin callers are not forced to
     * catch it.
     */
    @Throws(JSONException::class)
    suspend fun getShoppingCartData(request: ShoppingCartRequest): ShoppingCartResponse
    /**
     * Overload picked by request type; passing the Guest request type selects this one.
     */
    @Throws(JSONException::class)
    suspend fun getShoppingCartData(request: ShoppingCartRequestGuest): ShoppingCartResponse
    /**
     * Takes caller-supplied headers, unlike the plain shopping cart fetches above.
     */
    suspend fun syncCart(headers: Map<String, String>,request: ShoppingCartRequestGuest): l0
    suspend fun trackOrders(orderId:String): TrackOrderResponse
    @Throws(JSONException::class)
    suspend fun addToCartV2(headers: Map<String, String>, request: AddToCartRequestLoginV2): AddToCartResponse
    suspend fun updateCartV2(headers: Map<String, String>, request: UpdateCardRequestLoginV2): UpdateCartResponse
    suspend fun updateCartV3(headers: Map<String, String>, request: UpdateCardRequestLoginV3): UpdateCartResponse
    suspend fun clearCart(headers: Map<String, String>): l0
    suspend fun logout(headers: Map<String, String>, request: LogoutRequest): l0
    suspend fun getChatOrders(userId:String, token:String): ChatOrdersResponse
    suspend fun getStoreServiceabilityRange(
        storeId: String,
        latitude: Double,
        longitude: Double,
        pincode: String,
        area: String
    ): RecommendedShopsCheckServiceableDistanceRange

    /**
     * The same sessionToken is also passed to getProductSearchResults, so both calls share it.
     */
    suspend fun getAutoSuggestResults(query: String, sessionToken: String): l0
    /**
     * Pages by limit and offset, while getProductList pages by pageSize and page number.
     */
    suspend fun getProductSearchResults(
        query: String,
        sessionToken: String,
        storeId: String,
        limit: Int,
        offset: Int
    ): l0
    suspend fun addSearchLog(request: SearchLogRequest)
    /**
     * retryGuestId is an Int, passed alongside the store id.
     */
    suspend fun getHomePageData(storeId: String, retryGuestId: Int): l0
    suspend fun getLandingBanners(storeId: String): BannerLandingResponse
    suspend fun getExpressTypeData(storeId: String): ExpressTypeResponse
    /**
     * Reports only a Boolean, so callers get no settings values back from this call.
     */
    suspend fun getBasicSettings(): Boolean
    suspend fun getProductList(
        storeId: String,
        categoryId: String,
        pageSize: Int,
        page: Int,
        sort: Int
    ): l0
    /**
     * Same paging as getProductList plus the productIds flag.
     */
    suspend fun getProductListBanner(
        storeId: String,
        categoryId: String,
        pageSize: Int,
        page: Int,
        sort: Int,
        productIds: Boolean
    ): l0
    suspend fun getOptionImageData(id:String,vendorId: String): OptionImageResponse
    suspend fun getDeliveryText(request: MkCashShoppingCartRequest): DeliveryTextResponse
    suspend fun getMkCashAppliedStatus(request: MkCashShoppingCartRequest): MKCashShoppingCartResponse
    suspend fun getCategoryIdForBanner(identifier: String): l0
    suspend fun getCarouselPagingData(quantityCount: Int, identifier: String, category: String): l0
    /**
     * pageNo may be null here, as in getReviewListData.
     */
    suspend fun getTransactionDetails(orderId: String, pageNo: Int?, token: String): TransactionResponse
    suspend fun getPendingOrders(): PendingOrderResponse
    /**
     * The wrapped ShowRatingForOrder may be null; the same type is passed back to notNowFeedback.
     */
    suspend fun getLastOrderRatingStatus(): BaseResponse<ShowRatingForOrder?>
    suspend fun notNowFeedback(postFeedbackModel: ShowRatingForOrder): BaseResponse<Any?>

    suspend fun getReferCoupon():ReferCouponResponse
    /**
     * Result may be null, so checkout callers must handle a missing response.
     */
    suspend fun syncCartBeforeCheckout(request: ShoppingCartRequestGuest): SyncCartBeforeCheckoutResponse?
    suspend fun getVendorByVendorName(vendorName : String,intent: Intent): VendorByVendorName
    suspend fun getCartCountAndActiveOrders(
        request: CartCountRequest
    ): l0
    suspend fun getQuestionnaireList(): RatingQuestionnaireResponse
    suspend fun submitUserFeedback(feedbackData: SubmitFeedbackRequest): BaseResponse<Any?>

    /**
     * Keyword may be null; it is stored as search history alongside getSearchHistoryKeywords.
     */
    suspend fun setSearchKeyword(keyword: String?)
    suspend fun getSearchHistoryKeywords(): MutableList<SearchHistoryEntity>
    suspend fun applyCoupon(couponRequest: CouponRequest):BaseTempResponse
    suspend fun removeCoupon(couponRequest: CouponRequest):BaseTempResponse
    suspend fun getCategories(request: CategoryRequest): l0
    suspend fun getSubCategoriesForParentId(request: SubCategoryRequest, categoryListModelItem: String?): l0
    /**
     * Offset is a nullable String here, not an Int as in getProductSearchResults.
     */
    suspend fun getCategoryProductList(category:String?, pageNo:Int,pageSize:Int,limit:Int,brand:String?,offset:String?): l0
    suspend fun getSubCategoryProductList(category:String?, pageNo:Int,pageSize:Int,limit:Int,brand:String?,offset:String?): l0
    /**
     * Either productId or slug may be null.
     */
    suspend fun getComboOfferProducts(productId: String?, slug: String?, pageNo: Int, pageSize: Int, limit: Int): l0
    suspend fun getSlugDetail(branchcode:String?, slug:String?): l0
    suspend fun getFilteredProducts(categoryId: String?, slug: String?, sortOrder: String?, brand: String?,pageNo: Int,pageSize: Int): l0

    /**
     * Note the order: getProductOffers takes productType last, this one second.
     */
    suspend fun getProductsByType(searchKey:String,productType: String,pageNo: Int,pageSize: Int): l0
    suspend fun getProductOffers(searchKey:String,pageNo: Int,pageSize: Int,productType: String): l0
}
