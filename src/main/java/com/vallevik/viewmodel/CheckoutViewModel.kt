/*
 * Holds the checkout screen's state and does its network work. Addresses, postcode lookup,
 * delivery serviceability, slot availability per delivery type, bill details, smart pick data and
 * order placement all run as coroutines on scope. Each publishes its result through one of the
 * MutableLiveData fields the screen observes. Most network methods post a loading or progress
 * state first, then the repository result; on failure they log and reset the progress state,
 * mostly leaving the result LiveData unchanged. Reverse and forward geocoding run on the caller's
 * thread through the platform Geocoder. The other methods build analytics payloads through Helper
 * and EventHelper, fill prepaid-order intents, decide wallet visibility, and dim or toggle views
 * and dialogs.
 */
package com.vallevik.viewmodel

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vallevik.R
import com.vallevik.repository.CheckoutRepository
import com.vallevik.repository.LoginSignupRepository
import com.vallevik.retrofit.Resource
import com.vallevik.retrofit.request.AddAddressRequest
import com.vallevik.retrofit.request.CheckoutSlotsRequest
import com.vallevik.retrofit.request.EditAddressRequest
import com.vallevik.retrofit.request.GetAddressRequest
import com.vallevik.retrofit.request.HomeDeliveryDetailRequest
import com.vallevik.retrofit.request.PlaceOrderRequest
import com.vallevik.retrofit.request.ServiceabilityRequest
import com.vallevik.retrofit.request.ServiceabilityRequestAutomatic
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AppliedCoupon
import com.vallevik.retrofit.response.CheckoutResponse
import com.vallevik.retrofit.response.ConsentResponse
import com.vallevik.retrofit.response.HomeDeliveryDetailResponse
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.PincodeRelatedDetailsResponse
import com.vallevik.retrofit.response.PlaceOrderPrepaidResponse
import com.vallevik.retrofit.response.PlaceOrderResponse
import com.vallevik.retrofit.response.ServiceabilityResponse
import com.vallevik.retrofit.response.SmartPick
import com.vallevik.retrofit.response.Total
import com.vallevik.ui.activities.CheckoutActivity
import com.vallevik.ui.dialog.RevampDialog
import com.vallevik.utilities.Constants
import com.vallevik.utilities.EventHelper
import com.vallevik.utilities.Helper
import com.vallevik.utilities.SharedPreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies both repositories. loginSignupRepository is only used by sendConsentRequest; every
 * other call goes through repository.
 */
@HiltViewModel
class CheckoutViewModel @Inject constructor(private val repository: CheckoutRepository,
                        private val loginSignupRepository: LoginSignupRepository): ViewModel() {
    /**
     * Tag used by the error logs of the network methods below.
     */
    private val TAG: String = "Checkout"
    var mkCashApplicable:Boolean? = null
    var mkCashCheckoutText:String = ""
    var mkCashCampaignId:String = ""
    /**
     * Nothing in this class assigns mkCashWalletMinCart or mkCashWalletOrderType. showMkCashWallet
     * reads both, so callers must set them before asking whether the wallet shows.
     */
    var mkCashWalletMinCart: Double = 0.0
    var mkCashCampaignOrderType: String = ""
    var mkCashWalletOrderType: String = ""
    var message: String? = ""
    var subTotalValue: String = ""
    var mkApplicableCampaignId: String = ""

    /**
     * Includes ALL. The name of its PICKUP_FROM_STORE constant is one of the values
     * showMkCashWallet compares mkCashWalletOrderType against.
     */
    enum class AvailableDeliveryType {
        EXPRESS_DELIVERY,
        STANDARD_DELIVERY,
        PICKUP_FROM_STORE,
        ALL
    }

    /**
     * The delivery type chosen for an order. Its lowercased name, such as "express_delivery", goes
     * into intent extras and analytics bundles.
     */
    enum class DeliveryType {
        EXPRESS_DELIVERY,
        STANDARD_DELIVERY,
        PICKUP_FROM_STORE
    }

    /**
     * Selector codes for getCheckoutData. AVAILABLE is what getCheckoutAvailableData passes;
     * EXPRESS, STANDARD and PICKUP pick the matching slot-details call.
     */
    companion object {
        const val AVAILABLE = 1
        const val EXPRESS = 2
        const val STANDARD = 3
        const val PICKUP = 4
    }

    /**
     * The single Job behind scope. Cancelling it stops every coroutine this class has launched.
     */
    private val parentJob = Job()

    /**
     * Builds a new context on each call, but always around the same parentJob. Cancelling any
     * returned context therefore cancels parentJob itself.
     */
    private fun getCoroutineContext(): CoroutineContext {
        return parentJob + Dispatchers.Default
    }

    /**
     * Work launched here runs on Dispatchers.Default, off the main thread. This is why every
     * LiveData update inside these coroutines uses postValue rather than setValue.
     */
    private val scope = CoroutineScope(getCoroutineContext())

    /**
     * Fed by both getSavedAddresses and getRelevantSavedAddresses. For an empty customer id it
     * receives an empty AddressListResponse instead of a server result.
     */
    val savedAddressListLiveData = MutableLiveData<AddressListResponse>()
    val deleteAddressLiveData = MutableLiveData<AddressListResponse>()
    val setDefaultAddressLiveData = MutableLiveData<AddressListResponse>()
    val selectedAddress = MutableLiveData<AddressListResponse.Address>()
    val addAddressLiveData = MutableLiveData<AddressListResponse>()
    val editAddressLiveData = MutableLiveData<AddressListResponse>()
    /**
     * Carries the Constants network state codes (NETWORK_LOADING, NETWORK_FIRST_PAGE_LOADED,
     * NETWORK_FAILURE) for the address list shimmer.
     */
    val addressShimmerProgress = MutableLiveData<Int>()
    val postcodeResponseLiveData = MutableLiveData<PincodeRelatedDetailsResponse>()
    val progressLiveData = MutableLiveData<Boolean>()
    /**
     * Returns the very same object as progressLiveData, so observers of either name see one shared
     * progress stream.
     */
    val progressLIveData: MutableLiveData<Boolean>
        get() = progressLiveData
    /**
     * Receives the slot-availability Resource when getCheckoutAvailableData runs getCheckoutData
     * with AVAILABLE.
     */
    val checkoutResponseLiveData = MutableLiveData<Resource<CheckoutResponse.CheckoutData>>()

    /**
     * Read for the vendor id, shop name, pincode and store status. A missing key falls back to an
     * empty string, or to true for the store status.
     */
    private val prefs: SharedPreferences = SharedPreferencesHelper.defaultPrefs()

    val placeOrderLiveData = MutableLiveData<PlaceOrderResponse>()
    val deliveryServiceabilityLiveData = MutableLiveData<ServiceabilityResponse>()
    val fetchLocationTextProgress = MutableLiveData<Boolean>()
    /**
     * Declared as MediatorLiveData, but this class only posts to it directly, from
     * getLocationTextFromLatLong.
     */
    val area = MediatorLiveData<String>()
    val pincode = MutableLiveData<String>()
    /**
     * Gets null when reverse geocoding finds no result with a postal code. Observers must handle a
     * null value.
     */
    var textForLatLong = MutableLiveData<LatLngAndArea>()
    var currentLocation = MutableLiveData<LatLng>()

    val billDetailShimmerProgress = MutableLiveData<Int>()
    /**
     * This and the next two fields are not filled here on their own. The caller passes one of them
     * into getCheckoutData together with EXPRESS, STANDARD or PICKUP.
     */
    val expressSlotLiveData = MutableLiveData<Resource<CheckoutResponse.CheckoutData>>()
    val slottedSlotLiveData = MutableLiveData<Resource<CheckoutResponse.CheckoutData>>()
    val pickupSlotLiveData = MutableLiveData<Resource<CheckoutResponse.CheckoutData>>()
    val homeDeliveryBillDetailData = MutableLiveData<HomeDeliveryDetailResponse>()
    val consentLiveData = MutableLiveData<ConsentResponse>()
    val smartPickLiveData = MutableLiveData<Resource<SmartPick>>()

    /**
     * Cancels parentJob through a fresh context. Running requests stop, and any later scope.launch
     * in this class starts already cancelled, so its body never runs.
     */
    fun cancelAllRequests() = getCoroutineContext().cancel()

    /**
     * Sends one "device_check" event through the three Helper channels from a single params
     * object, each channel taking its own form of that object.
     */
    private fun suspendMaxOrderEvent(context: Context) {
        val params = Helper.addMaxOrdersParams()
        Helper.sendFirebaseEvent("device_check",params.bundle)
        Helper.addMoEngageEvent(context, "device_check",params.props)
        Helper.logAdjustEvents("vr2qeq",params.params)

    }

    /**
     * Moves the event sending off the caller's thread onto scope's Default dispatcher.
     */
    fun sendMaxOrderEvents(context: Context) {
        scope.launch {
            suspendMaxOrderEvent(context)
        }
    }

    /**
     * Changes the given list in place and returns the same reference. Only the first entry whose
     * code is "shipping" or "home_delivery" is removed. The break is required: the index range was
     * fixed at the original size, so continuing after removeAt would read past the shrunken list.
     * Example: codes [subtotal, shipping, total] become [subtotal, total]. A null list is returned
     * as null.
     */
    fun removeDeliveryCharge(totalsList: ArrayList<Total>?): ArrayList<Total>? {
        if (totalsList != null) {
            for (x in 0 until totalsList.size) {
                if (totalsList[x].code == "shipping"|| (totalsList[x].code == "home_delivery")) {
                    totalsList.removeAt(x)
                    break
                }
            }

        }
        return totalsList
    }

    /**
     * Overwrites the text of the first entry with code "total" in place and returns the same list.
     * Example: a total of "520" becomes the given pickup amount. With no such entry, or a null
     * list, nothing changes.
     */
    fun changeTotalAmount(totalsList: ArrayList<Total>?, pickupFromStoreAmount: String): ArrayList<Total>? {
        if (totalsList!=null) {
            for (x in 0 until totalsList.size) {
                if (totalsList[x].code == "total") {
                    totalsList[x].text = pickupFromStoreAmount
                    break
                }
            }

        }
        return totalsList
    }

    /**
     * Returns the shared consentLiveData at once; the result is posted later. Any failure,
     * including reading the customer's telephone, posts null, so observers must treat null as
     * failure.
     */
    fun sendConsentRequest(consentStatus: Boolean,orderId : String): MutableLiveData<ConsentResponse> {

        scope.launch {
            try {
                val telephone = Helper.customer.telephone
                val result = loginSignupRepository.sendConsentRequest(consentStatus, telephone, orderId)
                consentLiveData.postValue(result)
            } catch (exception: Throwable) {
                consentLiveData.postValue(null)
            }

        }
        return consentLiveData
    }

    /**
     * On failure only the progress flag is reset. addAddressLiveData is not posted, so observers
     * get nothing.
     */
    fun addAddress(addAddressRequest: AddAddressRequest) {
        scope.launch {
            try {
                progressLIveData.postValue(true)
                val result = repository.addAddress(addAddressRequest)
                addAddressLiveData.postValue(result)
                progressLIveData.postValue(false)
            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                progressLIveData.postValue(false)
            }
        }
    }

    /**
     * Same progress handling as addAddress. postcodeResponseLiveData is posted only on success.
     */
    fun getPostcodeDetails(postcode: String) {
        scope.launch {
            try {
                progressLIveData.postValue(true)
                val result =
                    repository.getAllPincodeDetails(postcode)
                postcodeResponseLiveData.postValue(result)
                progressLIveData.postValue(false)
            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                progressLIveData.postValue(false)
            }
        }
    }

    /**
     * customerId is only checked for emptiness, never sent. When empty, no request is made: an
     * empty list and the loaded state are posted, so the shimmer stops.
     */
    fun getRelevantSavedAddresses(addressRequest: GetAddressRequest,customerId:String) {
        scope.launch {
            try {
                if(customerId.isEmpty()){
                    addressShimmerProgress.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                    savedAddressListLiveData.postValue(AddressListResponse())
                    return@launch
                }
                // The loading state is posted only after the empty-id check, so a missing customer
                // never shows the shimmer.
                addressShimmerProgress.postValue(Constants.NETWORK_LOADING)

                val result =
                    repository.getRelevantSavedAddresses(addressRequest)
                savedAddressListLiveData.postValue(result)
                addressShimmerProgress.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)

            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                addressShimmerProgress.postValue(Constants.NETWORK_FAILURE)
            }
        }
    }


    /**
     * Works like getRelevantSavedAddresses but asks the repository for all saved addresses, with
     * no request body.
     */
    fun getSavedAddresses(customerId:String) {
        scope.launch {
            try {
                if(customerId.isEmpty()){
                    addressShimmerProgress.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                    savedAddressListLiveData.postValue(AddressListResponse())
                    return@launch
                }
                addressShimmerProgress.postValue(Constants.NETWORK_LOADING)
                val result =
                    repository.getSavedAddresses()
                savedAddressListLiveData.postValue(result)
                addressShimmerProgress.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)

            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                addressShimmerProgress.postValue(Constants.NETWORK_FAILURE)
            }
        }
    }

    /**
     * Same flow as addAddress. editAddressLiveData is updated only when the repository call
     * returns.
     */
    fun editAddress(editAddressRequest: EditAddressRequest) {
        scope.launch {
            try {
                progressLIveData.postValue(true)
                val result = repository.editAddress(editAddressRequest)
                editAddressLiveData.postValue(result)
                progressLIveData.postValue(false)
            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                progressLIveData.postValue(false)
            }
        }
    }

    /**
     * An empty id posts null without a network call. Observers of deleteAddressLiveData must
     * accept null; on a thrown error nothing is posted at all.
     */
    fun deleteAddress(addressId: String) {

        scope.launch {
            try {
                if(addressId.isEmpty()){
                    progressLIveData.postValue(false)
                    deleteAddressLiveData.postValue(null)
                    return@launch
                }
                progressLIveData.postValue(true)
                val result = repository.deleteAddress(addressId)
                deleteAddressLiveData.postValue(result)
                progressLIveData.postValue(false)

            } catch (e: Throwable) {
                progressLIveData.postValue(false)
                Log.e(TAG, "Error ${e.message}")
            }
        }

    }

    /**
     * An empty id posts null and leaves progress untouched. On success, progress is cleared before
     * the result is posted.
     */
    fun setDefaultAddress(addressId: String) {
        scope.launch {
            try {
                if(addressId.isEmpty()){
                    setDefaultAddressLiveData.postValue(null)
                    return@launch
                }
                progressLIveData.postValue(true)
                val result = repository.setDefaultAddress(addressId)
                progressLIveData.postValue(false)
                setDefaultAddressLiveData.postValue(result)

            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                progressLIveData.postValue(false)
            }
        }
    }

    fun getCheckoutAvailableData(checkoutSlotsRequest: CheckoutSlotsRequest) {

        getCheckoutData(checkoutResponseLiveData, AVAILABLE, checkoutSlotsRequest)

    }

    /**
     * Posts Resource.loading first, then exactly one result Resource to the given liveData. The
     * repository result is posted as returned; only a thrown Exception becomes Resource.error.
     */
    fun getCheckoutData(
        liveData: MutableLiveData<Resource<CheckoutResponse.CheckoutData>>,
        no: Int,
        checkoutSlotsRequest: CheckoutSlotsRequest
    ){
        scope.launch {
            liveData.postValue(Resource.loading(null))
            val result = try {
                // Any code other than the four constants falls back to the pickup slot call, the
                // same call PICKUP makes.
                when(no){
                    AVAILABLE->{
                        repository.getSlotAvailability(checkoutSlotsRequest)
                    }
                    EXPRESS->{
                        repository.getExpressSlotDetails(checkoutSlotsRequest)
                    }
                    STANDARD->{
                        repository.getSlottedSlotDetails(checkoutSlotsRequest)
                    }
                    PICKUP->{
                        repository.getPickupSlotDetails(checkoutSlotsRequest)
                    }
                    else -> {
                        repository.getPickupSlotDetails(checkoutSlotsRequest)
                    }
                }
            } catch (e: Exception) {
                Resource.error<CheckoutResponse.CheckoutData>(null, e.message?: "Api Response Failure")
            }
            liveData.postValue(result)
        }

    }

    /**
     * Progress is cleared before the result is posted. On failure placeOrderLiveData stays
     * unchanged.
     */
    fun placeOrder(placeOrderRequest: PlaceOrderRequest) {
        scope.launch {
            try {
                progressLIveData.postValue(true)
                val result =
                    repository.placeOrder(placeOrderRequest)
                progressLIveData.postValue(false)
                placeOrderLiveData.postValue(result)
            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                progressLIveData.postValue(false)
            }
        }
    }

    /**
     * Each call creates and returns its own LiveData, so every order attempt needs a fresh
     * observer. On failure that LiveData never receives a value.
     */
    fun placePrepaidOrder(placeOrderRequest: PlaceOrderRequest):
            MutableLiveData<PlaceOrderPrepaidResponse>{
        val placePrepaidOrderLiveData = MutableLiveData<PlaceOrderPrepaidResponse>()
        scope.launch {
            try {
                progressLIveData.postValue(true)
                val result =
                    repository.placePrepaidOrder(placeOrderRequest)
                progressLIveData.postValue(false)
                placePrepaidOrderLiveData.postValue(result)
            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                progressLIveData.postValue(false)
            }
        }
        return placePrepaidOrderLiveData
    }

    /**
     * Builds the request from manual address fields plus the stored vendor id. The result goes to
     * the same deliveryServiceabilityLiveData as the other two serviceability methods.
     */
    fun checkDeliveryServiceability(
        area: String,
        pincode: String,
        landmark: String,
        address1: String,
        city: String,
        state: String
    ) {
        scope.launch {
            progressLIveData.postValue(true)

            val serviceabilityRequest = ServiceabilityRequest()
            serviceabilityRequest.area = area
            serviceabilityRequest.postcode = pincode
            serviceabilityRequest.landmark = landmark
            serviceabilityRequest.address1 = address1
            serviceabilityRequest.city = city
            serviceabilityRequest.state = state
            // Vendor id comes from prefs, with an empty string when none is stored.
            serviceabilityRequest.vendorId = prefs.getString(Constants.VENDOR_ID, "")!!
            try {
                val result =
                    repository.checkServiceability(serviceabilityRequest)
                progressLIveData.postValue(false)
                deliveryServiceabilityLiveData.postValue(result)
            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                progressLIveData.postValue(false)
            }


        }
    }

    /**
     * Same as the field-based overload, but it also sends the saved address's addressId.
     */
    fun checkDeliveryServiceability(
        address: AddressListResponse.Address
    ) {
        scope.launch {
            progressLIveData.postValue(true)

            val serviceabilityRequest = ServiceabilityRequest()
            serviceabilityRequest.area = address.area
            serviceabilityRequest.postcode = address.postcode
            serviceabilityRequest.landmark = address.landmark
            serviceabilityRequest.address1 = address.address1
            serviceabilityRequest.city = address.city
            serviceabilityRequest.state = address.state
            serviceabilityRequest.addressId = address.addressId
            serviceabilityRequest.vendorId = prefs.getString(Constants.VENDOR_ID, "")!!

            try {
                val result =
                    repository.checkServiceability(serviceabilityRequest)
                progressLIveData.postValue(false)
                deliveryServiceabilityLiveData.postValue(result)
            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                progressLIveData.postValue(false)
            }


        }
    }

    /**
     * Checks serviceability by coordinates instead of address text. Latitude and longitude are
     * passed through as strings.
     */
    fun checkDeliveryServiceabilityAutomatic(lat: String, longitude: String) {
        scope.launch {
            progressLIveData.postValue(true)

            val serviceabilityRequestAutomatic = ServiceabilityRequestAutomatic()
            serviceabilityRequestAutomatic.latitude = lat
            serviceabilityRequestAutomatic.longitude = longitude
            serviceabilityRequestAutomatic.vendorId = prefs.getString(Constants.VENDOR_ID, "")!!

            try {
                val result =
                    repository.checkServiceability(serviceabilityRequestAutomatic)
                progressLIveData.postValue(false)
                deliveryServiceabilityLiveData.postValue(result)
            } catch (e: Throwable) {
                //todo handle exception
                Log.e(TAG, "Error ${e.message}")
                progressLIveData.postValue(false)
            }


        }
    }

    /**
     * Runs on the caller's thread, without scope, and blocks while the Geocoder works. It uses
     * postValue, so it may be called from a background thread. fetchLocationTextProgress is set to
     * false on every path that leaves the method.
     */
    fun getLocationTextFromLatLong(latLng: LatLng, activity: Context) {
        try {
            fetchLocationTextProgress.postValue(true)
            var latLngAndArea: LatLngAndArea? = null
            val local = Locale.getDefault()
            val geoCoder = Geocoder(activity, local)
            var addresses: MutableList<Address> = mutableListOf()
            try {
                // Asks for at most two candidate addresses for the point.
                addresses = geoCoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude, 2
                )
                // Geocoder.isPresent is checked only after the lookup has returned results.
                if (addresses.isNotEmpty() && Geocoder.isPresent()) {
                    var address: Address? = null
                    var foundAddress = ""
                    // Walks the candidates in order and stops at the first one with a non-empty
                    // postal code. If none has one, address ends as the last candidate and is
                    // rejected by the postal code check below.
                    for (i in addresses) {
                        address = i
                        Log.e("addressFound", "postalcode"+address.postalCode+
                                "locality"+address.locality +
                                "adminarea"+address.adminArea +"country"+
                                address.countryName +"subadminarea"+address.subAdminArea
                                +"sublocality"+address.subLocality +"thoroughfare"+address.thoroughfare +
                                "sibthorughfare"+address.subThoroughfare
                                +"premises"+address.premises +"featurename"+address.featureName)
                        Log.e("addressFragmentsLine", address.maxAddressLineIndex.toString())
                        // The address lines from index 0 to maxAddressLineIndex inclusive; only
                        // the first line is used below.
                        val addressFragments = IntRange(0, address.maxAddressLineIndex).map {
                            i.getAddressLine(it)
                        }
                        var addressDoesNotContainNameOrNumber = true
                        Log.i("AddressFragment", addressFragments.firstOrNull() ?: "")
                        foundAddress = ""
                        if (addressFragments.isNotEmpty()) {
                            // Collects comma segments of the first line until one, trimmed, equals
                            // the sub-locality, locality or admin area. A segment equal to
                            // featureName (untrimmed) is skipped, and kept segments are joined
                            // with commas. Example: "7, Main Road, Riverside, Lakeview" with
                            // featureName "7" and subLocality "Riverside" gives " Main Road",
                            // leading space kept.
                            for (name in addressFragments[0].split(',')) {
                                if (name.trim() == address.subLocality || name.trim() == address.locality || name.trim() == address.adminArea
                                )
                                    break
                                if(!address.featureName.isNullOrEmpty() && name == address.featureName){
                                    continue
                                }
                                foundAddress += "${
                                    if (addressDoesNotContainNameOrNumber) ""
                                    else ","
                                }$name"
                                addressDoesNotContainNameOrNumber = false
                            }
                        }
                        Log.i(this.javaClass.simpleName, "Address Found")
                        if (address.postalCode != null && address.postalCode.isNotEmpty()) {
                            break
                        }
                    }
                    // only an address with a postal code is used
                    if (address != null && !address.postalCode.isNullOrEmpty()) {
                        val areaName = foundAddress
                        val latLong = repository.toLatLong(latLng)
                        val lat = "${address!!.latitude}"
                        val lng = "${address.longitude}"
                        val adminArea = address.subAdminArea
                        val postalCode = address.postalCode
                        val localArea = address.locality
                        val district = address.adminArea
                        val country = address.countryName
                        val completeAddress = address.getAddressLine(0)
                        latLngAndArea = LatLngAndArea(
                            latLong, lat, lng, adminArea, postalCode, localArea,
                            district, country, areaName, "", "", "", completeAddress, ""
                        )
                        // Area display priority: subAdminArea, then the collected street text,
                        // then locality, then adminArea as the last resort.
                        if (!address.subAdminArea.isNullOrEmpty()) {
                            this.area.postValue(address.subAdminArea)
                        } else if (foundAddress.isNotEmpty()) {
                            this.area.postValue(foundAddress)
                        } else if (!address.locality.isNullOrEmpty()) {
                            this.area.postValue(address.locality)
                        } else this.area.postValue(address.adminArea)
                        this.pincode.postValue(address.postalCode)
                    }
                }
                // Posts null when there were no results or none had a postal code. After a caught
                // IOException or IllegalArgumentException nothing is posted here.
                textForLatLong.postValue(latLngAndArea)
            } catch (e: IOException) {
                Log.e(this.javaClass.simpleName, "Geocoder service not available", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: IllegalArgumentException) {
                // Catch invalid latitude or longitude values.
                Log.e(
                    this.javaClass.simpleName,
                    "Invalid lat long used . Latitude = $latLng.latitude , Longitude = $latLng.longitude",
                    e
                )
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            fetchLocationTextProgress.postValue(false)
        } catch (e: Throwable) {
            Log.e("reverseGeocoder", e.toString())
            fetchLocationTextProgress.postValue(false)
        }

    }

    /**
     * Takes the first of up to five matches. With no Geocoder, no match, or a caught error before
     * posting, currentLocation gets (0.0, 0.0) or, for errors, no value.
     */
    fun getLatLongForAddress(address: String, context: Context) {
        try {
            fetchLocationTextProgress.postValue(true)
            var latitude: Double = 0.0
            var longitude: Double = 0.0
            if (Geocoder.isPresent()) {
                val add: List<android.location.Address> = Geocoder(context).getFromLocationName(
                    address, 5
                )
                if (add.isNotEmpty()) {
                    latitude = add[0].latitude
                    longitude = add[0].longitude
                }
            }
            val location = LatLng(latitude, longitude)
            currentLocation.postValue(location)
            fetchLocationTextProgress.postValue(false)
        } catch (e: Throwable) {
            Log.e("reverseGeocoder", e.toString())
            fetchLocationTextProgress.postValue(false)
        }

    }

    /**
     * Posts rather than sets, so the selection reaches observers on the main thread even when
     * called from elsewhere.
     */
    fun setDeliverHereAddress(address: AddressListResponse.Address) {
        selectedAddress.postValue(address)
    }

    /**
     * Builds the analytics params on Dispatchers.IO and may return null. Callers below guard for
     * null to different degrees.
     */
    suspend fun getEventParams(
        standardDelivery: CheckoutResponse.StandardDelivery,
        ridersAvailable: Int,
        pickupAvailable: Int
    ): EventHelper? {
        return withContext(Dispatchers.IO) {
            EventHelper.eventParamsForDelivery(ridersAvailable, pickupAvailable,standardDelivery)
        }
    }


    /**
     * The Firebase event is sent even when params is null, with a null bundle. The address_id
     * attribute is added to props only for a non-empty id and before the props are sent.
     */
    fun sendAvailabilityEvents(
        standardDelivery: CheckoutResponse.StandardDelivery,
        ridersAvailable: Int,
        pickupAvailable: Int,
        activity: Context,
        addressID : String?
    ) {
        scope.launch {
            val params = getEventParams(standardDelivery, ridersAvailable, pickupAvailable)
            Helper.sendFirebaseEvent("Checkout_Delivery", params?.bundle)
            params?.let {
                if (!addressID.isNullOrEmpty()){
                    it.props.addAttribute("address_id",addressID)
                }
                Helper.addMoEngageEvent(
                    activity, "Checkout_Delivery",
                    it.props
                )
            }
            params?.let {
                Helper.logAdjustEvents(
                    "2cd888",
                    it.params
                )
            }
        }
    }


    /**
     * Update the place order button
     */
    fun changePlaceOrderClickability(
        clickable: Boolean,
        placeOrderBtn: Button
    ) {
        // Keeps isEnabled and isClickable in step, so the button is either fully active or fully
        // inert.
        if (clickable) {
            placeOrderBtn.isEnabled = true
            placeOrderBtn.isClickable = true
        } else {
            placeOrderBtn.isEnabled = false
            placeOrderBtn.isClickable = false

        }
    }


    /**
     * Fills the intent with order and availability extras and returns amountInActionTxt unchanged.
     * Coupon name, coupon id, customer id, coordinates and products are added only when present.
     */
    fun setIntentForPrepaidOrder(
        intent: Intent,
        amountInActionTxt: String?,
        appliedCoupon: AppliedCoupon?,
        productCount: String,
        addressInAction: AddressListResponse.Address?,
        deliveryTypeInAction: DeliveryType,
        response: CheckoutResponse,
        productIdsWithQuantity: String
    ): String? {
        intent.putExtra(
            "delivery_type",
            deliveryTypeInAction.name.lowercase(Locale.ENGLISH)
        )
        intent.putExtra("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        intent.putExtra("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
        intent.putExtra("revenue", amountInActionTxt)
        if (appliedCoupon != null && !appliedCoupon.couponCode.isNullOrEmpty())
            intent.putExtra("coupon_name", appliedCoupon.couponCode)
        intent.putExtra("product_count", productCount)
        if (appliedCoupon != null && !appliedCoupon.couponId.isNullOrEmpty()) {
            intent.putExtra("coupon_id", appliedCoupon.couponId)
        }
        if (Helper.customer.customer_id.isNotEmpty()) {
            intent.putExtra("customer_id", Helper.customer.customer_id)
        }
        if (addressInAction != null) {
            if (addressInAction.latitude != null) {
                intent.putExtra(
                    "user_latitude", addressInAction.latitude
                        ?: "0.0"
                )
            }
            if (addressInAction.longitude != null) {
                intent.putExtra(
                    "user_longitude", addressInAction.longitude
                        ?: "0.0"
                )
            }
        }
        if (productIdsWithQuantity.isNotEmpty()) {
            intent.putExtra(
                "products_info",
                productIdsWithQuantity
            )
        }
        // Availability becomes 1 only for an explicit true; false or null give 0. Express
        // availability is the raw ridersAvailable count instead.
        val pickupAvailable = if (response.data.pickupFromStore.isAvailable == true) 1 else 0
        val standardAvailable = if (response.data.standardDelivery.isSlottedAvailable == true) 1 else 0
        intent.putExtra(
            "express_delivery_available",
            response.data.expressDelivery.ridersAvailable
        )
        intent.putExtra(
            "slotted_delivery_available",
            standardAvailable
        )
        intent.putExtra(
            "pickup_from_store_available",
            pickupAvailable
        )
        return amountInActionTxt
    }


    /**
     * paymentId 1 means cash on delivery; every other id is logged as prepaid, with "online" in
     * the Adjust-style params. extraImageClicked true records "No" for Payment_mode_clicks, false
     * records "Yes".
     */
    fun logPaymentModeSelectionEvent(
        applicationContext: Context,
        amount: Double,
        productCount: String,
        paymentId: Int, extraImageClicked: Boolean = false
    ) {
        val bundle = Bundle()
        val commonProperties = Helper.commonProperties
        val params = Helper.adjustBasicParams
        var paymentConstant: String? = null
        if (paymentId == 1) {
            commonProperties.addAttribute("payment_method_selected", "cod")
            bundle.putString("payment_mode", "cod")
            paymentConstant = "COD"
        } else {
            bundle.putString("payment_mode", "prepaid")
            commonProperties.addAttribute("payment_method_selected", "prepaid")
            paymentConstant = "online"
        }
        if (Helper.customer.customer_id.isNotEmpty()) {
            bundle.putString("customer_id", Helper.customer.customer_id)
        }
        commonProperties.addAttribute("Screen Name", "Checkout Page")
        commonProperties.addAttribute(
            "Payment_mode_clicks",
            if (extraImageClicked) "No" else "Yes"
        )
        bundle.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
        bundle.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
        bundle.putString("pincode", prefs.getString(Constants.PINCODE, ""))
        Helper.sendFirebaseEvent("payment_mode_selected", bundle)
        // Store status defaults to open when the preference is missing, because the default passed
        // is true.
        commonProperties.addAttribute(
            "Store status", if (prefs.getBoolean(
                    Constants.MOENGAGE_STORE_STATUS, true
                )
            ) "open" else "close"
        )
        Helper.addMoEngageEvent(
            applicationContext,
            "Payment Method selected",
            commonProperties
        )
        params.put("total_cart_value", amount.toString())
        params.put("Payment_method", paymentConstant) //cod/online
        params.put("item_in_cart", productCount)
        Helper.logAdjustEvents("6h7joo", params)
    }

    /**
     * The context must resolve to an AppCompatActivity, or the cast throws. The dialog is skipped
     * when that activity is finishing.
     */
    fun showWalletAmountRemovingWarning(context: Context) {

        val activity = Helper.activityContext(context) as AppCompatActivity

        val deliveryWarning = RevampDialog.Builder()
            .setMessage("Seems your payment is declined! Vallevik Cash used against this order will be refunded back in a while. Please try using it again.")
        deliveryWarning.setRightButton("OK")
        if (!activity.isFinishing) {
            deliveryWarning.build().show(activity.supportFragmentManager,
                "wallet_amount_remove_dialog")
        }

    }
    /**
     * Same pattern as the wallet warning, with its own dialog tag.
     */
    fun showCouponRemovedWarning(context: Context) {

        val activity = Helper.activityContext(context) as AppCompatActivity

        val deliveryWarning = RevampDialog.Builder()
            .setMessage("Please cross-check the coupon incase you have applied. If it's missing, then wait for few mins and then reapply and place order")
        deliveryWarning.setRightButton("OK")
        if (!activity.isFinishing) {
            deliveryWarning.build().show(activity.supportFragmentManager, "coupon_remove_dialog")
        }

    }

    /**
     * Builds one purchase payload and sends it to the analytics channels in order. First the
     * Firebase bundle, then the FB pixel with fb_content_id added, then MoEngage props, then
     * Adjust params with the parsed purchase amount and order id. Everything runs inside scope, so
     * it returns before any event is sent.
     */
    fun placeOrderEventWithMode(
        paymentMethod: String,
        orderId: String,
        deliveryTypeInAction: DeliveryType,
        response: CheckoutResponse,
        productCount: String,
        amountInActionTxt: String?,
        appliedCoupon: AppliedCoupon?,
        amount: Double,
        productIdsWithQuantity: String,
        couponDiscount: Double,
        address: AddressListResponse.Address?,
        activity: Context?,
        productPrice: Double,
        productMrp: Double,
        smartPick: Boolean,
        shopWhatsApp: Boolean,
        vendorDistance : String?,
        customerDistance : String?
    ) {

        scope.launch {
            val pickupAvailable =
                if (response.data.pickupFromStore.isAvailable == true)1 else 0
            val standardAvailable = if (
                response.data.standardDelivery.isSlottedAvailable == true) 1 else 0
            // Uses ridersAvailable as the express count and passes the computed pickup flag to
            // EventHelper.
            val params = getEventParams(response.data.standardDelivery, response.data.expressDelivery.ridersAvailable, pickupAvailable)
            val bundle = params?.bundle!!
            val props = params.props
            val adjustBasicParams = params.params
            bundle.putBoolean("is_smart_pick",smartPick)
            bundle.putBoolean("is_whatsapp",shopWhatsApp)
            bundle.putString("order_id", orderId)
            props.addAttribute("Order_id", orderId)
            bundle.putString("delivery_type", deliveryTypeInAction.name.lowercase(Locale.ENGLISH))

            bundle.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, ""))
            bundle.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, ""))
            props.addAttribute(
                "Screen Name",
                "Checkout Page"
            )
            props.addAttribute("Items in Cart", productCount)
            props.addAttribute("is_smart_pick", smartPick)
            props.addAttribute("is_whatsapp", shopWhatsApp)
            // The props label each delivery type with its own string. The bundle instead carries
            // the enum's lowercased name, so pickup appears as "pickup_from_store" there.
            when (deliveryTypeInAction) {
                DeliveryType.EXPRESS_DELIVERY -> {
                    props.addAttribute(
                        "Delivery Type",
                        "express_delivery"
                    )
                }
                DeliveryType.STANDARD_DELIVERY -> {
                    props.addAttribute(
                        "Delivery Type",
                        "standard_delivery"
                    )
                }
                DeliveryType.PICKUP_FROM_STORE -> {
                    props.addAttribute(
                        "Delivery Type",
                        "pickup_delivery"
                    )
                }
            }
            bundle.putString("revenue", amountInActionTxt)
            // Trimmed text is parsed for the props attribute. If parsing fails the attribute is
            // simply not added; a null amount adds a null value.
            try {
                props.addAttribute(
                    "Total Payable amount",
                    amountInActionTxt?.trim()?.toDouble()
                )
            } catch (ignored: NumberFormatException) {
            }
            if (appliedCoupon != null && !appliedCoupon.couponCode.isNullOrEmpty()) {
                bundle.putString("coupon_name", appliedCoupon.couponCode)
                props.addAttribute("Coupon applied", appliedCoupon.couponCode)
                adjustBasicParams.put("Coupon_name", appliedCoupon.couponCode!!)
                if (couponDiscount > 0) {
                    props.addAttribute("Coupon Discount", couponDiscount)
                    adjustBasicParams.put("coupon_discount", couponDiscount.toString())
                }
            }
            adjustBasicParams.put("is_smart_pick",smartPick.toString())
            adjustBasicParams.put("is_whatsapp",shopWhatsApp.toString())
            bundle.putString("product_count", productCount)
            if (appliedCoupon != null && !appliedCoupon.couponId.isNullOrEmpty()) {
                bundle.putString("coupon_id", appliedCoupon.couponId)
            }

            if (Helper.customer.customer_id.isNotEmpty()) {
                bundle.putString("customer_id", Helper.customer.customer_id)
            }
            if (address != null) {
                if (address.latitude != null) {
                    bundle.putString(
                        "user_latitude", address.latitude
                            ?: "0.0"
                    )
                }
                if (address.longitude != null) {
                    bundle.putString(
                        "user_longitude", address.longitude
                            ?: "0.0"
                    )
                }
            }
            if (productIdsWithQuantity.isNotEmpty()) {
                bundle.putString(
                    "products_info",
                    productIdsWithQuantity
                )
                props.addAttribute("Product ID", JSONArray(productIdsWithQuantity))
                props.addAttribute("Product Weight", amount)
                props.addAttribute("Product Price", productPrice)
                props.addAttribute("Pruduct MRP", productMrp)
            }
            bundle.putInt(
                "express_delivery_available",
                response.data.expressDelivery.ridersAvailable
            )
            bundle.putInt("slotted_delivery_available", standardAvailable)
            bundle.putInt("pickup_from_store_available", pickupAvailable)
            if (paymentMethod == "prepaid") {
                bundle.putString("payment_mode", paymentMethod)
            } else {
                bundle.putString("payment_mode", paymentMethod)
            }
            bundle.putString("timestamp", Helper.currentTimeStamp)
            Helper.sendFirebaseEvent("ecommerce_purchase_native", bundle)
            // fb_content_id is added only after the first event has been sent and before
            // logFBPixelPurchase receives the bundle.
            bundle.putString("fb_content_id", orderId)
            Helper.logFBPixelPurchase(amountInActionTxt, bundle)
            // Amount for the Adjust purchase event. It stays 0.0 when the text is null or not a
            // number; for example, "499.00" gives 499.0.
            var amountPurchase = 0.0
            if (amountInActionTxt != null) {
                try {
                    amountPurchase = amountInActionTxt.toDouble()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            props.addAttribute(
                "Store status", if (prefs.getBoolean(
                        Constants.MOENGAGE_STORE_STATUS, true
                    )
                ) "open" else "close"
            )
            props.addAttribute("vendor_distance",vendorDistance)
            props.addAttribute("customer_distance",customerDistance)

            Helper.addMoEngageEvent(activity!!, "Purchase", props)
            // Written inverted compared with the props line above, but it yields the same result:
            // "open" when the preference is true or missing.
            adjustBasicParams.put(
                "store_status", if (!prefs.getBoolean(
                        Constants.MOENGAGE_STORE_STATUS, true
                    )
                ) "close" else "open"
            )
            adjustBasicParams.put("item_in_cart", productCount)
            Helper.logAdjustEvents(
                "9602tr",
                adjustBasicParams, amountPurchase, orderId
            )
        }


    }

    /**
     * Runs synchronously, unlike the other event methods. The payable amount and the coupon
     * details are added only when present, and the discount only when above zero.
     */
    fun logMoengagePaymentInitiated(
        orderId: String,
        amountInActionTxt: String?,
        appliedCoupon: AppliedCoupon?,
        amount: Double,
        couponDiscount: Double,
        activity: Context
    ) {
        val props = Helper.commonProperties
        props.addAttribute("Total Cart Value",amount)
        if (amountInActionTxt != null && amountInActionTxt.isNotEmpty()) {
            props.addAttribute("Total Payable amount ", amountInActionTxt)
        }
        if (appliedCoupon != null && !appliedCoupon.couponCode.isNullOrEmpty()){
            props.addAttribute("Coupon applied", appliedCoupon.couponCode)
            if (couponDiscount>0){
                props.addAttribute("Coupon Discount", couponDiscount)
            }
        }
        props.addAttribute("Order_id", orderId)
        Helper.addMoEngageEvent(activity, "Payment initiated", props)
    }

    /**
     * Every step is null-safe. If getEventParams returns null, Firebase is still called with a
     * null bundle, while the MoEngage and Adjust events are skipped.
     */
    fun logDeliveryOptionSelected(
        applicationContext: Context,
        response: CheckoutResponse,
        ridersAvailable: Int,
        pickupAvailable: Int,
        deliveryTypeInAction: DeliveryType,
        amount: Double,
        productCount: String
    ) {
        scope.launch {
            val standardDelivery = response.data.standardDelivery
            val params = getEventParams(standardDelivery, ridersAvailable, pickupAvailable)
            val bundle = params?.bundle
            val props = params?.props
            val adjustBasicParams = params?.params

            bundle?.putString(
                "delivery_type",
                deliveryTypeInAction.name.lowercase(Locale.ENGLISH)
            )

            // Any non-express, non-standard type is labelled as pickup. Short forms ("express",
            // "standard", "pickup") go to the Adjust params.
            when(deliveryTypeInAction) {
                DeliveryType.EXPRESS_DELIVERY -> {
                    props?.addAttribute("Delivery_type", "express_delivery")
                    adjustBasicParams?.put("delivery_type","express")
                }
                DeliveryType.STANDARD_DELIVERY -> {
                    props?.addAttribute("Delivery_type", "standard_delivery")
                    adjustBasicParams?.put("delivery_type","standard")
                }
                else -> {
                    props?.addAttribute("Delivery_type", "pickup_delivery")
                    adjustBasicParams?.put("delivery_type","pickup")
                }
            }
            props?.addAttribute(
                    "Screen Name",
                    "Checkout Page"
            )

            if (Helper.customer.customer_id.isNotEmpty()) {
                bundle?.let { it.putString("customer_id", Helper.customer.customer_id) }
            }
            bundle?.let { it.putString("vendor_id", prefs.getString(Constants.VENDOR_ID, "")) }
            bundle?.let { it.putString("vendor_name", prefs.getString(Constants.SHOP_NAME, "")) }
            bundle?.let { it.putString("pincode", prefs.getString(Constants.PINCODE, "")) }
            Helper.sendFirebaseEvent("delivery_option_selected", bundle)
            props?.addAttribute(
                "Store status", if (prefs.getBoolean(
                        Constants.MOENGAGE_STORE_STATUS, true
                    )
                ) "open" else "close"
            )

            props?.let { Helper.addMoEngageEvent(applicationContext, "Delivery Method", it) }
            adjustBasicParams?.put(
                "store_status", if (!prefs.getBoolean(
                        Constants.MOENGAGE_STORE_STATUS, true
                    )
                ) "close" else "open"
            )
            adjustBasicParams?.put("total_cart_value",amount.toString())
            adjustBasicParams?.put("item_in_cart", productCount)
            adjustBasicParams?.let { Helper.logAdjustEvents("dgpqt6", it) }
        }


    }

    /**
     * True when the subtotal reaches mkCashWalletMinCart and one of these holds: the order type is
     * ALL; the type is pickup and the delivery is pickup; or the type is standard and the delivery
     * is standard or express. A null subtotal counts as 0.0. Example: type STANDARD_DELIVERY,
     * minimum 200, subtotal 250, express delivery gives true; subtotal 150 gives false.
     */
    fun showMkCashWallet(subTotal: Double?, deliveryType: DeliveryType, displayDiscounted: Boolean?): Boolean {
        val subTotalValue = subTotal?:0.0
        val displayMkWallet = ((mkCashWalletOrderType == CheckoutActivity.AvailableDeliveryType.ALL.toString() &&(subTotalValue >= mkCashWalletMinCart)) || (deliveryType == DeliveryType.PICKUP_FROM_STORE && (mkCashWalletOrderType ==AvailableDeliveryType.PICKUP_FROM_STORE.toString() &&(subTotalValue >= mkCashWalletMinCart))) || ((deliveryType == DeliveryType.STANDARD_DELIVERY || (deliveryType == DeliveryType.EXPRESS_DELIVERY)) && (mkCashWalletOrderType == CheckoutActivity.AvailableDeliveryType.STANDARD_DELIVERY.toString()) && (subTotalValue >= mkCashWalletMinCart)))
        Log.d("CheckoutActivityDebug","showMkCashWallet-2 ${displayMkWallet}")

        return displayMkWallet
    }

        /**
         * Returns quietly on a null activity. Otherwise it shows a weight-limit dialog with the
         * given message under the tag "prompt_weight_dialog".
         */
        fun promptWeightDialog(activity: FragmentActivity?, messsage: String) {
            if(activity == null) return
            val deliveryWarning = RevampDialog.Builder()
                .setIcon(R.drawable.cart_selected)
                .setTitle("Weight Limit Exceeded")
                .setMessage(messsage)
            deliveryWarning.setRightButton("Ok")

            deliveryWarning.build().show(activity.supportFragmentManager, "prompt_weight_dialog")
        }
        /**
         * Starting only when not already started avoids restarting a running animation. Hiding
         * stops the shimmer and removes the view from layout.
         */
        fun shimmerSwitch(pincode: ShimmerFrameLayout, b: Boolean) {
           if(b){
                if(!pincode.isShimmerStarted) pincode.startShimmer()
               pincode.visibility = View.VISIBLE
           }
            else{
                pincode.stopShimmer()
                pincode.visibility = View.GONE
            }
        }

        /**
         * b1 true dims the icon and both texts to 30% opacity and disables the row and its radio
         * button. False restores full opacity and enables them again.
         */
        fun fadeImage(
                iv_clock: ImageView,
                tv_clocName: TextView,
                tv_clockTime: TextView,
                rb_clock: RadioButton,
                cl_clock: ConstraintLayout,
                b1: Boolean
        ) {
            if (b1) {
                iv_clock.alpha = 0.3f
                tv_clocName.alpha = 0.3f
                tv_clockTime.alpha = 0.3f
                rb_clock.isActivated = false
                cl_clock.isEnabled = false
                cl_clock.isClickable = false
                rb_clock.isEnabled = false
                rb_clock.isClickable = false
            } else {
                iv_clock.alpha = 1.0f
                tv_clocName.alpha = 1.0f
                tv_clockTime.alpha = 1.0f
                rb_clock.isActivated = true
                cl_clock.isEnabled = true
                cl_clock.isClickable = true
                rb_clock.isEnabled = true
                rb_clock.isClickable = true
            }
        }
        /**
         * The loaded state is posted before the data. A null repository result throws at !!, lands
         * in the catch, and is reported as NETWORK_FAILURE.
         */
        fun getHomeDeliveryBillDetail(homeDeliveryDetailRequest: HomeDeliveryDetailRequest){
            scope.launch {
                try {
                    billDetailShimmerProgress.postValue(Constants.NETWORK_LOADING)
                    val result =
                            repository.getHomeDeliveryBillDetail(homeDeliveryDetailRequest)
                    billDetailShimmerProgress.postValue(Constants.NETWORK_FIRST_PAGE_LOADED)
                    homeDeliveryBillDetailData.postValue(result!!)
                } catch (e: Throwable) {
                    Log.e(TAG, "Error ${e.message}")
                    billDetailShimmerProgress.postValue(Constants.NETWORK_FAILURE)
                }
            }
        }

    /**
     * Loading is posted inside the try. Any Exception, including a failed vendor id read, becomes
     * Resource.error, so smartPickLiveData always receives a final Resource.
     */
    fun getSmartPickData() {
        scope.launch {
            val result = try {
                smartPickLiveData.postValue(Resource.loading(null))
                val vendorId = prefs.getString(Constants.VENDOR_ID, "")!!
                repository.getSmartPickData(vendorId)
            } catch (e: Exception) {
                Resource.error<SmartPick>(null, e.message?: "Api Response Failure")
            }
            smartPickLiveData.postValue(result)
        }
    }

}
