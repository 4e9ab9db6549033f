/*
 * Runs location and cart lookups for a view model on one IO coroutine scope and reports each
 * outcome through LiveData fields, using postValue because the work runs off the main thread. Area
 * and autocomplete searches fill autoCompleteAreaList and toggle searchProgressLiveData. Geocoding
 * fills latLongLiveData, and saved addresses fill savedAddressListLiveData. Cart sync hands off to
 * syncLocalCartDBCoroutine, which reaches back into this object's repositories. All launches share
 * parentJob, so cancelAllRequests stops in-flight work and also stops any later launch on the same
 * scope.
 */
package com.vallevik.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.gms.maps.model.LatLng
import com.vallevik.repository.AreaListRepository
import com.vallevik.repository.CartDbRepository
import com.vallevik.repository.HomePageRepository
import com.vallevik.repository.LocationDataPlaceId
import com.vallevik.retrofit.request.AreaListRequest
import com.vallevik.retrofit.response.AddressListResponse
import com.vallevik.retrofit.response.AddressWithLatLong
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.SyncCartResponse
import com.vallevik.room.AddToCartTable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import kotlin.coroutines.CoroutineContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SetLocationManuallyViewModel @Inject constructor(val respositoryHome: HomePageRepository, private val repository : AreaListRepository, val dbRepository: CartDbRepository) : ViewModel() {
    private val TAG : String ="SetLocation"
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and it is also the job
     * that cancelAllRequests cancels.
     */
    private val parentJob = SupervisorJob()
    /**
     * Must come after parentJob: coroutineContext is a getter with no backing field, so it reads
     * parentJob at this point, and the scope keeps that same job.
     */
    private val scope = CoroutineScope(coroutineContext)

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.IO

    val searchQuery = MutableLiveData<String>()
    val savedAddressListLiveData = MutableLiveData<AddressListResponse>()
    val progressLiveData = MutableLiveData<Boolean>()
    val searchProgressLiveData = MutableLiveData<Boolean>()
    val autoCompleteAreaList = MutableLiveData<ArrayList<LocationDataPlaceId>>()
    val latLongLiveData = MutableLiveData<AddressWithLatLong>()
    val cartProductsGuest = MutableLiveData<List<AddToCartTable>>()


    /**
     * Cancels parentJob through the context; scope cannot launch anything afterwards, because its
     * job is the same cancelled one.
     */
    fun cancelAllRequests() = coroutineContext.cancel()


    init {
        Log.i("SetLocationViewModel", "Set Location ViewModel Created")
    }
    /**
     * Runs on the caller's thread, not in scope; postValue lets it be called from any thread.
     */
    fun getSavedAddToCartData(vendor_id: String){
        cartProductsGuest.postValue(dbRepository.getAllCartAdditions(vendor_id))
    }

    fun getAreas(request: AreaListRequest) {
        // Created before launch so every exit path posts the same list, whether it is empty or
        // partly filled.
        val list = ArrayList<LocationDataPlaceId>()
        scope.launch {
            try {
                searchProgressLiveData.postValue(true)
                val response =  repository.getAreasForPincode(request)
                searchProgressLiveData.postValue(false)
                // A null response or a false success flag posts nothing to autoCompleteAreaList;
                // the search spinner has already been cleared by then.
                if (response != null) {
                    try {
                        val strResponse = response.string()
                        val json = JSONObject(strResponse)
                        val success = json.getBoolean("success")
                        if (success) {
                            try {
                                val jsonObj = json.getJSONObject("postcode_details")
                                searchQuery.postValue(jsonObj.getString("postcode"))
                                val jsonarray = jsonObj.getJSONArray("locality")
                                val len = jsonarray.length()
                                for (i in 0 until len) {
                                    // Each locality becomes one entry with a null second field and
                                    // the shared city. For example, locality ["A","B"] with city
                                    // "X" gives two entries, both with "X". optString yields ""
                                    // when city is absent, and a non-string locality throws
                                    // ClassCastException, which is caught below.
                                    list.add(LocationDataPlaceId(jsonarray.get(i) as String, null, jsonObj.optString("city")))
                                }
                                autoCompleteAreaList.postValue(list)
                            } catch (j: JSONException) {
                                // A missing postcode_details, postcode or locality still posts
                                // whatever entries were added before the failure.
                                autoCompleteAreaList.postValue(list)
                            }
                        }
                    }
                    catch (e:Throwable){
                        Log.e("pincode_response",e.toString())
                        autoCompleteAreaList.postValue(list)
                    }
                }
            }catch(e:Throwable){
                Log.e(TAG,"Error $e")
                searchProgressLiveData.postValue(false)
                autoCompleteAreaList.postValue(list)
            }
        }
    }

    fun getAutoCompleteText(url: String) {
        val list = ArrayList<LocationDataPlaceId>()
        scope.launch {
            try {
                searchProgressLiveData.postValue(true)
                val response =  repository.getAutoCompleteAddresses(url)
                autoCompleteAreaList.postValue(response)
            }catch (e:Throwable){
                Log.e(TAG,"Error $e")
                autoCompleteAreaList.postValue(list)
            }
            // Runs after either branch, so the spinner clears on success and on failure alike.
            searchProgressLiveData.postValue(false)
        }
    }

    fun getGeocodeDataForText(url: String) {
        scope.launch {
            try {
                val response =  repository.getGeocodeTextLocationCoordinates(url)
                val strResponse = response?.string()
                if(response!=null){
                    val json = JSONObject(strResponse)
                    try {
                        val jsonObj = json.getJSONArray("results")
                        // Only the first result is used; an empty results array throws
                        // JSONException here, which is logged, and nothing is posted.
                        val location = jsonObj.getJSONObject(0).getJSONObject("geometry").getJSONObject("location")

                        val formattedAddress = jsonObj.optJSONObject(0)?.optString("formatted_address") ?: ""
                        var city = ""
                        var pincode = ""
                        var sublocality = ""
                        // Is 0 when the first result lacks address_components, so the loop is
                        // skipped and the three fields stay empty.
                        val loopLen = jsonObj.optJSONObject(0)?.optJSONArray("address_components")?.length() ?: 0
                        for (i in 0 until loopLen) {
                          // Takes the third type entry, or "" when there are fewer than three;
                          // String?.equals treats null as unequal, so a missing component simply
                          // fails the match.
                          val optType = jsonObj.optJSONObject(0)?.optJSONArray("address_components")?.optJSONObject(i)?.optJSONArray("types")?.optString(2)
                            // Later components overwrite earlier matches. For example, types
                            // ["political","sublocality","sublocality_level_1"] set city,
                            // ["postal_code"] sets pincode, and ["locality","political"] sets
                            // sublocality.
                            if(optType.equals("sublocality_level_1")){
                              city = jsonObj.optJSONObject(0)?.optJSONArray("address_components")?.optJSONObject(i)?.optString("long_name") ?: ""
                            }
                            else{
                                // getJSONArray throws JSONException when a component has no types
                                // array, which aborts the whole parse without posting.
                                val optType1 = jsonObj.optJSONObject(0)?.optJSONArray("address_components")?.optJSONObject(i)?.getJSONArray("types")?.optString(0)
                              if (optType1.equals("postal_code")) {
                                  pincode = jsonObj.optJSONObject(0)?.optJSONArray("address_components")?.optJSONObject(i)?.optString("long_name") ?: ""
                              }
                            }

                            // Checked for every component, independent of the branch above.
                            val optType2 = jsonObj.optJSONObject(0)?.optJSONArray("address_components")?.optJSONObject(i)?.getJSONArray("types")?.optString(0)
                            if (optType2.equals("locality")) {
                                sublocality = jsonObj.optJSONObject(0)?.optJSONArray("address_components")?.optJSONObject(i)?.optString("long_name") ?: ""
                            }

                        }
                        val data =  AddressWithLatLong(LatLng(location.getDouble("lat"),location.getDouble("lng")),formattedAddress,city,pincode,sublocality)
                        latLongLiveData.postValue(data)
                    } catch (e: JSONException) {
                        Log.e("result",e.toString())
                    }
                }

            }catch (e:Throwable){

            }
        }
    }

    fun getSavedAddresses(customerId: String) {

        scope.launch {
            try {
                // An empty id posts an empty AddressListResponse without calling the repository or
                // touching progressLiveData; a non-empty id is not passed to the repository
                // either.
                if(customerId.isNotEmpty()){
                progressLiveData.postValue(true)
                val response =  repository.getSavedAddresses()
                savedAddressListLiveData.postValue(response)
                progressLiveData.postValue(false)
                }
                else{
                    savedAddressListLiveData.postValue(AddressListResponse())
                }

            }catch (e:Throwable){
                Log.e(TAG,"Error $e")
                // Only progress is reset on failure; savedAddressListLiveData keeps its previous
                // value.
                progressLiveData.postValue(false)
            }
        }
    }

    fun syncLocalCartDB(
        headers: Map<String, String>,
        request:ShoppingCartRequestGuest
    ) {
        scope.launch {
            // Hands this view model to the top-level function so it can reach respositoryHome and
            // dbRepository; runs on the scope's IO dispatcher.
            syncLocalCartDBCoroutine(this@SetLocationManuallyViewModel, headers,request)
        }
    }

}

/**
 * Uploads the guest cart for the customer and mirrors the server's answer in the local cart, as
 * HomePageViewModel.syncLocalCartDB does: the table is cleared, then refilled on success.
 */
suspend fun syncLocalCartDBCoroutine(viewModel: SetLocationManuallyViewModel, headers: Map<String, String>, request: ShoppingCartRequestGuest) {
    try {
        val parsedResponse = SyncCartResponse(viewModel.respositoryHome.syncCart(headers, request)).parseResponse()
        // Reached only if syncCart and parsing both succeed; a thrown error skips it and leaves
        // the local cart unchanged, while a false status leaves the table empty.
        viewModel.dbRepository.deleteAll()
        if (parsedResponse.status) parsedResponse.products.forEach {
            // Each returned product becomes one row tagged with request.vendor_id and carrying the
            // product's quantity and option ids.
            viewModel.dbRepository.insert(AddToCartTable(0, it.product_id, 0, it.quantity, it.option.product_option_value_id, it.option.product_option_id, request.vendor_id))
        }
    } catch (e: Throwable) {
        Log.e("sync_network", e.toString())
    }
}
