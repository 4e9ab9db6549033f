package com.vallevik.repository

import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.UpdateCardRequestLoginV2
import com.vallevik.retrofit.request.UpdateCardRequestLoginV3
import com.vallevik.retrofit.response.ShoppingCartRequest
import com.vallevik.retrofit.response.ShoppingCartResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import org.json.JSONObject

/**
 * Turns each safeApiCall outcome (Success, Error, Failure) into a response object, so callers read
 * success and message instead of branching on Result.
 */
class HomePageRepository(private val api: ValleVikApiService) : BaseRepository(),
    IHomePageRepository {

    override suspend fun updateCartV2(headers: Map<String, String>,request:UpdateCardRequestLoginV2):UpdateCartResponse{
        return when (val result = safeApiCall(
            call = { api.updateCartV2(request).await() },
            error = "No data saved for cart"
        )) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                val response = UpdateCartResponse()
                try {
                    var jsonMessage = ""
                    // A null body becomes the text "null", which JSONObject rejects, so that case
                    // ends in the catch below. string() consumes the body, so it is read only
                    // once.
                    jsonMessage = result.data?.string().toString()
                    val e = JSONObject(jsonMessage)
                    response.success = e.optBoolean("success")
                    response.message= e.optString("message","Something went wrong")
                    response.code = e.optInt("code")
                    // Only the first entry of the "errors" object is reported
                    val objec= e.optJSONObject("errors")
                    // Throws if "errors" is missing or empty. Message and code set above are kept,
                    // and only success is forced to false.
                    response.errors= listOf(objec.optString(objec.names().get(0).toString()))
                } catch (ex: Exception) {
                    // Any parse failure lands here. Whatever fields were already filled stay in
                    // the response.
                    response.success = false
                }
                response
            }
            is Result.Failure -> {
                val response = UpdateCartResponse()
                // Failure carries no body to parse, so only success is set.
                response.setSuccess(false)
                response

            }
        }
    }
    override suspend fun updateCartV3(headers: Map<String, String>,request:UpdateCardRequestLoginV3):UpdateCartResponse{
        return when (val result = safeApiCall(
            call = { api.updateCartV3(request).await() },
            error = "No data saved for cart"
        )) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                val response = UpdateCartResponse()
                try {
                    var jsonMessage = ""
                    // Same parsing as updateCartV2: a null body gives "null" and falls into the
                    // catch.
                    jsonMessage = result.data?.string().toString()
                    val e = JSONObject(jsonMessage)
                    response.success = e.optBoolean("success")
                    response.message= e.optString("message","Something went wrong")
                    response.code = e.optInt("code")
                    // Only the first entry of the "errors" object is reported
                    val objec= e.optJSONObject("errors")
                    response.errors= listOf(objec.optString(objec.names().get(0).toString()))
                } catch (ex: Exception) {
                    response.success = false
                }
                response
            }
            is Result.Failure -> {
                val response = UpdateCartResponse()
                response.setSuccess(false)
                response

            }
        }
    }

    override suspend fun getShoppingCartData(request: ShoppingCartRequest): ShoppingCartResponse {
        return when (val result = safeApiCall(
            call = { api.getShoppingCartLogin(request).await() },
            error = "No data saved for cart"
        )) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                val response = ShoppingCartResponse()
                response.success = false
                // The default message is used only when there is no error body. An error body
                // without "message" gives an empty string.
                response.message = result.data?.let { JSONObject(it.string()).optString("message") } ?: "No data saved for cart"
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
