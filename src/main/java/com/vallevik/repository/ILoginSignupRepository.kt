/*
 * Declares suspend calls for login, OTP, signup and forgot-password flows, and for listing,
 * cancelling, tracking and describing orders, plus feedback, consent and seller contact. login,
 * loginWithOtp, signup and validateForgotPass all return a nullable LoginResponse, so callers must
 * handle null before reading a session. Many members carry @Throws(JSONException::class), which
 * matters only to Java callers.
 */
package com.vallevik.repository

import android.annotation.SuppressLint
import com.vallevik.retrofit.request.AccountPostFeedbackModel
import com.vallevik.retrofit.request.CancelOrderRequest
import com.vallevik.retrofit.request.ForgotPassValidateRequest
import com.vallevik.retrofit.request.LoginRequest
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.SendOtpResponse
import com.vallevik.retrofit.request.SignupRequest
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.retrofit.request.TokenOtpResponse
import com.vallevik.retrofit.request.VerifyOtpRequest
import com.vallevik.retrofit.response.AccountFeedbackQuesResponse
import com.vallevik.retrofit.response.ActiveOrdersResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.retrofit.response.CancelOrderResponse
import com.vallevik.retrofit.response.CancelReasonResponse
import com.vallevik.retrofit.response.CheckOrderCancelHoldStatusResponse
import com.vallevik.retrofit.response.ConsentResponse
import com.vallevik.retrofit.response.ContactResponse
import com.vallevik.retrofit.response.LoginResponse
import com.vallevik.retrofit.response.MyOrdersResponse
import com.vallevik.retrofit.response.OrderDetailResponse
import com.vallevik.retrofit.response.OrderItemResponse
import com.vallevik.retrofit.response.TrackOrderResponse
import org.json.JSONException

interface ILoginSignupRepository {
    @Throws(JSONException::class)
    suspend fun login(loginRequest: LoginRequest): LoginResponse?

    @Throws(JSONException::class)
    suspend fun loginWithOtp(loginRequest: LoginRequest): LoginResponse?

    @Throws(JSONException::class)
    suspend fun signup(signupRequest: SignupRequest): LoginResponse?

    suspend fun generateOtp(generateOtpRequest: OtpGenerateRequest, mobile: String): SendOtpResponse

    /**
     * Unlike generateOtp, this takes no separate mobile argument; both return the same non-null
     * SendOtpResponse.
     */
    suspend fun sendWhatsappOTP(generateOtpRequest: OtpGenerateRequest): SendOtpResponse

    /**
     * verifyOtp and verifyForgotPass take the same VerifyOtpRequest and return BaseResponse<Any>,
     * so callers read the wrapper rather than a typed payload.
     */
    suspend fun verifyOtp(verifyOtpRequest: VerifyOtpRequest): BaseResponse<Any>
    @Throws(JSONException::class)
    suspend fun validateForgotPass(forgotPassRequest: ForgotPassValidateRequest): LoginResponse?

    suspend fun verifyForgotPass(forgotPassVerifyRequest: VerifyOtpRequest): BaseResponse<Any>
    suspend fun getReasonsForCancellation(): CancelReasonResponse
    @SuppressLint("LongLogTag")
    @Throws(JSONException::class)
    suspend fun cancelOrders(request: CancelOrderRequest): CancelOrderResponse
    @SuppressLint("LongLogTag")
    @Throws(JSONException::class)
    suspend fun getMyOrders(orderStatus:String): MyOrdersResponse
    @SuppressLint("LongLogTag")
    @Throws(JSONException::class)
    suspend fun getAllOrders(storeId:String): ActiveOrdersResponse
    @Throws(JSONException::class)
    suspend fun getFeedbackOptions(): AccountFeedbackQuesResponse
    suspend fun postFeedbackData(model: AccountPostFeedbackModel): BaseTempResponse?
    @Throws(JSONException::class)
    suspend fun sendConsentRequest(whatsAppConsent:Boolean,userId:String,token:String): ConsentResponse
    /**
     * orderId is passed as a String; getOrderDetails below uses the same key.
     */
    @SuppressLint("LongLogTag")
    @Throws(JSONException::class)
    suspend fun getOrderItems(orderId:String): OrderItemResponse?
    @SuppressLint("LongLogTag")
    suspend fun trackOrders(orderId:String): TrackOrderResponse?
    @SuppressLint("LongLogTag")
    @Throws(JSONException::class)
    suspend fun getOrderDetails(orderId: String): OrderDetailResponse?

    suspend fun getTokenForOTP(tokenGenerateRequest: TokenGenerateRequest): TokenOtpResponse


    /**
     * Declared non-null, so an implementation must throw rather than return null when the status
     * cannot be read.
     */
    @Throws(JSONException::class)
    suspend fun getCancelHoldStatus(orderId: String): CheckOrderCancelHoldStatusResponse
    @Throws(JSONException::class)
    suspend fun getSellerContact(sellerId: String): ContactResponse
}
