/*
 * Declares the app's HTTP API as a Retrofit interface, and Retrofit builds the implementation at
 * runtime from the annotations. Each method maps one server route, its query parameters and its
 * JSON body to a typed reply. Nearly every route is a query on index.php whose route parameter
 * picks the endpoint, and most methods add a key query parameter that defaults to Constants.KEY.
 * Replies come in three styles: a Call that the caller runs, a Deferred that the caller awaits,
 * and suspend functions, and the Deferred style needs a Deferred call adapter registered on the
 * Retrofit instance. Several routes are shared by two methods that differ only in body or reply
 * type, so a change to one route string must be checked against its twin.
 */
package com.vallevik.retrofit

import kotlinx.coroutines.Deferred

import com.google.gson.JsonObject
import com.vallevik.retrofit.request.AccountPostFeedbackModel
import com.vallevik.retrofit.request.AddAddressRequest
import com.vallevik.retrofit.request.AddToCartRequestLoginV2
import com.vallevik.retrofit.request.AreaListRequest
import com.vallevik.retrofit.request.CancelOrderRequest
import com.vallevik.retrofit.request.CartCountRequest
import com.vallevik.retrofit.request.CategoryRequest
import com.vallevik.retrofit.request.CheckoutSlotsRequest
import com.vallevik.retrofit.request.ConsentRequest
import com.vallevik.retrofit.request.CouponRequest
import com.vallevik.retrofit.request.EditAddressRequest
import com.vallevik.retrofit.request.EditPersonalDetailsRequest
import com.vallevik.retrofit.request.ForgotPassValidateRequest
import com.vallevik.retrofit.request.GetAddressRequest
import com.vallevik.retrofit.request.GetDeleveryStatusReq
import com.vallevik.retrofit.request.HomeDeliveryDetailRequest
import com.vallevik.retrofit.request.LoginRequest
import com.vallevik.retrofit.request.LogoutRequest
import com.vallevik.retrofit.request.MkCashShoppingCartRequest
import com.vallevik.retrofit.request.MultiVendorSearchRequest
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.PlaceOrderRequest
import com.vallevik.retrofit.request.RecommendedShopListRequest
import com.vallevik.retrofit.request.RecommendedShopUsingLocation
import com.vallevik.retrofit.request.RecommendedShopsReviewRequest
import com.vallevik.retrofit.request.SaveSmartPickRequest
import com.vallevik.retrofit.request.SearchLogRequest
import com.vallevik.retrofit.request.SendOtpResponse
import com.vallevik.retrofit.request.ServiceabilityRequest
import com.vallevik.retrofit.request.ServiceabilityRequestAutomatic
import com.vallevik.retrofit.request.SignupRequest
import com.vallevik.retrofit.request.SubCategoryRequest
import com.vallevik.retrofit.request.SubmitFeedbackRequest
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.retrofit.request.TokenOtpResponse
import com.vallevik.retrofit.request.UpdateCardRequestLoginV2
import com.vallevik.retrofit.request.UpdateCardRequestLoginV3
import com.vallevik.retrofit.request.VendorIdRequest
import com.vallevik.retrofit.request.VerifyOtpRequest
import com.vallevik.retrofit.request.VerifyOtpRequestForPersonalDetails
import com.vallevik.retrofit.response.AccountFeedbackQuesResponse
import com.vallevik.retrofit.response.ActiveOrdersResponse
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AuthTokenResponse
import com.vallevik.retrofit.response.BannerLandingResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.retrofit.response.BasicSettingResponse
import com.vallevik.retrofit.response.CancelOrderResponse
import com.vallevik.retrofit.response.CancelReasonResponse
import com.vallevik.retrofit.response.ChatOrdersResponse
import com.vallevik.retrofit.response.CheckOrderCancelHoldStatusResponse
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.retrofit.response.ConsentResponse
import com.vallevik.retrofit.response.ContactResponse
import com.vallevik.retrofit.response.DeliveryTextResponse
import com.vallevik.retrofit.response.EditPersonalDetailsResponse
import com.vallevik.retrofit.response.ExpressTypeResponse
import com.vallevik.retrofit.response.HomeDeliveryDetailResponse
import com.vallevik.retrofit.response.MKCashShoppingCartResponse
import com.vallevik.retrofit.response.MkCashPolicyResponse
import com.vallevik.retrofit.response.MultiVendorSearchResponse
import com.vallevik.retrofit.response.MyOrdersResponse
import com.vallevik.retrofit.response.OptionImageResponse
import com.vallevik.retrofit.response.OrderDetailResponse
import com.vallevik.retrofit.response.OrderItemResponse
import com.vallevik.retrofit.response.PendingOrderResponse
import com.vallevik.retrofit.response.PersonalDetailsResponse
import com.vallevik.retrofit.response.PincodeRelatedDetailsResponse
import com.vallevik.retrofit.response.PlaceOrderPrepaidResponse
import com.vallevik.retrofit.response.PlaceOrderResponse
import com.vallevik.retrofit.response.ProductDetailResponse
import com.vallevik.retrofit.response.RatingQuestionnaireResponse
import com.vallevik.retrofit.response.RecommendedShopsCheckServiceableDistanceRange
import com.vallevik.retrofit.response.RecommendedShopsDeliveryStatusResponse
import com.vallevik.retrofit.response.RecommendedShopsResponse
import com.vallevik.retrofit.response.ReferCouponResponse
import com.vallevik.retrofit.response.RelatedProductResponse
import com.vallevik.retrofit.response.ReturnPolicyResponse
import com.vallevik.retrofit.response.ReviewResponse
import com.vallevik.retrofit.response.ServiceabilityResponse
import com.vallevik.retrofit.response.ShoppingCartRequest
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.ShoppingCartResponse
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.retrofit.response.SmartPickResponse
import com.vallevik.retrofit.response.SmartPickTermsResponse
import com.vallevik.retrofit.response.SyncCartBeforeCheckoutResponse
import com.vallevik.retrofit.response.TrackOrderResponse
import com.vallevik.retrofit.response.TransactionResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.retrofit.response.UserAgreementResponse
import com.vallevik.retrofit.response.VendorClosedOpenReviewResponse
import com.vallevik.retrofit.response.VerifyOtpResponseForPersonalDetails
import com.vallevik.retrofit.response.ZoneResponse
import com.vallevik.utilities.Constants

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths that begin with "/" drop any path segment of the base URL and resolve from its host root.
 * The few written as "index.php?..." without a slash resolve relative to the base URL's path, so
 * the two forms reach the same script only when the base URL ends at the host. Kotlin default
 * arguments apply only when Kotlin code calls these methods, and Retrofit always receives every
 * parameter value.
 */
interface ValleVikApiService {

    /**
     * This is the only method that returns a plain Call. Nothing is sent until execute() or
     * enqueue() is invoked, and a Call instance runs only once, so a retry needs clone().
     */
    @POST("/index.php?route=feed/api/v1/account/getAuthToken")
    fun getAuthToken( @Query("key") key: String = Constants.KEY): Call<AuthTokenResponse>

    //region home

    @GET("/index.php?route=feed/api/v1/extra/getBasicApiSettings")
    fun getBasicSettings(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<BasicSettingResponse>>

    /**
     * The payload type ShowRatingForOrder inside the generic BaseResponse is the same type that
     * notNowRating sends back as its body.
     */
    @GET("/index.php?route=feed/api/v1/ratings/recentRating")
    fun checkRatingStatusForLastOrder(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<BaseResponse<ShowRatingForOrder>>>

    /**
     * The payload is typed as Any, so the caller has no concrete model and can rely only on the
     * response status and the BaseResponse envelope.
     */
    @POST("/index.php?route=feed/api/v1/log/addSearchLog")
    fun addSearchLog(
        @Body request: SearchLogRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<BaseResponse<Any>>>

    @GET("/index.php?route=feed/api/v1/checkout/getAllZones")
    fun getAllZones(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ZoneResponse>>

    @POST("/index.php?route=feed/api/v1/account/getCustomer")
    fun getCustomerDetails(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<PersonalDetailsResponse>>

    /**
     * The caller's lastOrderId is sent as-is under last_id, while getChatOrders sends the same
     * kind of argument under last_order_id.
     */
    @GET("/index.php?route=feed/api/v1/account/allOrders")
    fun getAllOrders(
        @Query("last_id") lastOrderId: String,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ActiveOrdersResponse>>

    /**
     * The body is a free-form Gson JsonObject, so the caller decides its shape rather than a model
     * class. The query is appended after the route, for example
     * ...chatbot/getOrders&last_order_id=42&key=…
     */
    @POST("/index.php?route=feed/api/v1/chatbot/getOrders")
    fun getChatOrders(
        @Query("last_order_id") lastOrderId: String,
        @Body body: JsonObject,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ChatOrdersResponse>>

    //endregion home

    //region campaign

    @GET("/index.php?route=feed/api/v1/active_banner/getActiveBannerDetails")
    fun getLandingBanners(
        @Query("type") type: String,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<BannerLandingResponse>>

    /**
     * getMkCashAppliedStatus and getDeliveryText both send a MkCashShoppingCartRequest, but they
     * post to different routes and parse different reply models.
     */
    @POST("/index.php?route=feed/api/v1/mkcampaign/applyMkCashback")
    fun getMkCashAppliedStatus(
        @Body request: MkCashShoppingCartRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<MKCashShoppingCartResponse>>

    @POST("/index.php?route=feed/api/v1/home_delivery/applyHomeDelivery")
    fun getDeliveryText(
        @Body request: MkCashShoppingCartRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<DeliveryTextResponse>>

    @GET("/index.php?route=feed/api/v1/extra/getMkCashPolicy")
    fun getMkCashPolicy(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<MkCashPolicyResponse>>

    @GET("/index.php?route=feed/api/v1/extra/getUserAgreement")
    fun getUserAgreement(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<UserAgreementResponse>>

    //endregion campaign

    //region account

    @POST("/index.php?route=feed/api/v1/account/getCustomerStore")
    fun getCustomerStore(
        @Body body: HashMap<String,Int>,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    @POST("/index.php?route=feed/api/v1/account/editMyAccountPersonalInformation")
    fun editPersonalDetails(
        @Body request: EditPersonalDetailsRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<EditPersonalDetailsResponse>>

    /**
     * This path has no leading slash, so unlike most routes here it resolves against the base
     * URL's own path; postAccountFeedback below behaves the same way.
     */
    @GET("index.php?route=feed/api/v1/ratings/getFeedbackOptions")
    fun getFeedbackOptions(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<AccountFeedbackQuesResponse>>

    @POST("index.php?route=feed/api/v1/ratings/addCustomerFeedback")
    fun postAccountFeedback(
        @Body model: AccountPostFeedbackModel,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<BaseTempResponse>>

    /**
     * The body is a ShowRatingForOrder, the model that checkRatingStatusForLastOrder returns, so
     * the object received there can be posted here unchanged.
     */
    @POST("/index.php?route=feed/api/v1/ratings/rateLater")
    fun notNowRating(
        @Body orderList: ShowRatingForOrder,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<BaseResponse<Any>>>

    /**
     * This is a v2 route, while the other account routes near it are v1. The reply is a raw
     * ResponseBody, which the caller must read and close, and it can be read only once.
     */
    @POST("/index.php?route=feed/api/v2/account/logout")
    fun logout(
        @Body request: LogoutRequest,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<ResponseBody>>

    /**
     * The map is serialised as a JSON object of string pairs, and no model fixes its field names,
     * so the caller supplies the exact keys.
     */
    @POST("/index.php?route=feed/api/v1/account/setCustomerFcm")
    fun fcmToken(
        @Body body: HashMap<String, String>,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<BaseResponse<Any>>>

    /**
     * Only the request, query and page must be passed; the rest come from defaults. For example,
     * searchByMultipleVendor(req, "milk", 2) appends
     * filter_name=milk&page=2&keyword_search_limit=1&source=android&ajax=1&limit=5&key=… to the
     * route. The parameters follow declaration order, and each value is URL-encoded.
     */
    @POST("/index.php?route=feed/api/v2/product/searchByMutipleVendor")
    fun searchByMultipleVendor(
        @Body request: MultiVendorSearchRequest,
        @Query("filter_name") query: String,
        @Query("page") page: Int,
        @Query("keyword_search_limit") searchlImit: Int = 1,
        @Query("source") source: String = "android",
        @Query("ajax") ajax: Int = 1,
        @Query("limit") limit: Int = 5,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<MultiVendorSearchResponse>>
    //endregion account


    //region cart-first
    @POST("/index.php?route=feed/api/v2/cart/getCartCountAndActiveOrders")
    suspend fun getCartCountAndActiveOrders(
        @Body request: CartCountRequest,
        @Query("key") key: String = Constants.KEY
    ) : Response<ResponseBody>

    /**
     * This method posts to the same route as getShoppingCartGuest and parses the same reply type.
     * Within this interface, the two requests differ only in the body model sent.
     */
    @POST("/index.php?route=feed/api/v2/cart/getCartItems")
    fun getShoppingCartLogin(
        @Body request: ShoppingCartRequest,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<ShoppingCartResponse>>

    /**
     * addToCart and updateCartV2 post to one v2 route but use different request and reply models.
     * updateCartV3 uses a separate v3 route.
     */
    @POST("/index.php?route=feed/api/v2/cart/addCartItems")
    fun addToCart(
        @Body request: AddToCartRequestLoginV2,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<AddToCartResponse>>

    @POST("/index.php?route=feed/api/v2/cart/addCartItems")
    fun updateCartV2(
        @Body request: UpdateCardRequestLoginV2,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<UpdateCartResponse>>

    /**
     * applyCoupon and removeCoupon both send a CouponRequest and return a raw ResponseBody, so the
     * caller parses the reply and must consume or close the body.
     */
    @POST("/index.php?route=feed/api/v2/cart/applyCoupon")
    fun applyCoupon(
        @Body request: CouponRequest,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<ResponseBody>>

    @POST("/index.php?route=feed/api/v2/cart/removeCoupon")
    fun removeCoupon(
        @Body request: CouponRequest,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<ResponseBody>>

    @POST("/index.php?route=feed/api/v3/cart/addCartItems")
    fun updateCartV3(
        @Body request: UpdateCardRequestLoginV3,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<UpdateCartResponse>>

    /**
     * This uses the same route as getShoppingCartLogin but a different body type.
     */
    @POST("/index.php?route=feed/api/v2/cart/getCartItems")
    fun getShoppingCartGuest(
        @Body guest: ShoppingCartRequestGuest,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<ShoppingCartResponse>>


    /**
     * This posts to the v3 syncGuestCartItems route, while syncCartItems below uses the v2
     * syncCartItems route. Both send the guest cart body but parse different replies.
     */
    @POST("/index.php?route=feed/api/v3/cart/syncGuestCartItems")
    fun syncCartBeforeCheckout(
        @Body guest: ShoppingCartRequestGuest,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<SyncCartBeforeCheckoutResponse>>

    /**
     * The reply is raw, so only the HTTP status is available without parsing the body by hand.
     */
    @POST("/index.php?route=feed/api/v2/cart/syncCartItems")
    fun syncCartItems(
        @Body guest: ShoppingCartRequestGuest,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<ResponseBody>>

    @POST("/index.php?route=feed/api/v2/account/clearCustomerCart")
    fun clearCustomerCart(
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<ResponseBody>>

    /**
     * key has a default but comes before page, which has none. Kotlin callers must therefore pass
     * key positionally or name page, for example getHomePageBanners(vendorId, page = 1).
     */
    @GET("/index.php?route=feed/api/v2/banner/getHomepageBanners")
    fun getHomePageBanners(
        @Query("vendor_id") vendor_id: String,
        @Query("key") key: String = Constants.KEY,
        @Query("page") page: Int
    ): Deferred<Response<ResponseBody>>

    /**
     * The body model carries the cancellation. The reasons offered to the user come separately
     * from getCancelReason.
     */
    @POST("/index.php?route=feed/api/v1/order/cancelOrder")
    fun cancelOrder(
        @Body cancelOrderRequest: CancelOrderRequest,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<CancelOrderResponse>>

    /**
     * This is a v2 checkout route that returns a typed HomeDeliveryDetailResponse, unlike the v6
     * slot routes, which return CheckoutResponse.
     */
    @POST("/index.php?route=feed/api/v2/checkout/getHomeDeliveryDetails")
    fun getHomeDeliveryBillDetails(
        @Body request: HomeDeliveryDetailRequest,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<HomeDeliveryDetailResponse>>

    //region orders

    @GET("/index.php?route=feed/api/v1/order/getCustomerPendingOrder")
    fun getPendingProducts(
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<PendingOrderResponse>>

    /**
     * getMyOrders and getOrderDetails post to the same getCustomersOrders route. The list call
     * adds a last_id query and a map of booleans, the detail call sends a map of strings, and each
     * parses a different reply model.
     */
    @POST("/index.php?route=feed/api/v2/order/getCustomersOrders")
    fun getMyOrders(
        @Query("last_id") lastId: String,
        @Body body: HashMap<String, Boolean>,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<MyOrdersResponse>>

    /**
     * Field names in the string map are set by the caller, since no request model defines them
     * here.
     */
    @POST("/index.php?route=feed/api/v2/order/getCustomersOrders")
    fun getOrderDetails(
        @Body body: HashMap<String, String>,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<OrderDetailResponse>>

    /**
     * key comes before the required orderId, so Kotlin callers that rely on the default name the
     * argument, for example trackOrder(orderId = "123"). As a body-less POST, this sends an empty
     * request body.
     */
    @POST("/index.php?route=feed/api/v2/order/orderTracking")
    fun trackOrder(
        @Query("key") key: String = Constants.KEY,
        @Query("order_id") orderId: String
    ) : Deferred<Response<TrackOrderResponse>>

    //endregion orders

    //region checkout

    @POST("/index.php?route=feed/api/v4/checkout/checkServiceability")
    fun checkDeliveryServiceability(
        @Body request: ServiceabilityRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ServiceabilityResponse>>

    /**
     * This overloads checkDeliveryServiceability on the body type. Kotlin picks the overload from
     * the static type of the request argument, and both overloads post to the same v4 route and
     * return the same reply.
     */
    @POST("/index.php?route=feed/api/v4/checkout/checkServiceability")
    fun checkDeliveryServiceability(
        @Body request: ServiceabilityRequestAutomatic,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ServiceabilityResponse>>

    /**
     * The ForPincode pair repeats the same two-overload pattern. It differs from the v4 pair only
     * by the v3 version in the path.
     */
    @POST("/index.php?route=feed/api/v3/checkout/checkServiceability")
    fun checkDeliveryServiceabilityForPincode(
        @Body request: ServiceabilityRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ServiceabilityResponse>>

    /**
     * As with the v4 pair, a ServiceabilityRequestAutomatic argument selects this overload at
     * compile time.
     */
    @POST("/index.php?route=feed/api/v3/checkout/checkServiceability")
    fun checkDeliveryServiceabilityForPincode(
        @Body request: ServiceabilityRequestAutomatic,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ServiceabilityResponse>>

    /**
     * The body is a plain map, so the caller chooses every field name. setDefaultAddress and
     * deleteCheckoutAddress take the same map shape.
     */
    @POST("/index.php?route=feed/api/v1/checkout/getPostcodeDetails")
    fun getPostcodeDetails(
        @Body body: HashMap<String?, String?>,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<PincodeRelatedDetailsResponse>>

    /**
     * setDefaultAddress, deleteCheckoutAddress, editCustomerAddress and addCustomerAddress all
     * reply with the AddressListResponse model that getAddressListForCheckout returns.
     */
    @POST("/index.php?route=feed/api/v1/checkout/setDefaultAddress")
    fun setDefaultAddress(
        @Body body: HashMap<String?, String?>,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<AddressListResponse>>

    @POST("/index.php?route=feed/api/v1/checkout/deleteCustomerAddress")
    fun deleteCheckoutAddress(
        @Body body: HashMap<String?, String?>,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<AddressListResponse>>

    @POST("/index.php?route=feed/api/v1/checkout/editCustomerAddress")
    fun editCustomerAddress(
        @Body request: EditAddressRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<AddressListResponse>>

    @POST("/index.php?route=feed/api/v1/checkout/addCustomerAddress")
    fun addCustomerAddress(
        @Body request: AddAddressRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<AddressListResponse>>

    /**
     * This is a GET with only the key query, returning the same model as the address-changing
     * calls above.
     */
    @GET("/index.php?route=feed/api/v1/checkout/getCustomerAddress")
    fun getAddressListForCheckout(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<AddressListResponse>>

    @GET("/index.php?route=feed/api/v1/order/getOrderCancelReason")
    fun getCancelReason(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<CancelReasonResponse>>

    /**
     * The privacy-policy and return-policy calls both parse into ReturnPolicyResponse and differ
     * only in route.
     */
    @GET("/index.php?route=feed/api/v1/extra/getPrivacyPolicy")
    fun getPrivacyPolicy(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ReturnPolicyResponse>>

    @GET("/index.php?route=feed/api/v1/extra/getReturnPolicy")
    fun getReturnPOlicy(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ReturnPolicyResponse>>

    /**
     * orderId comes first, so a positional call with one argument fills it, and key keeps its
     * default.
     */
    @GET("/index.php?route=feed/api/v1/order/checkCancelHoldTime")
    fun checkCancelHoldStatus(
        @Query("order_id") orderId: String,
        @Query("key") key: String = Constants.KEY
        ): Deferred<Response<CheckOrderCancelHoldStatusResponse>>

    /**
     * submitUserFeedback posts to ratings/feedbacks, while postAccountFeedback posts to a
     * different ratings route with its own model.
     */
    @POST("/index.php?route=feed/api/v1/ratings/feedbacks")
    fun submitUserFeedback(
        @Body request: SubmitFeedbackRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<BaseResponse<Any>>>

    /**
     * getReviewData and getReviews are both keyed by vendor_id. This one is parsed into
     * ReviewResponse, while getReviews returns a raw body.
     */
    @GET("/index.php?route=feed/api/v1/ratings/getratings")
    fun getReviewData(
        @Query("vendor_id") vendorId: String,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ReviewResponse>>

    /**
     * A null lastRatingId is left out of the URL, because Retrofit skips query parameters whose
     * value is null. A value such as 57 adds last_rating_id=57.
     */
    @GET("/index.php?route=feed/api/v1/ratings/getReviews")
    fun getReviews(
        @Query("vendor_id") vendorId: String,
        @Query("last_rating_id") lastRatingId: Int?,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>


    /**
     * This is a GET with only the key parameter, parsed into the questionnaire model.
     */
    @GET("/index.php?route=feed/api/v1/ratings/questionnaires")
    fun getRatingQuestionnaire(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<RatingQuestionnaireResponse>>



    /**
     * Each map entry becomes one request header. placeOrder and placePrepaidOrder take identical
     * arguments and differ only in route and reply model.
     */
    @POST("/index.php?route=feed/api/v1/checkout/createOrder")
    fun placeOrder(
        @HeaderMap headers: Map<String, String>,
        @Body request: PlaceOrderRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<PlaceOrderResponse>>

    /**
     * Same arguments as placeOrder; only the route and the reply model differ.
     */
    @POST("/index.php?route=feed/api/v1/checkout/createOrderPrepaid")
    fun placePrepaidOrder(
        @HeaderMap headers: Map<String, String>,
        @Body request: PlaceOrderRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<PlaceOrderPrepaidResponse>>

    /**
     * A null slug drops the slug query. getSlugByIdV2 also sends vendor_id and uses the v2 route.
     */
    @GET("/index.php?route=feed/api/v1/product/getidbyslug")
    fun getSlugById(
        @Query("slug") slug: String?,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    //region recommended-shop

    @GET("index.php?route=feed/api/v1/seller/getSellerContact")
    fun getSellerContact(
        @Query("vendor_id") vendorId: String,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ContactResponse>>

    /**
     * getRecommendedShops and getRecommendedShopsUsingLocation post to the same v6 seller_list
     * route with different body models, and both parse RecommendedShopsResponse.
     */
    @POST("/index.php?route=feed/api/v6/seller/seller_list")
    fun getRecommendedShops(
        @Body request : RecommendedShopListRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<RecommendedShopsResponse>>

    /**
     * The request is a GetDeleveryStatusReq body, and the reply is parsed into its own
     * delivery-status model.
     */
    @POST("/index.php?route=feed/api/v1/seller/getHomeDelivery")
    fun getRecommendedShopsDeliveryStatus(
        @Body req: GetDeleveryStatusReq,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<RecommendedShopsDeliveryStatusResponse>>

    /**
     * The body model differs from getRecommendedShops; the route and reply type are the same.
     */
    @POST("/index.php?route=feed/api/v6/seller/seller_list")
    fun getRecommendedShopsUsingLocation(
        @Body location : RecommendedShopUsingLocation,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<RecommendedShopsResponse>>

    /**
     * Neither checkStoreServiceable method declares a key parameter, so this interface appends
     * none. Each Double is written in its string form, so 12.97 becomes lat=12.97.
     */
    @GET("/index.php?route=feed/api/v2/extra/checkStoreServiceable")
    fun storeServiceabilityRangeLatLOng(
        @Query("vendor_id") vendorId: String,
        @Query("lat") lat: Double,
        @Query("long") long:Double
    ): Deferred<Response<RecommendedShopsCheckServiceableDistanceRange>>

    /**
     * This uses the same route as storeServiceabilityRangeLatLOng. The two differ only in which
     * query names are sent: postcode and area here, lat and long there.
     */
    @GET("/index.php?route=feed/api/v2/extra/checkStoreServiceable")
    fun storeServiceabilityRangeArea(
        @Query("vendor_id") vendorId: String,
        @Query("postcode") postcode: String,
        @Query("area") area:String
    ): Deferred<Response<RecommendedShopsCheckServiceableDistanceRange>>

    /**
     * getVendorReviewsAsync and getVendorReviewsUsingLocationAsync have the same route, parameter
     * types and reply type. For equal arguments, either method sends the same request.
     */
    @POST("/index.php?route=feed/api/v6/seller/seller_reviews")
    fun getVendorReviewsAsync(
        @Body location : RecommendedShopsReviewRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<VendorClosedOpenReviewResponse>>

    @POST("/index.php?route=feed/api/v6/seller/seller_reviews")
    fun getVendorReviewsUsingLocationAsync(
        @Body location: RecommendedShopsReviewRequest,
        @Query("key") key : String = Constants.KEY
    ) : Deferred<Response<VendorClosedOpenReviewResponse>>

    //endregion recommended-shop


    //region old-api

    @GET("/index.php?route=feed/api/v2/product/productOffers")
    fun getProductOffers(
        @Query("vendor_id") vendorId: String,
        @Query("last_id") lastId: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    /**
     * slug and vendor_id are both nullable, and each one that is null is left out of the URL.
     */
    @GET("/index.php?route=feed/api/v2/product/getidbyslug")
    fun getSlugByIdV2(
        @Query("slug") slug: String?, @Query("vendor_id") vendor_id: String?,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    /**
     * This posts a request model to the v2 route. getAddressListForCheckout is a body-less v1 GET,
     * and both parse AddressListResponse.
     */
    @POST("/index.php?route=feed/api/v2/checkout/getCustomerAddress")
    fun getRelevantAddresses(@Body request: GetAddressRequest,
                             @Query("key") key: String = Constants.KEY): Deferred<Response<AddressListResponse>>

    /**
     * This path has no leading slash, so it resolves against the base URL's path.
     */
    @GET("index.php?route=feed/api/v1/refer/getReferCoupon")
    fun getReferCoupon(
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ReferCouponResponse>>

    /**
     * key sits between nullable parameters, so Kotlin callers that keep the default must name
     * vendor_id. Any of last_id, wallet or vendor_id that is null is dropped from the URL.
     */
    @GET("index.php?route=feed/api/v2/refer/getWalletHistory")
    fun getTransactionResponse(
        @Query("last_id") last_id: String?,
        @Query("wallet") wallet: Int?,
        @Query("key") key: String = Constants.KEY,
        @Query("vendor_id") vendor_id: String?
    ): Deferred<Response<TransactionResponse>>

    /**
     * This suspend function returns the model directly, so a non-2xx status throws HttpException
     * instead of returning. Callers need try/catch, and the same holds for each suspend method
     * here that returns a plain model.
     */
    @POST("/index.php?route=feed/api/v1/smart_basket/saveSmartpick")
    suspend fun saveSmartPickData(
        @Body request: SaveSmartPickRequest,
        @Query("key") key: String = Constants.KEY
    ) : SmartPickResponse

    /**
     * This has the same throwing behaviour as saveSmartPickData, and vendor_id is required.
     */
    @GET("/index.php?route=feed/api/v1/smart_basket/getSmartpickOptions")
    suspend fun getSmartPickData(
        @Query("vendor_id") vendorId: String,
        @Query("key") key: String = Constants.KEY
    ) : SmartPickResponse

    /**
     * This returns the terms model directly and throws HttpException on a non-2xx status.
     */
    @GET("/index.php?route=feed/api/v1/extra/getSmartpickPolicy")
    suspend fun getSmartPickTermsData(
        @Query("key") key: String = Constants.KEY
    ) : SmartPickTermsResponse

    /**
     * The reply is returned unparsed as ResponseBody, so the caller reads the body itself.
     */
    @POST("/index.php?route=feed/api/v2/account/register")
    fun signup(
        @Body requestData: SignupRequest,
        @Query("key") key: String = Constants.KEY
    ) :Deferred<Response<ResponseBody>>

    /**
     * generateOtpV2 posts to the v2 sendOtp route with no Authorization header. generateOtp posts
     * the same request model to the v3 route with the header.
     */
    @POST("/index.php?route=feed/api/v2/account/sendOtp")
    fun generateOtpV2(
        @Body request: OtpGenerateRequest,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<SendOtpResponse>>

    /**
     * This reuses OtpGenerateRequest on a separate route and returns SendOtpResponse directly, so
     * a non-2xx status throws.
     */
    @POST("/index.php?route=feed/api/v1/account/sendOtpOnWhatsapp")
    suspend fun sendWhatsappOtp(
        @Body request: OtpGenerateRequest,
        @Query("key") key: String = Constants.KEY
    ) : SendOtpResponse

    /**
     * verifySignupOtp and verifyForgotPassOtp send the same VerifyOtpRequest to different routes.
     */
    @POST("/index.php?route=feed/api/v1/account/signupVerifyOtp")
    fun verifySignupOtp(
        @Body requestData: VerifyOtpRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<BaseResponse<Any>>>

    /**
     * This uses its own request and reply models, unlike the two other OTP checks, which share
     * VerifyOtpRequest.
     */
    @POST("/index.php?route=feed/api/v1/account/verifyMyAccountOtp")
    fun verifyOTPToChangePersonalDetails(
        @Body details: VerifyOtpRequestForPersonalDetails,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<VerifyOtpResponseForPersonalDetails>>

    /**
     * The route text is sent exactly as written. The path has no leading slash, so it resolves
     * against the base URL's path.
     */
    @POST("index.php?route=feed/api/v1/account/addConsnet")
    fun sendConsentRequest(
        @Body request: ConsentRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ConsentResponse>>

    /**
     * The reply is a raw body, so the caller parses the login result itself and must read or close
     * the body.
     */
    @POST("/index.php?route=feed/api/v1/account/login")
    fun loginNew(
        @Body requestData: LoginRequest,
        @Query("key") key: String = Constants.KEY
    ) :Deferred<Response<ResponseBody>>

    /**
     * Like the other forgot-password call, verifyForgotPassOtp, this uses an account v1 route;
     * here the reply is returned raw.
     */
    @POST("/index.php?route=feed/api/v1/account/resetForgetPassword")
    fun validateForgotPass(
        @Body request: ForgotPassValidateRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    @POST("/index.php?route=feed/api/v1/account/verifyForgetPassword")
    fun verifyForgotPassOtp(
        @Body requestData: VerifyOtpRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<BaseResponse<Any>>>

    /**
     * The auth_token string becomes the Authorization header value verbatim, so any scheme prefix
     * must already be part of it.
     */
    @POST("/index.php?route=feed/api/v3/account/sendOtp")
    fun generateOtp(
        @Body request: OtpGenerateRequest,
        @Header("Authorization") auth_token: String,
        @Query("key") key: String = Constants.KEY
    ) : Deferred<Response<SendOtpResponse>>

    /**
     * This returns TokenOtpResponse directly and throws HttpException on a non-2xx status.
     */
    @POST("/index.php?route=feed/api/v3/account/get_token")
    suspend fun generateTokenForOtp(
        @Body request: TokenGenerateRequest,
        @Query("key") key: String = Constants.KEY
    ) : TokenOtpResponse

    /**
     * The four v6 slot fetchers send the same CheckoutSlotsRequest, return CheckoutResponse, and
     * differ only in route. As suspend functions they throw on a non-2xx status, whereas
     * getSlotsCheckoutData returns a Deferred Response that reports the status instead.
     */
    @POST("/index.php?route=feed/api/v6/checkout/fetchDeliverySlotsAvailibity")
    suspend fun getDeliverySlotAvailabilty(
        @Body request: CheckoutSlotsRequest,
        @Query("key") key: String = Constants.KEY
    ) : CheckoutResponse

    @POST("/index.php?route=feed/api/v6/checkout/fetchExpressDeliverySlotDetails")
    suspend fun getExpressDeliverySlotDetails(
        @Body request: CheckoutSlotsRequest,
        @Query("key") key: String = Constants.KEY
    ) : CheckoutResponse

    @POST("/index.php?route=feed/api/v6/checkout/fetchPickupDeliverySlotDetails")
    suspend fun getPickupDeliverySlotDetails(
        @Body request: CheckoutSlotsRequest,
        @Query("key") key: String = Constants.KEY
    ) : CheckoutResponse

    @POST("/index.php?route=feed/api/v6/checkout/fetchSlottedDeliverySlotDetails")
    suspend fun getSlottedDeliverySlotDetails(
        @Body request: CheckoutSlotsRequest,
        @Query("key") key: String = Constants.KEY
    ) : CheckoutResponse

    /**
     * This is the v4 slot route, with the same body and reply model as the v6 suspend fetchers.
     */
    @POST("/index.php?route=feed/api/v4/checkout/fetchDeliverySlotDetails")
    fun getSlotsCheckoutData(
        @Body request: CheckoutSlotsRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<CheckoutResponse>>

    @GET
    suspend fun getDummy(@Url url: String)
            : Response<AuthTokenResponse>

    @POST("/index.php?route=feed/api/v2/extra/getExpressType")
    fun getExpressType(
        @Body request: VendorIdRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ExpressTypeResponse>>

    /**
     * level defaults to Constants.MAX_CATEGORY_LEVEL. getSubcategoriesForParentID posts to the
     * same route with a SubCategoryRequest and a parent query, but with no key or level parameter.
     */
    @POST("/index.php?route=feed/web_api/categories")
    fun getCategories(
        @Body request: CategoryRequest,
        @Query("key") key: String = Constants.KEY,
        @Query("level") level: Int = Constants.MAX_CATEGORY_LEVEL
    ): Deferred<Response<ResponseBody>>

    /**
     * The trailing comma after the last parameter is legal Kotlin and has no effect on the
     * request.
     */
    @POST("/index.php?route=feed/web_api/categories")
    fun getSubcategoriesForParentID(
        @Body request: SubCategoryRequest,
        @Query("parent") pId: String,
    ): Deferred<Response<ResponseBody>>

    @GET("/index.php?route=feed/api/v1/seller")
    fun getVendorByVendorName(
        @Query("vendor_name") vendor: String,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    /**
     * This route is under customer_api rather than api/vN, and the body named pincode is an
     * AreaListRequest.
     */
    @POST("/index.php?route=feed/customer_api/getvendorsaddress")
    fun getAreasForPincode(
        @Body pincode: AreaListRequest,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    /**
     * No key parameter is declared. mapp defaults to the string "2", and a null path drops the
     * path query.
     */
    @GET("/index.php?route=feed/product/product_filter")
    fun getBrands(
        @Query("path") path: String?,
        @Query("mapp") mapp : String = "2"
        ): Deferred<Response<ResponseBody>>

    /**
     * page is nullable, and a null page is left out of the URL.
     */
    @GET("/index.php?route=feed/api/v1/smart_basket/bestSellerProducts")
    fun getBestSellerProducts(
        @Query("vendor_id") vendorId: String,
        @Query("page") page : Int?,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    /**
     * buyAgain and buyAll take identical arguments and differ only in route. Both paths have no
     * leading slash.
     */
    @GET("index.php?route=feed/api/v1/smart_basket/buyAgain")
    fun getBuyAgainProducts(
        @Query("last_id") last_id: String,
        @Query("vendor_id") vendor_id: String,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    @GET("index.php?route=feed/api/v1/smart_basket/buyAll")
    fun getBuyAllProducts(
        @Query("last_id") last_id: String,
        @Query("vendor_id") vendor_id: String,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    /**
     * The product ids travel in a caller-built JsonObject body, while last_id stays in the query
     * string.
     */
    @POST("index.php?route=feed/api/v1/smart_basket/getRecommendedProducts")
    fun getRecommendedproducts(
        @Query("last_id") last_id: String,
        @Body productIds: JsonObject,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<ResponseBody>>

    @GET
    fun getFilterData(
        @Url url: String
    ): Deferred<Response<ResponseBody>>

    @GET
    fun getSearchCatalogue(
        @Url url: String
    ): Deferred<Response<ResponseBody>>

    @GET
    fun getAutoCompleteSuggestion(
        @Url url: String
    ): Deferred<Response<ResponseBody>>

    @GET
    fun getGeocodeForText(
        @Url url: String
    ): Deferred<Response<ResponseBody>>

    @GET
    fun getLatLongForText(
        @Url url: String
    ): Deferred<Response<ResponseBody>>

    @GET
    fun getTextForLatLong(
        @Url url: String
    ): Deferred<Response<ResponseBody>>

    @GET
    fun getCarouselPagingData(
        @Url url: String
    ): Deferred<Response<ResponseBody>>

    @GET
    fun getProductsForCategory(
        @Url url: String
    ): Deferred<Response<ResponseBody>>

    @GET
    fun getProductComboOffers(
        @Url url: String
    ): Deferred<Response<ResponseBody>>

    /**
     * Both ids are nullable, and a null one is left out of the URL. The path has no leading slash.
     */
    @GET("index.php?route=feed/api/v1/product/relatedProducts")
    fun getRelatedProducts(
        @Query("vendor_id") vendorID: String?,
        @Query("product_id") productID: String?,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<RelatedProductResponse>>

    /**
     * Both ids are required strings, and the reply is parsed into OptionImageResponse.
     */
    @GET("index.php?route=feed/api/v1/product/optionsMultiImage")
    fun getOptionImages(
        @Query("vendor_id") vendorID: String,
        @Query("pov_id") povID: String,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<OptionImageResponse>>

    /**
     * The parameter named key fills the ajax query with Constants.AJAX, so no key query is sent.
     * This route is outside feed/api.
     */
    @GET("/index.php?route=product/inventory/autosuggest")
    fun getAutoSuggest(
        @Query("filter_name") filterName: String,
        @Query("vendor_id") vendorId: String,
        @Query("ajax") key: String = Constants.AJAX,
        ): Deferred<Response<ResponseBody>>

    /**
     * After the two ids come three defaulted queries: key, ajax from Constants.AJAX, and auto=1
     * unless isAuto is given.
     */
    @GET("/index.php?route=feed/api/v1/product")
    fun getProductDetail(
        @Query("vendor_id") vendorID: String,
        @Query("product_id") productID: String,
        @Query("key") key: String = Constants.KEY,
        @Query("ajax") ajax: String = Constants.AJAX,
        @Query("auto") isAuto: Int = 1
    ): Deferred<Response<ProductDetailResponse>>

    /**
     * For example, getProductListForSubCategory("home", "7", 0, 1, 20, "5") sends
     * call_source=home&vendor_id=7&last_id=0&page=1&limit=20&category=5, followed by key, ajax and
     * filter_name from their defaults.
     */
    @GET("/index.php?route=feed/api/v2/product")
    fun getProductListForSubCategory(@Query("call_source") callSource: String,
                                     @Query("vendor_id") vendorId: String,
                                     @Query("last_id") lastId: Int,
                                     @Query("page") page: Int,
                                     @Query("limit") limit: Int,
                                     @Query("category") str: String,
                                     @Query("key") key: String = Constants.KEY,
                                     @Query("ajax") ajax: String = Constants.AJAX,
                                     @Query("filter_name") filter_name: String = ""): Deferred<Response<ResponseBody>>

    /**
     * This is a POST with only query parameters, so Retrofit sends an empty request body.
     */
    @POST("/index.php?route=feed/api/v1/order/getOrderItems")
    fun getOrderItems(
        @Query("order_id") orderId: String,
        @Query("key") key: String = Constants.KEY
    ): Deferred<Response<OrderItemResponse>>


}
