package com.vallevik.viewmodel

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.vallevik.datasource.HomeDataSourceFactory
import com.vallevik.listeners.ValleVikListener
import com.vallevik.repository.ICartDbRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.request.MkCashShoppingCartRequest
import com.vallevik.retrofit.response.BannerLandingResponse
import com.vallevik.retrofit.response.BaseResponse
import com.vallevik.retrofit.response.ExpressTypeResponse
import com.vallevik.retrofit.response.LatLngAndArea
import com.vallevik.retrofit.response.LoginResponse
import com.vallevik.retrofit.response.ProductDataResponse
import com.vallevik.retrofit.response.ShowRatingForOrder
import com.vallevik.room.AddToCartTable
import com.vallevik.ui.model.MkCashApplyModel
import com.vallevik.utilities.Helper
import d.v.i_2
import f.n.a.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l.l0
import java.io.IOException
import java.util.Locale

/**
 * Coroutines launched on this scope run on the IO dispatcher and are separate from viewModelScope,
 * so clearing the ViewModel does not cancel them.
 */
class HomePageViewModel(
    private val repository: IHomePageRepository,
    private val dbRepository: ICartDbRepository
) : ViewModel() {

    private var textForLatLong = MutableLiveData<String>()

    val fetchLocationTextProgress = MutableLiveData<Boolean>()

    var navigator: d_2? = null
    var listener_toolbar: ValleVikListener.setToolbarListener? = null
    var hdAlert: String = ""
    var noteText: String = ""
    var expressFee: String = ""
    var discount: Double = 0.0
    var expressCharge: ArrayList<String?> = ArrayList()


    var liveDataSavedCartList = MutableLiveData<List<AddToCartTable>>()

    private val deliveryLocationLiveData = MutableLiveData<LatLngAndArea>()


    val lastAddedToCartId = MutableLiveData<String>()


    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    val area = MediatorLiveData<String>()

    val pincode = MutableLiveData<String>()
    var city: String = ""


    /**
     * Backing field for individualCartLiveData, which exposes this same instance.
     */
    private var cartDataForProduct = MutableLiveData<List<AddToCartTable>>()
    val individualCartLiveData: MutableLiveData<List<AddToCartTable>>
        get() = cartDataForProduct

    val deliveryTextLiveData = MutableLiveData<String?>()

    /**
     * Posts null when the call fails or carries no data, which replaces any text shown earlier.
     */
    fun getDeliveryText(request: MkCashShoppingCartRequest) {
        scope.launch {
            val response = repository.getDeliveryText(request)
            if (response != null && response.isSuccess) {
                if (response.data != null) {
                    deliveryTextLiveData.postValue(response.data?.cartText)
                } else {
                    deliveryTextLiveData.postValue(null)
                }
            } else {
                deliveryTextLiveData.postValue(null)
            }
        }
    }


    /**
     * Each call returns a new LiveData. It receives the response, or null if the request throws,
     * so observers must handle null.
     */
    fun getExpressTypeData(vendorId: String): MutableLiveData<ExpressTypeResponse> {
        var consent = MutableLiveData<ExpressTypeResponse>()
        scope.launch {
            try {
                val response = repository.getExpressTypeData(vendorId)
                consent.postValue(response)
            } catch (e: Throwable) {
                consent.postValue(null)
            }

        }
        return consent
    }

    /**
     * The database query runs on the caller's thread. postValue lets this be called off the main
     * thread.
     */
    fun getIndividualCartData(vendor_id: String, product_id: String) {
        cartDataForProduct.postValue(dbRepository.getCartDataForProductID(vendor_id, product_id))
    }


    /**
     * Each call returns a new LiveData. It receives null if the request throws.
     */
    fun getLandingBanners(type: String?): MutableLiveData<BannerLandingResponse> {
        var consent = MutableLiveData<BannerLandingResponse>()
        scope.launch {
            try {
                val response = repository.getLandingBanners(type)
                consent.postValue(response)
            } catch (e: Throwable) {

                consent.postValue(null)

            }


        }
        return consent
    }


    /**
     * Geocoder.getFromLocation blocks, so this should run off the main thread. All results are
     * delivered through postValue.
     */
    fun getLocationTextFromLatLong(location: LatLng, context: Context) {

        try {
            fetchLocationTextProgress.postValue(true)

            val locale = Locale.getDefault()
            val geocoder = Geocoder(context, locale)
            try {
                var addresses: List<Address> = listOf()


                // Asks for at most 2 candidates. Only the first one with a postal code is used.
                addresses = geocoder.getFromLocation(
                    location!!.latitude, location!!.longitude, 2
                )
                var addressDatapojo: LatLngAndArea? = null
                if (addresses != null && !addresses.isEmpty() && Geocoder.isPresent()) {

                    // The first address that has a postal code is used
                    for (address in addresses) {
                        Log.e(
                            "addressFound",
                            "postalcode" + address.postalCode + "locality" + address.locality + "adminarea" + address.adminArea + "country" + address.countryName + "subadminarea" + address.subAdminArea + "sublocality" + address.subLocality + "thoroughfare" + address.thoroughfare + "sibthorughfare" + address.subThoroughfare + "premises" + address.premises + "featurename" + address.featureName
                        )
                        Log.e("addressFragmentsLine", address!!.maxAddressLineIndex.toString())
                        val fetchedAddressLines = ArrayList<String>()
                        // The range is inclusive. maxAddressLineIndex is -1 when there are no
                        // lines, so the list stays empty.
                        for (i in 0..address!!.maxAddressLineIndex) {
                            fetchedAddressLines.add(address!!.getAddressLine(i))
                        }

                        var addressFinal = ""
                        if (fetchedAddressLines.isNotEmpty()) {
                            // Takes the comma parts of the first address line up to the first part
                            // equal to subLocality, locality or adminArea. Parts equal to
                            // featureName are skipped. With "12, MG Road, Indiranagar, Bengaluru"
                            // and subLocality "Indiranagar", the result is "12, MG Road". If
                            // featureName is "12", it is " MG Road".
                            val addressflineOne = fetchedAddressLines[0]; // address line
                            val finalAddressList = addressflineOne.split(",");
                            var finalAddressCommaJoin = "";
                            for (str in finalAddressList) {
                                if (str.trim()
                                        .equals(address.subLocality) || str.trim()
                                        .equals(address.locality) || str.trim()
                                        .equals(address.adminArea)
                                ) {
                                    break;
                                }
                                val featurenamecheck = address.featureName
                                if (featurenamecheck.length > 0) {
                                    if (str.equals(address.featureName)) {
                                        continue;
                                    }
                                }
                                // Parts are rejoined with "," and keep their original leading
                                // spaces.
                                addressFinal += finalAddressCommaJoin + str
                                finalAddressCommaJoin = ",";
                            }
                        }
                        Log.i(javaClass.simpleName, "Address Found")
                        if (address.postalCode != null && !address.postalCode.isNullOrEmpty()) {


                            val lattilongi = Helper.toLatLong(location)


                            addressDatapojo = LatLngAndArea(
                                lattilongi,
                                address.latitude.toString(),
                                address.longitude.toString(),
                                address.subAdminArea,
                                address.postalCode,
                                address.locality,
                                address.adminArea,
                                address.countryName,
                                addressFinal,
                                null,
                                null,
                                null,
                                address.getAddressLine(0)
                            );

                            // area is posted only when subAdminArea is non-empty, so otherwise it
                            // keeps its previous value. pincode is always posted for the matched
                            // address.
                            if (address.subAdminArea != null && !address.subAdminArea.isNullOrEmpty()) {
                                area.postValue(address.subAdminArea)
                            }
                            pincode.postValue(address.postalCode)
                            // Stops at the first address that has a postal code.
                            break
                        }
                    }
                }

                // Each part gets a trailing comma only when non-empty. area is left out when it
                // equals city. When city is empty, administrativeArea2 is used in its place
                // without a comma.
                var administrativeArea2 =
                    addressDatapojo?.administrativeArea2?.takeIf { it.isNotEmpty() }
                        ?.let { "$it," } ?: ""
                var deliveryAddress = ""
                deliveryAddress =
                    deliveryAddress + administrativeArea2 + " " + addressDatapojo?.area?.takeIf { it.isNotEmpty() && it != addressDatapojo?.city }
                        ?.let { "$it," }.orEmpty()
                deliveryAddress =
                    deliveryAddress + " " + (addressDatapojo?.city.takeIf { !it.isNullOrEmpty() }
                        ?.let { "$it," } ?: addressDatapojo?.administrativeArea2)
                deliveryAddress =
                    deliveryAddress + " " + addressDatapojo?.state.takeIf { !it.isNullOrEmpty() }
                        ?.let { "$it," }.orEmpty()
                deliveryAddress = deliveryAddress + " " + addressDatapojo?.pincode
                deliveryAddress = deliveryAddress + " , " + addressDatapojo?.country

                // Both values are posted even when no address matched.
                textForLatLong.postValue(deliveryAddress)
                deliveryLocationLiveData.postValue(addressDatapojo)

            } catch (e: IOException) {

                Log.e(
                    javaClass.simpleName,
                    "Geocoder service not available",
                    e
                )

                f.e.b.h.d_2.a().c(e)

            } catch (e: IllegalArgumentException) {
                // Catch invalid latitude or longitude values.
                Log.e(
                    javaClass.simpleName,
                    "Invalid lat long used . Latitude = ${location!!}.latitude , Longitude = ${location!!}.longitude",
                    e
                )


                f.e.b.h.d_2.a().c(e)


            }

            // Not reached when a Throwable other than IOException or IllegalArgumentException
            // escapes the inner block.
            fetchLocationTextProgress.postValue(false)
        } catch (t: Throwable) {
            Log.e("reverseGeocoder", t.toString())


        }


    }


    val logoutLiveData = MutableLiveData<l0>()
    val emptyCartResponse = MutableLiveData<l0>()

    /**
     * The lateinit properties must be assigned before first access, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var homePageLoadStatus: MutableLiveData<Int>
    lateinit var mediatorLiveDataHome: MediatorLiveData<i_2<Any>>
    val mediatorLiveDataOffers = MediatorLiveData<i_2<ProductDataResponse>>()
    val mediatorLiveDataComboOffers = MediatorLiveData<i_2<ProductDataResponse>>()
    lateinit var homeData: HomeDataSourceFactory
    val mkCashApplyStatusLiveData = MutableLiveData<Boolean>()
    val mkCashModelLiveData = MutableLiveData<MkCashApplyModel>()

    var lastOrderRatingStatusLiveData = MutableLiveData<BaseResponse<ShowRatingForOrder>>()
    var notNowFeedbackLiveData = MutableLiveData<BaseResponse<Any>>()
    var loginLiveData = MutableLiveData<LoginResponse>()
    var loggedInLiveData = MutableLiveData<Boolean>()
    val loginProgressLiveData = MutableLiveData<Boolean>()


}
