package com.vallevik.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.AddToCartRequestLoginV2
import com.vallevik.retrofit.request.CouponRequest
import com.vallevik.retrofit.request.SearchLogRequest
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.BaseTempResponse
import com.vallevik.room.searchhistory.SearchHistoryDao
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.regex.Pattern

class HomePageRepository (private val api: ValleVikApiService,
                          val searchHistoryDao: SearchHistoryDao
):BaseRepository(), IHomePageRepository {

  private val textForLatLongRep = MutableLiveData<String>()
  private val area = MutableLiveData<String>()
  private val TAG = "HomePageRepository"

  override suspend fun getAutoSuggestResults(
      filter_name: String,
      vendor_id: String
  )= (safeApiCall(
      call = {api.getAutoSuggest(filter_name, vendor_id).await()},
      error = "detected some issue in auto suggest"
  )
          as? Result.Success)?.data

  override suspend fun addSearchLog(searchlog: SearchLogRequest) {
    // The result is discarded, so callers get no outcome from this call.
    safeApiCall(
        call = {api.addSearchLog(searchlog).await()},
        error = "Unable to add Search Log"
    )
  }

  // The error body is handed back as well as the success body.
  override suspend fun clearCart(cartData: Map<String, String>) =
      when (val response = safeApiCall(
          call = { api.clearCustomerCart().await() },
          error = "could not clear cart for customer"
      )) {
        is Result.Success -> response.data
        is Result.Error -> response.data
        is Result.Failure -> null
      }

  override suspend fun applyCoupon(couponRequest: CouponRequest): BaseTempResponse? {
    val res = safeApiCall(
        call = { api.applyCoupon(couponRequest).await() },
        error = "Failed to Apply Coupon"
    )
    when (res) {
      is Result.Success -> {
        return try {
          // string() consumes the body, so it can be read only once.
          val jsonObject = JSONObject(res.data.string())
          // Missing keys give success = false and message = "".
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
        // Any exception here, malformed JSON included, becomes a failure response. The success
        // branch instead returns null on bad JSON.
        return try {
          val response = res.data?.string()
          response?.let {
            val jsonObject = JSONObject(response)
            // This return leaves applyCoupon directly, so the fallback below runs only when the
            // error body is null.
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
        error = "Couldn't get any response for addToCart"
    )
    when (response) {
      is Result.Success -> {
        return response.data
      }
      is Result.Error -> {
        val apiresponse = AddToCartResponse()
        try {
          val result = response.data?.string().toString()
          val jsonObject = JSONObject(result)
          // Missing keys fall back to false, "Something went wrong" and code 0.
          apiresponse.success = jsonObject.optBoolean("success", false)
          apiresponse.message =
              jsonObject.optString("message", "Something went wrong")
          apiresponse.code = jsonObject.optInt("code")
          val list = mutableListOf<String>()
          val errors = jsonObject.optJSONObject("errors")
          // If "errors" is missing, optJSONObject returns null and the string "null" goes through
          // the pattern unchanged.
          val resultExcape = errors.toString()
          // Strip braces and quotes from the serialized errors object
          val p = Pattern.compile("[{}\"]")
          val m = p.matcher(resultExcape)
          val result2 = m.replaceAll("")
          list.add(result2)
          apiresponse.errors = list
        } catch (e: IOException) {
          apiresponse.success = false
        }
        return apiresponse
      }
      else -> {
        // Any outcome other than Success or Error only sets success = false and leaves the message
        // unset.
        return AddToCartResponse().apply {
          success = false
        }
      }
    }
  }

}
