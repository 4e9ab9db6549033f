package com.vallevik.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.request.AddToCartRequestLoginV2
import com.vallevik.retrofit.request.CouponRequest
import com.vallevik.retrofit.request.MkCashShoppingCartRequest
import com.vallevik.retrofit.response.AddToCartResponse
import com.vallevik.retrofit.response.CartDataResponse
import com.vallevik.retrofit.response.GuestCartProductDB
import com.vallevik.ui.model.MkCashApplyModel
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Event
import com.vallevik.utilities.Helper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomePageViewModel(
    private val repository: IHomePageRepository,
    private val scope: CoroutineScope
) : ViewModel() {


    private val TAG = javaClass.name
    private lateinit var sharedPreferences: SharedPreferences
    var addToCartResponseLiveData = MutableLiveData<Event<AddToCartResponse>>()


    fun addToCartV2(
        product_id: String?,
        quantity: Int,
        product_option_id: String?,
        product_option_value_id: String?,
        adapterPosition: Int,
        authToken: String,
        vendorId: String,
        deviceId: String,
        productName: String,
        unitPrice: String,
        sourceOfAddToCart: String,
        context: Context,
        dataMap: HashMap<String, Any>){

        val adjutstEventMap = mutableMapOf<String, String?>()
        val productParamMap = mutableMapOf<String, String>()
        // Both option ids are force-unwrapped, so a null option id or value id throws before any
        // analytics event is sent or the cart is touched.
        productParamMap[product_option_id!!] = product_option_value_id!!

        val params = Bundle()
        params.putString("product_id", product_id)
        adjutstEventMap["product_id"] = product_id
        params.putString("vendor_id", vendorId)
        adjutstEventMap["vendor_id"] = vendorId
        params.putString("unit_price", unitPrice)
        adjutstEventMap["Product_price"] = unitPrice
        params.putString("product_name", productName)
        adjutstEventMap["Product_name"] = productName
        adjutstEventMap["mk_device_id"] = deviceId
        // Customer fields go into the event map only when non-empty, so a guest with blank profile
        // fields sends no user keys.
        if(Helper.customer.customer_id.isNotEmpty())
        {
            params.putString("customer_id", Helper.customer.customer_id)
            adjutstEventMap["user_id"] = Helper.customer.customer_id
        }
        if(Helper.customer.telephone.isNotEmpty())
        {
            adjutstEventMap["user_mobile_no"] = Helper.customer.telephone
        }
        if(Helper.customer.email.isNotEmpty())
        {
            adjutstEventMap["user_email_id"] = Helper.customer.email

        }
        if(Helper.customer.firstname.isNotEmpty())
        {
            adjutstEventMap["user_first_name"] = Helper.customer.firstname

        }
        if(Helper.customer.firstname.isNotEmpty())
        {
            adjutstEventMap["user_last_name"] = Helper.customer.firstname
        }

        params.putString("vendor_name", sharedPreferences.getString(Constants.SHOP_NAME, ""))
        adjutstEventMap["vendor_name"] = sharedPreferences.getString(Constants.SHOP_NAME, "")
        adjutstEventMap["vendor_city"] = sharedPreferences.getString(Constants.REC_SHOPS_AREA, "")
        adjutstEventMap["vendor_pincode"] = sharedPreferences.getString(Constants.VENDOR_PINCODE, "")
        // A missing store-status preference reads as true, so an unset store reports "open".
        adjutstEventMap["store_status"] = if (sharedPreferences.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close"


        params.putString("section", sourceOfAddToCart.toLowerCase())
        adjutstEventMap["Product_weight"] = quantity.toString()
        adjutstEventMap["screen_name"] = sourceOfAddToCart.toLowerCase()
        val moEngageEvent = Helper.commonProperties
        // The caller's dataMap entries are added first; the fixed product properties below are
        // added after them.
        dataMap.keys.forEach {
            moEngageEvent.a(it, dataMap[it])
        }

        moEngageEvent.a("Product_name", productName)
        moEngageEvent.a("Product_id", product_id)
        moEngageEvent.a("Screen Name", sourceOfAddToCart)
        try {
            // Strips a "₹" or "Rs" prefix before parsing, e.g. "₹45.50" becomes 45.5. An
            // unparseable price leaves "Product Price" unset, but the event is still sent.
            val price = unitPrice.replace("₹", "").replace("Rs", "").toDouble()
            moEngageEvent.a("Product Price", price)
        } catch (ignored: NumberFormatException) {
        }
        moEngageEvent.a("Product Qty", quantity)
        moEngageEvent.a("Store status", if (sharedPreferences.getBoolean(Constants.MOENGAGE_STORE_STATUS, true)) "open" else "close")

        Helper.addMoEngageEvent(context, "Add_to_cart", moEngageEvent)
        Helper.sendFirebaseEvent("add_to_cart", params)
        try {
            // These keys are added after the Firebase event has been sent, so only the pixel event
            // carries them.
            params.putString("fb_content_id", product_id)
            params.putString("fb_currency", "INR")
            // The price is parsed here without stripping any prefix, so "₹45" throws. The catch
            // then skips only the pixel event.
            Helper.logFBPixelEvent("fb_mobile_add_to_cart", unitPrice.toDouble(), params)
        } catch (e: Exception) {
        }
        Helper.logAdjustEvents("rmnlgr", adjutstEventMap)


        Log.d("test-param", sourceOfAddToCart)

        // A non-empty token means a logged-in user whose cart is updated on the server. An empty
        // token stores the item only in the local cart database.
        if (authToken.isNotEmpty()) {
            val cartRequestHashMap = HashMap<String, String>()
            cartRequestHashMap.put("Content-Type", "application/json")
            cartRequestHashMap.put("Authorization", "Bearer ${authToken}")
            val guestCartProductDBList = ArrayList<GuestCartProductDB>()
            // The ids must be numeric strings. A non-numeric id throws NumberFormatException here,
            // outside the coroutine, so it reaches the caller.
            guestCartProductDBList.add(
                GuestCartProductDB(
                    product_id!!.toInt(),
                    product_option_id.toInt(),
                    product_option_value_id.toInt(),
                    quantity.toInt()
                )
            )
            val addToCartInfo = AddToCartRequestLoginV2(vendorId, deviceId, guestCartProductDBList)

            scope.launch {
                try {
                    progressBarLIveData.postValue(true)
                    val addToCartResponse = repository.addToCartV2(cartRequestHashMap, addToCartInfo)

                    addToCartResponse?.let { Log.d(TAG,it.getData().cartItems.expressFee) }
                    addToCartResponse?.let { Log.d(TAG,it.getAdapterPosition().toString()) }
                    // The adapter position is copied onto the response so the observer can update
                    // the row that triggered the add.
                    addToCartResponse?.adapterPosition = adapterPosition
                    lastAddedToCartId.postValue(product_id)

                    if (addToCartResponse != null) {
                        // The local cart is written only when the server reports success. A failed
                        // add yields a count of 0, which is only logged.
                        val cartCount =
                            if (addToCartResponse.success){
                            insertCartDB(addToCartInfo.getProduct_data().get(0).getProduct_id().toString(),
                                addToCartInfo.getProduct_data().get(0).getQuantity(),
                                addToCartInfo.getProduct_data().get(0).getProduct_option_id().toString(),
                                vendorId,
                                addToCartInfo.getProduct_data().get(0).getProduct_option_value_id().toString(),
                                Constants.SELECTED_SPINNER_POSITION)
                            }
                            else 0

                        Log.d(TAG, cartCount.toString())
                        Log.d(TAG, addToCartResponseLiveData.hasObservers().toString())
                         addToCartResponseLiveData.postValue(Event(addToCartResponse))
                    } else {
                        // A null response is still posted as a failed event, so observers are
                        // always notified on this path.
                        val addToCartResponse = AddToCartResponse()
                        addToCartResponse.success = false
                        addToCartResponseLiveData.postValue(Event(addToCartResponse))
                    }
                    progressBarLIveData.postValue(false)
                } catch (e: Throwable) {
                    progressBarLIveData.postValue(false)
                    Log.d(TAG, "Error $e")

                }
            }
        } else {
            // The guest path runs synchronously and always reports success, using the local
            // database count as the cart total.
            val cartCount = insertCartDB(product_id!!,
                quantity,
                product_option_id,
                vendorId,
                product_option_value_id,
                Constants.SELECTED_SPINNER_POSITION
            )
            val addToCartResponse = AddToCartResponse()
            addToCartResponse.success =true
            addToCartResponse.adapterPosition = adapterPosition
            addToCartResponse.message = ("Product has been successfully added to your cart")
            (addToCartResponse.data as CartDataResponse).totalProducts= cartCount
             addToCartResponseLiveData.postValue(Event(addToCartResponse))



        }


    }


    fun applyCoupon(request: CouponRequest) {
        scope.launch {
            // There is no catch here, so an exception from the repository propagates to the scope.
            val baseTempResponse = repository.applyCoupon(request)
            Log.e("responseBody", baseTempResponse.toString())
            couponAppliedLiveData.postValue(baseTempResponse)
        }

    }

    fun applyMKCash(request: MkCashShoppingCartRequest) {
        scope.launch {
            val mkCashShoppingCartResponse =
                repository.getMkCashAppliedStatus(request)
            // Status and model are posted only on success with data. Otherwise nothing is posted,
            // and observers keep their previous values.
            if (mkCashShoppingCartResponse?.isSuccess() == true && mkCashShoppingCartResponse.getData() != null) {
                mkCashApplyStatusLiveData.postValue(true)
                mkCashShoppingCartResponse.getData().let {
                    mkCashModelLiveData.postValue(
                        MkCashApplyModel(
                            it.campaignId,
                            it.cartText,
                            it.checkoutText,
                            Integer(it.iconStatus),
                            it.orderType
                        )
                    )
                }


            }
        }

    }

    fun checkLastOrderDeliveryRatingStatus() {
        scope.launch {
            try {
                val response = repository.getLastOrderRatingStatus()
                lastOrderRatingStatusLiveData.postValue(response)
            } catch (t: Throwable) {
                Log.d(TAG, "Last Order Rating: $t")
            }
        }
    }

    fun clearCustomerCart(headers: HashMap<String, String>) {
        scope.launch {
            val response = repository.clearCart(headers)
            emptyCartResponse.postValue(response)
        }
    }
}
