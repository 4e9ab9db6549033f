/*
 * Maps the server's replies for login, signup, password reset, OTP, order, cancellation, feedback,
 * consent and seller-contact calls into the app's response models. Most methods send one request
 * through safeApiCall and branch on its Success, Error or Failure result. On Error, many of them
 * read the returned body, when present, as JSON and copy its first "errors" entry into the
 * response. The four methods returning LoginResponse work differently: they read the raw body with
 * org.json, pick a branch from its "success" flag and only then map it with Gson. Calls keep no
 * state between them beyond the fixed TAG, so they may be made in any order.
 */
package com.vallevik.repository

import android.annotation.SuppressLint
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.AccountPostFeedbackModel
import com.vallevik.retrofit.request.CancelOrderRequest
import com.vallevik.retrofit.request.ConsentRequest
import com.vallevik.retrofit.request.ForgotPassValidateRequest
import com.vallevik.retrofit.request.LoginRequest
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.SaveSmartPickRequest
import com.vallevik.retrofit.request.SendOtpResponse
import com.vallevik.retrofit.request.SignupRequest
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.retrofit.request.TokenOtpResponse
import com.vallevik.retrofit.request.VerifyOtpRequest
import com.vallevik.retrofit.response.AccountFeedbackQuesResponse
import com.vallevik.retrofit.response.ActiveOrderResponseData
import com.vallevik.retrofit.response.ActiveOrdersResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.retrofit.response.CancelOrderResponse
import com.vallevik.retrofit.response.CancelReasonResponse
import com.vallevik.retrofit.response.CheckOrderCancelHoldStatusResponse
import com.vallevik.retrofit.response.ConsentResponse
import com.vallevik.retrofit.response.ContactResponse
import com.vallevik.retrofit.response.LoginResponse
import com.vallevik.retrofit.response.MyOrderResponseData
import com.vallevik.retrofit.response.MyOrdersResponse
import com.vallevik.retrofit.response.OrderDetailData
import com.vallevik.retrofit.response.OrderDetailResponse
import com.vallevik.retrofit.response.OrderInfo
import com.vallevik.retrofit.response.OrderItemData
import com.vallevik.retrofit.response.OrderItemResponse
import com.vallevik.retrofit.response.SmartPick
import com.vallevik.retrofit.response.TrackOrderResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * Wraps ValleVikApiService for auth, order, feedback and consent calls. Most methods turn the
 * Result from safeApiCall into a response object with the failure recorded inside it, so callers
 * test the returned object. The exceptions are the direct calls and the nullable returns, noted on
 * each method.
 */
class LoginSignupRepository @Inject constructor(private val api : ValleVikApiService): BaseRepository(),ILoginSignupRepository {

    /**
     * Tag for the JSON parsing errors logged below. The LoginResponse methods log their branch
     * messages under the literal tags "login" and "error" instead.
     */
    val TAG = "LoginSignupRepository"

    /**
     * Callers test the success flag of the returned LoginResponse. Null comes back in two cases:
     * when a success:false body has no readable first "errors" entry, or when an Error body parses
     * but does not read as success false.
     */
    override suspend fun login(request: LoginRequest) : LoginResponse? {
        // safeApiCall wraps the request as Success, Error or Failure. The text passed to it is
        // never read again in this method.
        when (val result = safeApiCall("Could not Login") { api.loginNew(request) }) {
            is Result.Success -> {
                try {
                    // The body is read as text and parsed with org.json. A failure while reading
                    // or parsing here, or any Gson failure further down, lands in the Throwable
                    // catch and produces the generic failure message.
                    val catalogResponseObject =
                        JSONObject(result.data.string())
                    // optBoolean returns false when "success" is missing, so a body without the
                    // flag takes the failure branch. For example,
                    // {"success":false,"errors":["Wrong password"]} returns success=false with
                    // message "Wrong password".
                    if (catalogResponseObject.optBoolean("success") == false) {
                        Log.e("login", "inside fail")
                        try {
                            // getJSONArray and getString throw JSONException when "errors" is
                            // absent, empty or not an array. Only the inner catch handles that
                            // exception, so control leaves the when and the method returns null
                            // instead of the generic failure.
                            val jsonArray: JSONArray = catalogResponseObject.getJSONArray("errors")
                            val objectJson: LoginResponse = LoginResponse()
                            objectJson.success = false
                            objectJson.message = jsonArray.getString(0)
                            return objectJson
                        } catch (err: JSONException) {
                            Log.e(TAG, err.toString())
                        }
                    } else {
                        Log.e("login", "inside success")
                        // The TypeToken gives Gson the full LoginResponse type. The JSONObject is
                        // written back to a string so that Gson maps the same document the flag
                        // was read from.
                        val responseTypeToken = object : TypeToken<LoginResponse>() {}.type
                        val response =
                            Gson().fromJson<LoginResponse>(
                                catalogResponseObject.toString(),
                                responseTypeToken
                            )
                        // Set after mapping so the flag always matches the branch taken, whatever
                        // Gson read for it.
                        response.success = true
                        return response
                    }

                } catch (e: Throwable) {
                    // Because this catch takes Throwable, a failure from reading the body also
                    // ends here as a returned object rather than an exception reaching the caller.
                    Log.e("error", "$e")
                    val objectJson: LoginResponse = LoginResponse()
                    objectJson.success = false
                    objectJson.message = "Could not login . Api response failure"
                    return objectJson
                }
            }
            is Result.Error -> {
                // An Error result may carry no body. That case gets the same fixed message as a
                // Failure.
                val data = result.data
                if (data == null) {
                    val objectJson: LoginResponse = LoginResponse()
                    objectJson.success = false
                    objectJson.message = "Could not login . Api response failure"
                    return objectJson
                }
                // An unparsable error body is logged and answered with the generic failure, so
                // only bodies that are valid JSON reach the flag check below.
                val body = try {
                    JSONObject(data.string())
                } catch (err: JSONException) {
                    Log.e(TAG, err.toString())
                    val objectJson: LoginResponse = LoginResponse()
                    objectJson.success = false
                    objectJson.message = "Could not login . Api response failure"
                    return objectJson
                }
                // Only a success:false body is mapped, and only to its first error. An error body
                // that reads as success true, or whose "errors" entry cannot be read, falls
                // through to the null return.
                if (body.optBoolean("success") == false) {
                    Log.e("login", "inside fail")
                    try {
                        val jsonArray: JSONArray = body.getJSONArray("errors")
                        val objectJson: LoginResponse = LoginResponse()
                        objectJson.success = false
                        objectJson.message = jsonArray.getString(0)
                        return objectJson
                    } catch (err: JSONException) {
                        Log.e(TAG, err.toString())
                    }
                }
            }
            is Result.Failure -> {
                // Failure is answered with the fixed message without inspecting the result.
                val objectJson: LoginResponse = LoginResponse()
                objectJson.success = false
                objectJson.message = "Could not login . Api response failure"
                return objectJson
            }
        }

        // Reached only from the fall-through cases noted above. A null return carries no message
        // at all.
        return null
    }

    /**
     * Follows login step for step against the signup endpoint, including the null fall-throughs.
     * Its fallback messages still read "Could not login . Api response failure".
     */
    override suspend fun signup(request: SignupRequest) : LoginResponse?{

        when (val result = safeApiCall("Could not Signup") { api.signup(request) }) {
            is Result.Success -> {
                try {
                    val catalogResponseObject =
                        JSONObject(result.data.string())
                    // Same flag test as login. A missing "success" key is treated as a failed
                    // signup.
                    if (catalogResponseObject.optBoolean("success") == false) {
                        Log.e("login", "inside fail")
                        try {
                            val jsonArray: JSONArray = catalogResponseObject.getJSONArray("errors")
                            val objectJson: LoginResponse = LoginResponse()
                            objectJson.success = false
                            objectJson.message = jsonArray.getString(0)
                            return objectJson
                        } catch (err: JSONException) {
                            Log.e(TAG, err.toString())
                        }
                    } else {
                        Log.e("login", "inside success")
                        val responseTypeToken = object : TypeToken<LoginResponse>() {}.type
                        val response =
                            Gson().fromJson<LoginResponse>(
                                catalogResponseObject.toString(),
                                responseTypeToken
                            )
                        // Forced true so the mapped model matches the branch taken.
                        response.success = true
                        return response
                    }

                } catch (e: Throwable) {
                    Log.e("error", "$e")
                    val objectJson: LoginResponse = LoginResponse()
                    objectJson.success = false
                    objectJson.message = "Could not login . Api response failure"
                    return objectJson
                }
            }
            is Result.Error -> {
                // A bodyless Error gets the fixed message, exactly as in login.
                val data = result.data
                if (data == null) {
                    val objectJson: LoginResponse = LoginResponse()
                    objectJson.success = false
                    objectJson.message = "Could not login . Api response failure"
                    return objectJson
                }
                // A body that is not JSON, such as a gateway's error page, gives the generic failure.
                val body = try {
                    JSONObject(data.string())
                } catch (err: JSONException) {
                    return LoginResponse().apply { success = false; message = "Could not login . Api response failure" }
                }
                // As in login, only success:false with a readable "errors" array returns a message
                // here. Anything else falls through to null.
                if (body.optBoolean("success") == false) {
                    Log.e("login", "inside fail")
                    try {
                        val jsonArray: JSONArray = body.getJSONArray("errors")
                        val objectJson: LoginResponse = LoginResponse()
                        objectJson.success = false
                        objectJson.message = jsonArray.getString(0)
                        return objectJson
                    } catch (err: JSONException) {
                        Log.e(TAG, err.toString())
                    }
                }
            }
            is Result.Failure -> {
                val objectJson: LoginResponse = LoginResponse()
                objectJson.success = false
                objectJson.message = "Could not login . Api response failure"
                return objectJson
            }
        }

        return null
    }

    /**
     * Calls the API directly, without safeApiCall. Any exception from the request therefore
     * reaches the caller instead of being turned into a response object.
     */
    override suspend fun getTokenForOTP(tokenRequest: TokenGenerateRequest): TokenOtpResponse {
       return api.generateTokenForOtp(tokenRequest)
    }

    override suspend fun generateOtp(request: OtpGenerateRequest, token: String): SendOtpResponse {
        // On Success, the server's SendOtpResponse is returned unchanged.
        when (val result = safeApiCall("Could not Generate OTP") { api.generateOtp(request, token) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                // Builds a fresh SendOtpResponse. Its message is the string form of that new
                // object's own errors field, so no detail from the server's error body reaches the
                // caller.
                val resp = SendOtpResponse();
                resp.message = resp.errors.toString()
                resp.success = false
                return resp
            }
            is Result.Failure -> {
                // Failure is handled identically to Error: both return success=false with the same
                // self-derived message.
                val resp = SendOtpResponse();
                resp.message = resp.errors.toString()
                resp.success = false
                return resp
            }
        }
    }

    /**
     * Uses the same mapping as generateOtp for the signup OTP check. On Success it returns the
     * server's BaseResponse; otherwise it returns a new one wrapping a plain Any with
     * success=false.
     */
    override suspend fun verifyOtp(request: VerifyOtpRequest): BaseResponse<Any> {
        when (val result = safeApiCall("Could not verify OTP") { api.verifySignupOtp(request) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                // The message again comes from the new object's own errors field, not from the
                // server.
                val resp = BaseResponse<Any>(Any())
                resp.message = resp.errors.toString()
                resp.success = false
                return resp
            }
            is Result.Failure -> {
                val resp = BaseResponse<Any>(Any())
                resp.message = resp.errors.toString()
                resp.success = false
                return resp
            }
        }
    }

    /**
     * Maps the forgot-password validation reply exactly as signup maps its reply: a LoginResponse,
     * null in the same fall-through cases, and the same "Could not login" fallback text.
     */
    override suspend fun validateForgotPass(request: ForgotPassValidateRequest): LoginResponse? {

        when (val result = safeApiCall("Could not Set Password") { api.validateForgotPass(request) }) {
            is Result.Success -> {
                try {
                    val catalogResponseObject =
                        JSONObject(result.data.string())
                    // A missing "success" key counts as a failed validation, and the first
                    // "errors" entry becomes the message.
                    if (catalogResponseObject.optBoolean("success") == false) {
                        Log.e("login", "inside fail")
                        try {
                            val jsonArray: JSONArray = catalogResponseObject.getJSONArray("errors")
                            val objectJson: LoginResponse = LoginResponse()
                            objectJson.success = false
                            objectJson.message = jsonArray.getString(0)
                            return objectJson
                        } catch (err: JSONException) {
                            Log.e(TAG, err.toString())
                        }
                    } else {
                        Log.e("login", "inside success")
                        val responseTypeToken = object : TypeToken<LoginResponse>() {}.type
                        val response =
                            Gson().fromJson<LoginResponse>(
                                catalogResponseObject.toString(),
                                responseTypeToken
                            )
                        response.success = true
                        return response
                    }

                } catch (e: Throwable) {
                    Log.e("error", "$e")
                    val objectJson: LoginResponse = LoginResponse()
                    objectJson.success = false
                    objectJson.message = "Could not login . Api response failure"
                    return objectJson
                }
            }
            is Result.Error -> {
                // A null error body gives the generic failure rather than null.
                val data = result.data
                if (data == null) {
                    val objectJson: LoginResponse = LoginResponse()
                    objectJson.success = false
                    objectJson.message = "Could not login . Api response failure"
                    return objectJson
                }
                // A body that is not JSON, such as a gateway's error page, gives the generic failure.
                val body = try {
                    JSONObject(data.string())
                } catch (err: JSONException) {
                    return LoginResponse().apply { success = false; message = "Could not login . Api response failure" }
                }
                // Error bodies that do not read as success false, or that lack a readable "errors"
                // array, reach the null return below.
                if (body.optBoolean("success") == false) {
                    Log.e("login", "inside fail")
                    try {
                        val jsonArray: JSONArray = body.getJSONArray("errors")
                        val objectJson: LoginResponse = LoginResponse()
                        objectJson.success = false
                        objectJson.message = jsonArray.getString(0)
                        return objectJson
                    } catch (err: JSONException) {
                        Log.e(TAG, err.toString())
                    }
                }
            }
            is Result.Failure -> {
                val objectJson: LoginResponse = LoginResponse()
                objectJson.success = false
                objectJson.message = "Could not login . Api response failure"
                return objectJson
            }
        }

        // Null here means the reply matched none of the mapped shapes.
        return null
    }

   /**
    * Mirrors verifyOtp but sends the request to the forgot-password OTP check. Error and Failure
    * both produce a new BaseResponse with success=false.
    */
   override suspend fun verifyForgotPass(request: VerifyOtpRequest): BaseResponse<Any> {
        when (val result = safeApiCall("Could not verify OTP") { api.verifyForgotPassOtp(request) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                // The message comes from the new object's errors field, so the server's error text
                // is dropped.
                val resp = BaseResponse<Any>(Any())
                resp.message = resp.errors.toString()
                resp.success = false
                return resp
            }
            is Result.Failure -> {
                val resp = BaseResponse<Any>(Any())
                resp.message = resp.errors.toString()
                resp.success = false
                return resp
            }
        }
    }

    /**
     * A direct call like getTokenForOTP: failures surface as exceptions, not as a SendOtpResponse.
     */
    override suspend fun sendWhatsappOTP(request: OtpGenerateRequest): SendOtpResponse {
        return api.sendWhatsappOtp(request)
    }

    /**
     * Sends the LoginRequest to the same loginNew endpoint as login and maps the reply
     * identically. Any difference from a password login therefore lies only in what the caller
     * puts into the request.
     */
    override suspend fun loginWithOtp(request: LoginRequest) : LoginResponse? {
        when (val result = safeApiCall("Could not Login") { api.loginNew(request) }) {
            is Result.Success -> {
                try {
                    val catalogResponseObject =
                        JSONObject(result.data.string())
                    if (catalogResponseObject.optBoolean("success") == false) {
                        Log.e("login", "inside fail")
                        try {
                            val jsonArray: JSONArray = catalogResponseObject.getJSONArray("errors")
                            val objectJson: LoginResponse = LoginResponse()
                            objectJson.success = false
                            objectJson.message = jsonArray.getString(0)
                            return objectJson
                        } catch (err: JSONException) {
                            Log.e(TAG, err.toString())
                        }
                    } else {
                        Log.e("login", "inside success")
                        val responseTypeToken = object : TypeToken<LoginResponse>() {}.type
                        val response =
                            Gson().fromJson<LoginResponse>(
                                catalogResponseObject.toString(),
                                responseTypeToken
                            )
                        // Forced true after Gson mapping, matching the success branch.
                        response.success = true
                        return response
                    }

                } catch (e: Throwable) {
                    Log.e("error", "$e")
                    val objectJson: LoginResponse = LoginResponse()
                    objectJson.success = false
                    objectJson.message = "Could not login . Api response failure"
                    return objectJson
                }
            }
            is Result.Error -> {
                val data = result.data
                if (data == null) {
                    val objectJson: LoginResponse = LoginResponse()
                    objectJson.success = false
                    objectJson.message = "Could not login . Api response failure"
                    return objectJson
                }
                // A body that is not JSON, such as a gateway's error page, gives the generic failure.
                val body = try {
                    JSONObject(data.string())
                } catch (err: JSONException) {
                    return LoginResponse().apply { success = false; message = "Could not login . Api response failure" }
                }
                // Falls through to null in the same cases as login.
                if (body.optBoolean("success") == false) {
                    Log.e("login", "inside fail")
                    try {
                        val jsonArray: JSONArray = body.getJSONArray("errors")
                        val objectJson: LoginResponse = LoginResponse()
                        objectJson.success = false
                        objectJson.message = jsonArray.getString(0)
                        return objectJson
                    } catch (err: JSONException) {
                        Log.e(TAG, err.toString())
                    }
                }
            }
            is Result.Failure -> {
                val objectJson: LoginResponse = LoginResponse()
                objectJson.success = false
                objectJson.message = "Could not login . Api response failure"
                return objectJson
            }
        }

        return null
    }

    @SuppressLint("LongLogTag")
    override suspend fun getAllOrders(lastId:String): ActiveOrdersResponse {
        // built but not sent with this request
        val params = HashMap<String, Any>()
        params["active_order"] = true
        // Only lastId is passed to api.getAllOrders.
        when (val result = safeApiCall("Could not get any response") { api.getAllOrders(lastId) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                // When the Error carries a body, its first "errors" entry is copied into the
                // response. optJSONArray returns null for a missing key, so get(0) then throws.
                // That case, an empty array, a non-string first entry and an unparsable body are
                // all caught, and the response comes back with nothing added to errors.
                result.data?.let {
                    val resp = ActiveOrdersResponse(ActiveOrderResponseData())
                    try {
                        val jsonObject = JSONObject(it.string())
                        resp.errors.add(jsonObject.optJSONArray("errors").get(0) as String)
                        return resp
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        return resp
                    }
                }

                // A bodyless Error and a Failure both return an empty ActiveOrdersResponse, so
                // callers cannot tell them apart by content.
                return ActiveOrdersResponse(ActiveOrderResponseData())
            }
            is Result.Failure -> {
                return ActiveOrdersResponse(ActiveOrderResponseData())
            }
        }

    }

    @SuppressLint("LongLogTag")
    override suspend fun getMyOrders(lastId:String): MyOrdersResponse {
        // Unlike in getAllOrders, this map is sent: active_order=false goes to api.getMyOrders
        // together with lastId.
        val params = HashMap<String, Boolean>()
        params["active_order"] = false
        when (val result = safeApiCall("Could not get any response") { api.getMyOrders(lastId,params) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                // Uses the same first-error extraction as getAllOrders. Any parse or cast problem
                // leaves errors unchanged.
                result.data?.let {
                    val resp = MyOrdersResponse(MyOrderResponseData())
                    try {
                        val jsonObject = JSONObject(it.string())
                        resp.errors.add(jsonObject.optJSONArray("errors").get(0) as String)
                        return resp
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        return resp
                    }
                }

                return MyOrdersResponse(MyOrderResponseData())
            }
            is Result.Failure -> {
                return MyOrdersResponse(MyOrderResponseData())
            }
        }

    }

    @SuppressLint("LongLogTag")
    override suspend fun getOrderDetails(orderId: String): OrderDetailResponse {
        // The order id travels in a map under the key "order_id" rather than as a direct argument.
        val params = HashMap<String, String>()
        params["order_id"] = orderId
        when (val result = safeApiCall("Could not get any response") { api.getOrderDetails(params) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                result.data?.let {
                    // Error responses are built with empty OrderDetailData and OrderInfo nested
                    // inside, so the nested objects are present on every error path.
                    val resp = OrderDetailResponse(OrderDetailData(OrderInfo()))
                    try {
                        val jsonObject = JSONObject(it.string())
                        resp.errors.add(jsonObject.optJSONArray("errors").get(0) as String)
                        return resp
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        return resp
                    }
                }
                // No body: the same empty nested response as a Failure.
                return OrderDetailResponse(OrderDetailData(OrderInfo()))
            }
            is Result.Failure -> {
                return OrderDetailResponse(OrderDetailData(OrderInfo()))
            }
        }
    }
    @SuppressLint("LongLogTag")
    override suspend fun getOrderItems(orderId: String): OrderItemResponse {
        // Passes the order id straight through. Error and Failure are mapped as in
        // getOrderDetails, with an empty OrderItemData inside.
        when (val result = safeApiCall("Could not get any response") { api.getOrderItems(orderId) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                result.data?.let {
                    val resp = OrderItemResponse(OrderItemData())
                    try {
                        val jsonObject = JSONObject(it.string())
                        // Example: an error body of {"errors":["Order not found"]} adds "Order not
                        // found" to resp.errors.
                        resp.errors.add(jsonObject.optJSONArray("errors").get(0) as String)
                        return resp
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        return resp
                    }
                }

                return OrderItemResponse(OrderItemData())
            }
            is Result.Failure -> {
                return OrderItemResponse(OrderItemData())
            }
        }

    }
    @SuppressLint("LongLogTag")
    override suspend fun trackOrders(orderID:String): TrackOrderResponse {

        // The order id is passed by parameter name to api.trackOrder.
        when (val result = safeApiCall("Could not get any response") { api.trackOrder(orderId = orderID) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                // The error body is never read, so every Error and every Failure returns the same
                // empty TrackOrderResponse and the server's error text is dropped.
                result.data?.let {

                    return TrackOrderResponse()
                }

                return TrackOrderResponse()
            }
            is Result.Failure -> {
                return TrackOrderResponse()
            }
        }

    }

    @SuppressLint("LongLogTag")
    override suspend fun cancelOrders(request : CancelOrderRequest): CancelOrderResponse {

        // The request is passed through unchanged. Error mapping follows the first-error pattern,
        // with a placeholder Any as the payload.
        when (val result = safeApiCall("Could not get any response") { api.cancelOrder(request) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                result.data?.let {
                    val resp = CancelOrderResponse(Any())
                    try {
                        val jsonObject = JSONObject(it.string())
                        // Only the first server error is kept; any later entries in the array are
                        // ignored.
                        resp.errors.add(jsonObject.optJSONArray("errors").get(0) as String)
                        return resp
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        return resp
                    }
                }

                return CancelOrderResponse(Any())
            }
            is Result.Failure -> {
                return CancelOrderResponse(Any())
            }
        }

    }

    /**
     * Queries the cancel/hold status of one order. Errors are mapped with the same first-entry
     * pattern used by the order methods.
     */
    override suspend fun getCancelHoldStatus(orderId : String): CheckOrderCancelHoldStatusResponse {

        when (val result = safeApiCall("Could not get any response") { api.checkCancelHoldStatus(orderId) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                result.data?.let {
                    val resp = CheckOrderCancelHoldStatusResponse()
                    try {
                        val jsonObject = JSONObject(it.string())
                        // A missing or empty "errors" array is caught below, leaving errors
                        // unchanged.
                        resp.errors.add(jsonObject.optJSONArray("errors").get(0) as String)
                        return resp
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        return resp
                    }
                }

                return CheckOrderCancelHoldStatusResponse()
            }
            is Result.Failure -> {
                return CheckOrderCancelHoldStatusResponse()
            }
        }

    }



    override suspend fun getReasonsForCancellation() : CancelReasonResponse {
        // Takes no arguments; on Success the reply is returned as is.
        when (val result = safeApiCall("Could not get any response") { api.getCancelReason() }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                // The empty let reads nothing, so the error body is ignored and both failure kinds
                // return an empty CancelReasonResponse.
                result.data?.let {

                }
                return CancelReasonResponse()
            }
            is Result.Failure -> {
                return CancelReasonResponse()
            }
        }
    }

    override suspend fun getFeedbackOptions() : AccountFeedbackQuesResponse {
        // On Success the server's feedback options are returned unchanged.
        when (val result = safeApiCall("Could not get any response") { api.getFeedbackOptions() }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                result.data?.let {
                    val resp = AccountFeedbackQuesResponse()
                    try {
                        // success and message are set before the body is parsed, and the parsed
                        // JSON is discarded. A readable and an unreadable error body therefore
                        // return the same response.
                        resp.success = false
                        resp.message = "Api Response Failure"
                        JSONObject(it.string())
                        return resp
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        return resp
                    }
                }
                // A bodyless Error or a Failure returns a bare response, without the success=false
                // and message values set above.
                return AccountFeedbackQuesResponse()
            }
            is Result.Failure -> {
                return AccountFeedbackQuesResponse()
            }
        }
    }

    /**
     * The return is nullable. Error gives a response with success=false and a fixed message, but
     * Failure gives null, so callers must handle both.
     */
    override suspend fun postFeedbackData(request: AccountPostFeedbackModel): BaseTempResponse? {

        when (val result = safeApiCall("Error sending data") { api.postAccountFeedback(request) }) {
            is Result.Success -> {
                return result.data
            }

            is Result.Error -> {
                val resp = BaseTempResponse()
                resp.success = false
                resp.message = "error submitting the response"
                return resp
            }
            is Result.Failure -> {
                // Failure is the only path in this method that returns null.
                return null
            }
        }
    }

    override suspend fun sendConsentRequest(
        optedForReminder: Boolean,
        agreedWithTerms: String,
        subscriptionId: String
    ): ConsentResponse {
        // The arguments go into ConsentRequest in the order received; the three values are not
        // checked here.
        val request = ConsentRequest(optedForReminder, agreedWithTerms, subscriptionId)
        when (val result = safeApiCall("Could not get any response") { api.sendConsentRequest(request) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                result.data?.let {
                    val resp = ConsentResponse()
                    try {
                        val jsonObject = JSONObject(it.string())
                        // Copies only the first server error into resp.errors, as the order
                        // methods do.
                        resp.errors.add(jsonObject.optJSONArray("errors").get(0) as String)
                        return resp
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        return resp
                    }
                }
                // A bodyless Error returns the same empty ConsentResponse as a Failure.
                return ConsentResponse()
            }
            is Result.Failure -> {
                return ConsentResponse()
            }
        }
    }

    /**
     * Goes through BaseRepository.getResult and returns a Resource instead of a response model. It
     * has no override modifier, so it is reached through this class rather than through
     * ILoginSignupRepository.
     */
    suspend fun saveSmartPickData(smartPickRequest: SaveSmartPickRequest): Resource<SmartPick> {
        return getResult { api.saveSmartPickData(smartPickRequest) }
    }

    /**
     * Looks up the contact for vendorId. Errors are mapped with the same first-entry pattern as
     * the order methods.
     */
    override suspend fun getSellerContact(vendorId: String): ContactResponse {
        when (val result = safeApiCall("Could not get any response") { api.getSellerContact(vendorId) }) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error -> {
                result.data?.let {
                    val resp = ContactResponse()
                    try {
                        val jsonObject = JSONObject(it.string())
                        // A missing, empty or non-string "errors" entry is caught below, and the
                        // response returns with errors unchanged.
                        resp.errors.add(jsonObject.optJSONArray("errors").get(0) as String)
                        return resp
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        return resp
                    }
                }
                // A bodyless Error and a Failure both return an empty ContactResponse.
                return ContactResponse()
            }
            is Result.Failure -> {
                return ContactResponse()
            }
        }
    }

}
