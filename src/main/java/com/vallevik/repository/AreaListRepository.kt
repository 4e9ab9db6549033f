/*
 * Wraps API calls for area lookup by pincode, address autocomplete, text geocoding and saved
 * checkout addresses. Each call runs through safeApiCall and is then matched on its Result. The
 * pincode and geocode methods hand back the raw response body. Autocomplete parses predictions
 * into description and place-id pairs. Saved addresses come back as a typed response, or as an
 * empty response marked as failed.
 */
package com.vallevik.repository

import android.util.Log
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.AreaListRequest
import com.vallevik.retrofit.response.AddressListResponse
import okhttp3.ResponseBody
import org.json.JSONObject
import javax.inject.Inject

class AreaListRepository @Inject constructor(private val api: ValleVikApiService) : BaseRepository() {
    private val TAG = "AreaListRepository"

    suspend fun getAreasForPincode(request: AreaListRequest): ResponseBody? {
        val result = safeApiCall(
            call = { api.getAreasForPincode(request).await() },
            errorMessage = "Error fetching Area List from Pincode"
        )
        // Error also carries a body, so callers get one for both Success and Error. Any other
        // result, such as Failure, gives null.
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
            else -> null
        }
    }

    /**
     * Returns an empty list on Error or Failure, so callers cannot tell a failed call from a query
     * with no matches.
     */
    suspend fun getAutoCompleteAddresses(input: String): java.util.ArrayList<LocationDataPlaceId> {
        val result = safeApiCall(
            call = { api.getAutoCompleteSuggestion(input).await() },
            errorMessage = "Could not found any address matching the query"
        )
        when (result) {
            is Result.Success -> {
                val allAddresses = ArrayList<LocationDataPlaceId>()
                val mainJSONObject = JSONObject(result.data.string())
                val status = mainJSONObject.getString("status")
                // With any other status, the predictions are never read and the empty list is
                // returned.
                if (status == "OK") {
                    // If a prediction is malformed, the loop stops there, and the entries added
                    // before it are kept and returned.
                    try {
                        val jsonArray = mainJSONObject.getJSONArray("predictions")
                        if (jsonArray.length() > 0) {
                            for (i in 0 until jsonArray.length()) {
                                // Each prediction adds its description and place_id in array
                                // order. For example, three predictions yield three pairs.
                                val predictionsObj =
                                    jsonArray.get(i) as JSONObject
                                val address = predictionsObj.getString("description")
                                val placeId = predictionsObj.getString("place_id")
                                allAddresses.add(LocationDataPlaceId(address, placeId))
                            }
                        }
                    } catch (e: Throwable) {
                        Log.e(TAG, e.toString())
                    }
                }
                return allAddresses
            }
            is Result.Error, is Result.Failure -> return ArrayList()
        }
    }

    suspend fun getGeocodeTextLocationCoordinates(input: String): ResponseBody? {
        val result = safeApiCall(
            call = { api.getGeocodeForText(input).await() },
            errorMessage = "Could not fetch location coordinates"
        )
        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
            else -> null
        }
    }

    suspend fun getSavedAddresses(): AddressListResponse {
        val result = safeApiCall(
            call = { api.getAddressListForCheckout().await() },
            errorMessage = "Error fetching saved addresses"
        )
        when (result) {
            is Result.Success -> {
                return result.data
            }
            is Result.Error, is Result.Failure -> {
                // On Error or Failure the caller still gets a non-null response. It has success
                // false, one error message and an empty address list.
                val emptyAddressResponse = AddressListResponse()
                emptyAddressResponse.success = false
                emptyAddressResponse.errors.add("Api Response Failure")
                emptyAddressResponse.data.allAddress = java.util.ArrayList()
                return emptyAddressResponse
            }
        }
    }
}
