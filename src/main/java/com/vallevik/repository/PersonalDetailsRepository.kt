/*
 * Wraps the remote calls behind editing personal details, loading customer details, and sending
 * and verifying OTPs. Four methods go through the inherited safeApiCall and turn each Result into
 * a response object. On Error they copy the first entry of the server's JSON "errors" array into
 * that object's errors list. The token and WhatsApp methods call the service directly and return
 * its value unchanged.
 */
package com.vallevik.repository

import android.annotation.SuppressLint
import android.util.Log
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.EditPersonalDetailsRequest
import com.vallevik.retrofit.request.OtpGenerateRequest
import com.vallevik.retrofit.request.SendOtpResponse
import com.vallevik.retrofit.request.TokenGenerateRequest
import com.vallevik.retrofit.request.TokenOtpResponse
import com.vallevik.retrofit.request.VerifyOtpRequestForPersonalDetails
import com.vallevik.retrofit.response.CustomerInfo
import com.vallevik.retrofit.response.EditPersonalDetailsResponse
import com.vallevik.retrofit.response.EditPersonalDetailsResponse.CustomerPersonalDetails
import com.vallevik.retrofit.response.PersonalDetailsResponse
import com.vallevik.retrofit.response.VerifyOtpResponseForPersonalDetails
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

class PersonalDetailsRepository @Inject constructor
    (
    private val api: ValleVikApiService
) : BaseRepository() {

    // Used as the log tag. At 25 characters it is longer than the platform's tag limit, which is
    // why each logging method suppresses LongLogTag.
    val TAG = "PersonalDetailsRepository"

    @SuppressLint("LongLogTag")
    @Throws(JSONException::class)
    suspend fun editPersonalDetails(editPersonalDetailsRequest: EditPersonalDetailsRequest): EditPersonalDetailsResponse {
        // Success passes the server's response through. Error and Failure both yield a fresh
        // response with empty CustomerPersonalDetails, so callers must look at its errors list to
        // see what went wrong.
        return when (val result =
            safeApiCall({ api.editPersonalDetails(editPersonalDetailsRequest).await() }, "Could not get any response")) {
            is Result.Success -> result.data
            is Result.Error -> {
                val errorMessage: ResponseBody? = result.data
                if (errorMessage != null) {
                    // string() reads and consumes the body, so it cannot be read a second time.
                    val errorString = errorMessage.string()

                    // A body that is not a JSON object makes this constructor throw JSONException.
                    // It is not caught here and leaves the method, as the @Throws declares.
                    val jObjError = JSONObject(errorString)
                    val editPersonalDetailsResponse = EditPersonalDetailsResponse(CustomerPersonalDetails())
                    try {
                        // For a body {"errors":["Invalid email"]} this adds "Invalid email". A
                        // missing "errors" key makes optJSONArray return null, so get throws; an
                        // empty array or a non-string first entry also throws. Each of these is
                        // logged, and the response is returned with no message added.
                        editPersonalDetailsResponse.errors.add(jObjError.optJSONArray("errors").get(0) as String)
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                    }
                    editPersonalDetailsResponse
                } else {
                    // An Error without a body gives a default response with nothing added to
                    // errors.
                    EditPersonalDetailsResponse(CustomerPersonalDetails())
                }
            }
            is Result.Failure -> EditPersonalDetailsResponse(CustomerPersonalDetails())
        }
    }
    @SuppressLint("LongLogTag")
    @Throws(JSONException::class)
    suspend fun getCustomerDetails(): PersonalDetailsResponse {
        // Uses the same mapping as editPersonalDetails, with an empty CustomerInfo as the default
        // payload.
        return when (val result =
            safeApiCall({ api.getCustomerDetails().await() }, "Could not get any response")) {
            is Result.Success -> result.data
            is Result.Error -> {
                val errorMessage: ResponseBody? = result.data
                if (errorMessage != null) {
                    val errorString = errorMessage.string()

                    val jObjError = JSONObject(errorString)
                    val personalDetailsResponse = PersonalDetailsResponse(CustomerInfo())
                    try {
                        personalDetailsResponse.errors.add(jObjError.optJSONArray("errors").get(0) as String)
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                    }
                    personalDetailsResponse
                } else {
                    PersonalDetailsResponse(CustomerInfo())
                }
            }
            is Result.Failure -> PersonalDetailsResponse(CustomerInfo())
        }
    }

    // Not wrapped in safeApiCall, so any exception from the service call reaches the caller.
    suspend fun getTokenForOTP(tokenRequest: TokenGenerateRequest): TokenOtpResponse {
        return api.generateTokenForOtp(tokenRequest)
    }

    // Calls the service directly, like getTokenForOTP, so failures are not turned into a response
    // object.
    suspend fun sendWhatsappOTP (sendOtpRequest: OtpGenerateRequest): SendOtpResponse {
        return api.sendWhatsappOtp(sendOtpRequest)
    }


    @SuppressLint("LongLogTag")
    @Throws(JSONException::class)
    suspend fun sentOTPToChangePersonalDetails(sendOtpRequest: OtpGenerateRequest) :  SendOtpResponse{
        // Calls generateOtpV2 and maps Error bodies and Failure like the other wrapped methods,
        // with a fresh SendOtpResponse as the default.
        return when (val result =
            safeApiCall({ api.generateOtpV2(sendOtpRequest).await() }, "Could not get any response")) {
            is Result.Success -> result.data
            is Result.Error -> {
                val errorMessage: ResponseBody? = result.data
                if (errorMessage != null) {
                    val errorString = errorMessage.string()

                    val jObjError = JSONObject(errorString)
                    val sendOtpResponse = SendOtpResponse()
                    try {
                        sendOtpResponse.errors.add(jObjError.optJSONArray("errors").get(0) as String)
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                    }
                    sendOtpResponse
                } else {
                    SendOtpResponse()
                }
            }
            is Result.Failure -> SendOtpResponse()
        }
    }


    @SuppressLint("LongLogTag")
    @Throws(JSONException::class)
    suspend fun verifyOTPToChangePersonalDetails(verifyOtpRequestForPersonalDetailsRequest: VerifyOtpRequestForPersonalDetails)
    :VerifyOtpResponseForPersonalDetails {
        // Any() is the payload for every non-Success outcome, so a failed verification carries no
        // data beyond any message added to errors.
        return when (val result =
            safeApiCall({ api.verifyOTPToChangePersonalDetails(verifyOtpRequestForPersonalDetailsRequest).await() }, "Could not get any response")) {
            is Result.Success -> result.data
            is Result.Error -> {
                val errorMessage: ResponseBody? = result.data
                if (errorMessage != null) {
                    val errorString = errorMessage.string()

                    val jObjError = JSONObject(errorString)
                    val verifyOtpResponseForPersonalDetails = VerifyOtpResponseForPersonalDetails(Any())
                    try {
                        verifyOtpResponseForPersonalDetails.errors.add(jObjError.optJSONArray("errors").get(0) as String)
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                    }
                    verifyOtpResponseForPersonalDetails
                } else {
                    VerifyOtpResponseForPersonalDetails(Any())
                }
            }
            is Result.Failure -> VerifyOtpResponseForPersonalDetails(Any())
        }
    }

}
