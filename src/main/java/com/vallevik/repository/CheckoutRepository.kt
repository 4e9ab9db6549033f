/*
 * Turns checkout network calls into values the screens can read: delivery slots, serviceability,
 * saved addresses, zones, postcode details, order placement, bill details and smart pick data.
 * Slot and smart pick calls go through getResult and hand back its Resource unchanged. The other
 * calls go through safeApiCall: Success yields the server's object, while Error and Failure yield
 * a response object built here, and several Error branches copy the first entry of the error
 * body's "errors" array into it. The class holds no state of its own besides the injected service
 * and a log tag, so calls can be made in any order; each network call is a suspend function and
 * must run in a coroutine. A LatLng formatter and a fixed sample CheckoutResponse, built with no
 * network call, complete the class.
 */
package com.vallevik.repository

import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.AddAddressRequest
import com.vallevik.retrofit.request.CheckoutSlotsRequest
import com.vallevik.retrofit.request.EditAddressRequest
import com.vallevik.retrofit.request.GetAddressRequest
import com.vallevik.retrofit.request.HomeDeliveryDetailRequest
import com.vallevik.retrofit.request.PlaceOrderRequest
import com.vallevik.retrofit.request.ServiceabilityRequest
import com.vallevik.retrofit.request.ServiceabilityRequestAutomatic
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.retrofit.response.CheckoutResponse.CheckoutData
import com.vallevik.retrofit.response.CheckoutResponse.DeliverySlots
import com.vallevik.retrofit.response.CheckoutResponse.Slot
import com.vallevik.retrofit.response.HomeDeliveryDetailResponse
import com.vallevik.retrofit.response.HomeDeliveryDetailResponse.HomeDeliveryData
import com.vallevik.retrofit.response.PincodeRelatedDetailsResponse
import com.vallevik.retrofit.response.PlaceOrderPrepaidResponse
import com.vallevik.retrofit.response.PlaceOrderPrepaidResponse.PrepaidParams
import com.vallevik.retrofit.response.PlaceOrderResponse
import com.vallevik.retrofit.response.PlaceOrderResponse.PlaceOrderData
import com.vallevik.retrofit.response.ServiceabilityResponse
import com.vallevik.retrofit.response.ServiceabilityResponse.ServiceabilityResponseData
import com.vallevik.retrofit.response.SmartPick
import com.vallevik.retrofit.response.ZoneResponse

import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * Wraps the API service for checkout. Methods built on safeApiCall never hand back a Result: each
 * of its branches is turned into a response object of the method's own type. Callers read the
 * success flag and the errors list instead of catching.
 */
class CheckoutRepository @Inject constructor(private val api: ValleVikApiService) : BaseRepository() {

    /**
     * Log tag, used only when an error body cannot be parsed in the serviceability and order
     * methods.
     */
    private val TAG = "CheckoutRepository"

    /**
     * The three slot-detail methods take the same request type and differ only in the endpoint
     * called; each returns getResult's Resource unchanged, with no mapping to a response object.
     */
    suspend fun getExpressSlotDetails(request: CheckoutSlotsRequest): Resource<CheckoutData> {
        return getResult {
            api.getExpressDeliverySlotDetails(request)
        }
    }

    /**
     * Pickup variant: same request and return type as the express and slotted calls, calling the
     * pickup endpoint.
     */
    suspend fun getPickupSlotDetails(request: CheckoutSlotsRequest): Resource<CheckoutData> {
        return getResult {
            api.getPickupDeliverySlotDetails(request)
        }
    }

    /**
     * Slotted variant: same request and return type as the express and pickup calls, calling the
     * slotted endpoint.
     */
    suspend fun getSlottedSlotDetails(request: CheckoutSlotsRequest): Resource<CheckoutData> {
        return getResult {
            api.getSlottedDeliverySlotDetails(request)
        }
    }

    /**
     * Calls the availability endpoint through getResult and returns that Resource. Every read
     * below goes through result.data with safe calls, so a Resource with null data gives null
     * fields instead of throwing.
     */
    suspend fun getSlotAvailability(request: CheckoutSlotsRequest): Resource<CheckoutData> {
        val checkoutData = CheckoutResponse.CheckoutData()
        val result = getResult {
            api.getDeliverySlotAvailabilty(request)
        }
        checkoutData.expressDelivery
                .expressTitle = result.data?.expressDelivery?.expressTitle
        checkoutData.expressDelivery
                .isExpressAvailable = result.data?.expressDelivery?.isExpressAvailable
        checkoutData.paymentModes = result.data?.paymentModes
        checkoutData.pickupFromStore
                .isAvailable = result.data?.pickupFromStore?.isAvailable
        checkoutData.pickupFromStore
                .pickupTitle = result.data?.pickupFromStore?.pickupTitle
        checkoutData.standardDelivery
                .isSlottedAvailable = result.data?.standardDelivery?.isSlottedAvailable
        checkoutData.standardDelivery
                .standardTitle = result.data?.standardDelivery?.standardTitle
        checkoutData.hasSelfShip = result.data?.hasSelfShip
        return result

    }

    /**
     * Maps the three outcomes of the pincode check. Success returns the server's object. Error
     * builds a fresh response and tries to add the server's first error message to it. Failure
     * returns a fresh response to which this code adds no error text, so a caller reading errors
     * sees nothing it can show.
     */
    suspend fun checkServiceability(request: ServiceabilityRequest): ServiceabilityResponse {
        when (val response = safeApiCall({ api.checkDeliveryServiceabilityForPincode(request).await() }, "Could not get any response")) {
            is Result.Success -> return response.data
            is Result.Error -> {
                return if (response.data != null) {

                    // The non-null assertion throws if the body text is null. This line sits
                    // before the try, so that exception is not caught by the handler below.
                    val body = response.data.string()!!
                    //convert errorBody to JsonObject
                    val errorResponse = ServiceabilityResponse(ServiceabilityResponseData())
                    try {
                        val jObjError = JSONObject(body)
                        // Only the first entry of "errors" is kept. If the body is not JSON, the
                        // key is missing, the array is empty or the entry is not a String, the
                        // catch logs it and returns the response with errors left empty.
                        errorResponse.errors.add(jObjError.optJSONArray("errors").get(0) as String)
                        errorResponse
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        errorResponse
                    }
                } else {
                    ServiceabilityResponse(ServiceabilityResponseData())
                }
            }
            is Result.Failure -> return ServiceabilityResponse(ServiceabilityResponseData())
        }
    }

    /**
     * Overload for automatic requests. It calls the same-named endpoint and maps results exactly
     * as the overload above; Kotlin picks the overload by the argument's static type.
     */
    suspend fun checkServiceability(request: ServiceabilityRequestAutomatic): ServiceabilityResponse {
        when (val response = safeApiCall({ api.checkDeliveryServiceabilityForPincode(request).await() }, "Could not get any response")) {
            is Result.Success -> return response.data
            is Result.Error -> {
                return if (response.data != null) {

                    val body = response.data.string()!!
                    //convert errorBody to JsonObject
                    val errorResponse = ServiceabilityResponse(ServiceabilityResponseData())
                    try {
                        val jObjError = JSONObject(body)
                        // Same rule as the other overload: only index 0 of "errors" is kept, and
                        // any failure in this chain lands in the catch below.
                        errorResponse.errors.add(jObjError.optJSONArray("errors").get(0) as String)
                        errorResponse
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        errorResponse
                    }
                } else {
                    ServiceabilityResponse(ServiceabilityResponseData())
                }
            }
            is Result.Failure -> return ServiceabilityResponse(ServiceabilityResponseData())
        }

    }


    /**
     * Error and Failure produce identical objects, so a caller cannot tell them apart from the
     * result. The allAddress list is set to a fresh empty list so lists and adapters can bind it
     * without a null check.
     */
    suspend fun getSavedAddresses(): AddressListResponse {
        return when (val response = safeApiCall({ api.getAddressListForCheckout().await() }, "Error fetching saved addresses")) {
            is Result.Success -> response.data
            is Result.Error -> {
                val response = AddressListResponse()
                response.success = false
                response.errors.add("Api Response Failure")
                response.data.allAddress = ArrayList()
                response
            }
            is Result.Failure -> {
                val response = AddressListResponse()
                response.success = false
                response.errors.add("Api Response Failure")
                response.data.allAddress = ArrayList()
                response
            }
        }

    }

    /**
     * The non-null assertion on request runs inside the lambda given to safeApiCall, so a null
     * request fails when the call is made, not when this method is entered.
     */
    suspend fun addAddress(request: AddAddressRequest?): AddressListResponse {
        return when (val response = safeApiCall({ api.addCustomerAddress(request!!).await() }, "Could not add address")) {
            is Result.Success -> response.data
            is Result.Error ->
                if (response.data != null) {
                    val body: String = response.data.string()!!
                    //convert errorBody to JsonObject
                    // JSONObject, getJSONArray and getString throw JSONException when the body is
                    // not JSON or "errors" is missing or empty, which falls through to the
                    // generic message below.
                    try {
                        val jObjError = JSONObject(body)
                        val errorResponse = AddressListResponse()
                        errorResponse.success = false
                        // For a body such as {"errors":["Pincode invalid","Other"]}, errors
                        // receives only "Pincode invalid", and message is set to the fixed failure
                        // text.
                        errorResponse.errors.add(jObjError.getJSONArray("errors").getString(0))
                        errorResponse.message = "Api Response Failure"
                        errorResponse.data.allAddress = ArrayList()
                        errorResponse
                    } catch (e: JSONException) {
                        val errorResponse = AddressListResponse()
                        errorResponse.success = false
                        errorResponse.errors.add("Api Response Failure")
                        errorResponse.data.allAddress = ArrayList()
                        errorResponse
                    }
                } else {
                    val errorResponse = AddressListResponse()
                    errorResponse.success = false
                    errorResponse.errors.add("Api Response Failure")
                    errorResponse.data.allAddress = ArrayList()
                    errorResponse
                }
            is Result.Failure -> {
                val errorResponse = AddressListResponse()
                errorResponse.success = false
                errorResponse.message = "Api Response Failure"
                errorResponse.errors.add("Api Response Failure")
                errorResponse.data.allAddress = ArrayList()
                errorResponse
            }
        }
    }

    /**
     * Same outcome mapping and error-body parsing as addAddress, but calls the edit endpoint; the
     * lambda asserts that request is non-null.
     */
    suspend fun editAddress(request: EditAddressRequest?): AddressListResponse {
        return when (val response = safeApiCall({ api.editCustomerAddress(request!!).await() }, "Could not add address")) {

            is Result.Success -> response.data
            is Result.Error ->
                if (response.data != null) {
                    val body: String = response.data.string()!!
                    //convert errorBody to JsonObject
                    try {
                        val jObjError = JSONObject(body)
                        val errorResponse = AddressListResponse()
                        errorResponse.success = false
                        errorResponse.errors.add(jObjError.getJSONArray("errors").getString(0))
                        errorResponse.message = "Api Response Failure"
                        errorResponse.data.allAddress = ArrayList()
                        errorResponse
                    } catch (e: JSONException) {
                        val errorResponse = AddressListResponse()
                        errorResponse.success = false
                        errorResponse.errors.add("Api Response Failure")
                        errorResponse.data.allAddress = ArrayList()
                        errorResponse
                    }
                } else {
                    val errorResponse = AddressListResponse()
                    errorResponse.success = false
                    errorResponse.errors.add("Api Response Failure")
                    errorResponse.data.allAddress = ArrayList()
                    errorResponse
                }
            is Result.Failure -> {
                val errorResponse = AddressListResponse()
                errorResponse.success = false
                errorResponse.message = "Api Response Failure"
                errorResponse.errors.add("Api Response Failure")
                errorResponse.data.allAddress = ArrayList()
                errorResponse
            }
        }
    }

    /**
     * The id is sent in a single-entry map under "address_id". The map's value type is nullable,
     * so a null id is stored as a null value rather than rejected.
     */
    suspend fun deleteAddress(id: String?): AddressListResponse {
        val hashmap = HashMap<String?, String?>()
        hashmap["address_id"] = id

        // Error-body parsing matches addAddress: the first "errors" entry on success, the fixed
        // text when getJSONArray or getString throws JSONException.
        return when (val response = safeApiCall({ api.deleteCheckoutAddress(hashmap).await() }, "Could not delete address")) {
            is Result.Success -> response.data
            is Result.Error -> {
                if (response.data != null) {
                    val body: String = response.data.string()!!
                    //convert errorBody to JsonObject
                    try {
                        val jObjError = JSONObject(body)
                        val errorResponse = AddressListResponse()
                        errorResponse.success = false
                        errorResponse.errors.add(jObjError.getJSONArray("errors").getString(0))
                        errorResponse.message = "Api Response Failure"
                        errorResponse.data.allAddress = ArrayList()
                        errorResponse
                    } catch (e: JSONException) {
                        val errorResponse = AddressListResponse()
                        errorResponse.success = false
                        errorResponse.errors.add("Api Response Failure")
                        errorResponse.data.allAddress = ArrayList()
                        errorResponse
                    }
                } else {
                    val errorResponse = AddressListResponse()
                    errorResponse.success = false
                    errorResponse.errors.add("Api Response Failure")
                    errorResponse.data.allAddress = ArrayList()
                    errorResponse
                }
            }
            is Result.Failure -> {
                // Failure here uses a different text from the Error branches, set in both message
                // and errors.
                val errorResponse = AddressListResponse()
                errorResponse.success = false
                errorResponse.message = "Uh - Oh !! Something seems wrong"
                errorResponse.errors.add("Uh - Oh !! Something seems wrong")
                errorResponse.data.allAddress = ArrayList()
                errorResponse
            }
        }
    }

    /**
     * The error body is never read. Error and Failure both give the same fixed error text and an
     * empty address list.
     */
    suspend fun setDefaultAddress(id: String?): AddressListResponse {
        val hashmap = HashMap<String?, String?>()
        hashmap["address_id"] = id
        when (val response = safeApiCall({ api.setDefaultAddress(hashmap).await() }, "Could not delete address")) {
            is Result.Success -> {
                return response.data
            }
            is Result.Error -> {
                val response = AddressListResponse()
                response.success = false
                response.errors.add("Could not set default address")
                response.data.allAddress = ArrayList()
                return response
            }
            is Result.Failure -> {
                val response = AddressListResponse()
                response.success = false
                response.errors.add("Could not set default address")
                response.data.allAddress = ArrayList()
                return response
            }
        }
    }

    /**
     * Error and Failure set only message and an empty allZones list, so callers must read message
     * here; this code adds nothing to errors.
     */
    suspend fun getAllZones(): ZoneResponse {

        return when (val response = safeApiCall({ api.getAllZones().await() }, "Could not fetch zone api")) {
            is Result.Success -> {
                response.data
            }
            is Result.Error -> {
                val response = ZoneResponse()
                response.success = false
                response.message = "Could not get zone details"
                response.data.allZones = ArrayList()
                response
            }
            is Result.Failure -> {
                val response = ZoneResponse()
                response.success = false
                response.message = "Could not get zone details"
                response.data.allZones = ArrayList()
                response
            }

        }
    }

    /**
     * The postcode goes in a single-entry map under "postcode".
     */
    suspend fun getAllPincodeDetails(postcode: String): PincodeRelatedDetailsResponse {
        val hashmap = HashMap<String?, String?>()
        hashmap["postcode"] = postcode

        return when (val response = safeApiCall({ api.getPostcodeDetails(hashmap).await() }, "Could not fetch zone api")) {
            is Result.Success -> {
                response.data
            }
            is Result.Error -> {
                // Error and Failure put different texts in errors. An Error reply reads as the
                // area not being serviceable, and a Failure reads as no usable response, so
                // callers can tell the two cases apart.
                val response = PincodeRelatedDetailsResponse()
                response.success = false
                response.errors.add("We are not serviceable in this area. Please try later, while we enroll more stores !!")
                // The nested area list is reset to empty so callers can iterate it without null
                // checks.
                response.data.postcodeDetails.areaList = ArrayList()

                response
            }
            is Result.Failure -> {
                val response = PincodeRelatedDetailsResponse()
                response.success = false
                response.errors.add("Could not get Postcode related details : Response failure")
                response.data.postcodeDetails.areaList = ArrayList()

                response
            }

        }
    }

    /**
     * Same mapping as getSavedAddresses; the lambda asserts that addressRequest is non-null.
     */
    suspend fun getRelevantSavedAddresses(addressRequest: GetAddressRequest?): AddressListResponse {
        return when (val response = safeApiCall({ api.getRelevantAddresses(addressRequest!!).await() }, "Error fetching saved addresses")) {
            is Result.Success -> response.data
            is Result.Error -> {
                val response = AddressListResponse()
                response.success = false
                response.errors.add("Api Response Failure")
                response.data.allAddress = ArrayList()
                response
            }
            is Result.Failure -> {
                val response = AddressListResponse()
                response.success = false
                response.errors.add("Api Response Failure")
                response.data.allAddress = ArrayList()
                response
            }
        }
    }

    /**
     * Sends a map holding "device-type" set to "android" as the first argument, alongside the
     * request. Outcomes map as in checkServiceability: the server's object, a parsed first error,
     * or an empty PlaceOrderData response.
     */
    suspend fun placeOrder(request: PlaceOrderRequest): PlaceOrderResponse {
        val map: HashMap<String, String> = HashMap()
        map["device-type"] = "android"

        when (val response = safeApiCall({ api.placeOrder(map, request).await() }, "Could not get any response")) {
            is Result.Success -> return response.data
            is Result.Error -> {
                return if (response.data != null) {

                    // As in the serviceability methods, the non-null assertion on the body text is
                    // outside the try.
                    val body = response.data.string()!!
                    //convert errorBody to JsonObject
                    val errorResponse = PlaceOrderResponse(PlaceOrderData())
                    try {
                        val jObjError = JSONObject(body)
                        // optJSONArray returns null when "errors" is missing, so the following get
                        // throws; the catch below takes that as well as a non-JSON body, an empty
                        // array and a non-String entry.
                        errorResponse.errors.add(jObjError.optJSONArray("errors").get(0) as String)
                        errorResponse
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        errorResponse
                    }
                } else {
                    PlaceOrderResponse(PlaceOrderData())
                }
            }
            is Result.Failure -> {
                // The response returned here has no error text added by this code.
                return PlaceOrderResponse(PlaceOrderData())
            }
        }

    }

    /**
     * Prepaid counterpart of placeOrder. It sends the same device map and parses errors the same
     * way, but wraps PrepaidParams instead of PlaceOrderData.
     */
    suspend fun placePrepaidOrder(request: PlaceOrderRequest): PlaceOrderPrepaidResponse {
        val map: HashMap<String, String> = HashMap()
        map["device-type"] = "android"

        when (val response = safeApiCall({ api.placePrepaidOrder(map, request).await() }, "Could not get any response")) {
            is Result.Success -> return response.data
            is Result.Error -> {
                return if (response.data != null) {

                    val body = response.data.string()!!
                    //convert errorBody to JsonObject
                    val errorResponse = PlaceOrderPrepaidResponse(PrepaidParams())
                    try {
                        val jObjError = JSONObject(body)
                        errorResponse.errors.add(jObjError.optJSONArray("errors").get(0) as String)
                        errorResponse
                    } catch (e: Exception) {
                        Log.e(TAG, "error" + e.message)
                        errorResponse
                    }
                } else {
                    PlaceOrderPrepaidResponse(PrepaidParams())
                }
            }
            is Result.Failure -> {
                return PlaceOrderPrepaidResponse(PrepaidParams())
            }
        }
    }

    /**
     * The error body is not read. Error and Failure both return success false with one fixed
     * error, and the data is a fresh HomeDeliveryData built here.
     */
    suspend fun getHomeDeliveryBillDetail(request: HomeDeliveryDetailRequest?): HomeDeliveryDetailResponse {

        return when (val response = safeApiCall({ api.getHomeDeliveryBillDetails(request!!).await() }, "Error fetching Bill Detail")) {
            is Result.Success -> response.data
            is Result.Error -> {
                val response = HomeDeliveryDetailResponse(HomeDeliveryData())
                response.success = false
                response.errors.add("Api Response Failure")
                response
            }
            is Result.Failure -> {
                val response = HomeDeliveryDetailResponse(HomeDeliveryData())
                response.success = false
                response.errors.add("Api Response Failure")
                response
            }
        }
    }

    /**
     * Passes vendorId straight to the service and returns getResult's Resource unchanged.
     */
    suspend fun getSmartPickData(vendorId: String): Resource<SmartPick> = getResult { api.getSmartPickData(vendorId) }

    /**
     * Builds a text from the two coordinates with no space after the comma. For example,
     * LatLng(12.5, 77.25) gives "lat/lng: (12.5,77.25)". The 60 is only the builder's starting
     * capacity and does not limit the length.
     */
    fun toLatLong(latlong: LatLng): String {
        return StringBuilder(60).append("lat/lng: (").append(latlong.latitude).append(",").append(latlong.longitude).append(")").toString()
    }

    /**
     * Builds a fixed CheckoutResponse locally with no network call. It has one express rider,
     * standard delivery available and immediate pickup status "1".
     */
    fun dummyResponse(): CheckoutResponse {
        val data: CheckoutData = CheckoutData()
        data.expressDelivery.deliveryMsg = "Your delivery will reach you in 45 minutes"
        data.expressDelivery.ridersAvailable = 1
        data.standardDelivery.available = 1
        val slots = DeliverySlots()
        slots.date = "19-12-2019"
        val time1 = Slot()
        time1.startTime = "11:00"
        time1.endTime = "11:30"
        time1.slotId = "1437"
        // The second slot has the same start, end and slot id as the first, so the day's list
        // holds two equal entries.
        val time2 = Slot()
        time2.startTime = "11:00"
        time2.endTime = "11:30"
        time2.slotId = "1437"
        slots.timeList.add(time1)
        slots.timeList.add(time2)
        // The same DeliverySlots object is added twice here and twice more to pickupFromStore
        // below, so all four entries are one instance and a change made through any of them shows
        // in all.
        data.standardDelivery.deliverySlots.add(slots)
        data.standardDelivery.deliverySlots.add(slots)
        data.pickupFromStore.immediatePickupStatus = "1"
        data.pickupFromStore.deliverySlots.add(slots)
        data.pickupFromStore.deliverySlots.add(slots)
        // The CheckoutData passed to the constructor is replaced on the next line, so the returned
        // response carries the data built above.
        val checkoutResponse = CheckoutResponse(CheckoutData())
        checkoutResponse.data = data
        checkoutResponse.success = true
        checkoutResponse.message = ""
        return checkoutResponse
    }

}
