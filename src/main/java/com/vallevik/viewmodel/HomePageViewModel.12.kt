package com.vallevik.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallevik.repository.ICartDbRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.retrofit.request.UpdateCardRequestLoginV2
import com.vallevik.retrofit.request.UpdateCardRequestLoginV3
import com.vallevik.retrofit.response.GuestCartProductDB
import com.vallevik.retrofit.response.TrackOrderResponse
import com.vallevik.retrofit.response.UpdateCartResponse
import com.vallevik.room.AddToCartTable
import com.vallevik.utilities.Constants
import com.vallevik.utilities.Helper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomePageViewModel(private val repository: IHomePageRepository, private val dbRepository: ICartDbRepository) : ViewModel(){
    private val TAG = HomePageViewModel::class.java.simpleName
    /**
     * Work launched here runs on IO threads, so every LiveData update in this class uses
     * postValue; setValue would throw off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private lateinit var updateCartLiveData: MutableLiveData<UpdateCartResponse>
    private lateinit var prefs:SharedPreferences

    /**
     * Each call returns a new LiveData. On failure nothing is posted to it; only the dialog status
     * goes back to false.
     */
    fun trackOrder(orderId: String):MutableLiveData<TrackOrderResponse>{
        val trackOrderLivedata=MutableLiveData<TrackOrderResponse>()
        scope.launch {
            getProgressDialogStatusOrders().postValue(true)
            try {
                val response=repository.trackOrders(orderId)
                trackOrderLivedata.postValue(response)
                getProgressDialogStatusOrders().postValue(false)
            } catch (e: Throwable){
                Log.e(TAG,"Error $e")
                getProgressDialogStatusOrders().postValue(false)
            }
        }
        return trackOrderLivedata
    }

    /**
     * Returns the cart count after the change. A quantity of zero or less deletes the row matched
     * by product id and option value id instead of storing it.
     */
    fun updateCartDB(product_id: String, quantity: Int,product_option_id: String, vendor_id: String, product_option_value_id:String,
                             selectedSpinnerPosition: Int):Int{
        var totalCartCount:Int
        if(quantity>0){
            dbRepository.updateCartInfo(AddToCartTable(product_id = product_id,product_qty =quantity,product_option_id = product_option_id,product_master_id = vendor_id,product_option_value_id = product_option_value_id,selectedPosition = selectedSpinnerPosition))
            Log.e("status_update","update"+Unit)
            totalCartCount=getTotalCartCount()
        }else{
            totalCartCount=deleteCartDB(product_id,product_option_value_id)
        }
        return totalCartCount;
    }

    fun updateCartV2(product_id: String?, quantity: Int,product_option_id: String?, product_option_value_id:String?, selected_spinner_position: Int,adapterPosition:Int, vendorId:String,authToken:String,deviceId:String,updateCartLiveData:MutableLiveData<UpdateCartResponse>, context: Context?, dataMap:HashMap<String,Any>){
        var optionMap: LinkedHashMap<String, String> = LinkedHashMap()
        // Both option ids must be non-null. The !! throws before either the logged-in or the guest
        // branch runs.
        optionMap.put(product_option_id!!,product_option_value_id!!)

        if(authToken.isNotEmpty()){
            var headerMap=HashMap<String,String>()
            headerMap["Content-Type"]="application/json"
            headerMap["Authorization"]="Bearer "+authToken
            var productList=ArrayList<GuestCartProductDB>()
            // The ids must parse as Int. toInt throws NumberFormatException here on the caller's
            // thread, before any coroutine starts.
            productList.add(GuestCartProductDB(product_id!!.toInt(),product_option_id.toInt(),product_option_value_id.toInt(),quantity))
            var request=UpdateCardRequestLoginV2(vendorId,deviceId,products = productList,split_order = true)
            scope.launch{
                try{
                    getProgressBarLIveData().postValue(true)
                    var updateCartResponse=repository.updateCartV2(headerMap,request)
                    if(updateCartResponse!=null){
                        updateCartResponse.adapterPosition=adapterPosition
                        // This is posted before the success check, so it also fires for responses
                        // the server rejected.
                        getLastAddedToCartId().postValue(product_id)
                        if(updateCartResponse.success){
                            if(quantity==0){
                                var productProperties = Helper.getCommonProperties()
                                productProperties.a("Product_id",product_id)
                                for (key in dataMap.keys) {
                                    productProperties.a(key,dataMap.get(key))
                                }
                                productProperties.a("Product Qty",quantity)
                                // A missing preference counts as an open store because the default
                                // is true. prefs is lateinit and must be assigned before a
                                // quantity-zero update reaches this read.
                                if( prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)){
                                    productProperties.a("Store status","open")
                                }else{
                                    productProperties.a("Store status","close")
                                }
                                // When context is null, both the MoEngage and the Adjust events
                                // are skipped. The guest path below skips only the MoEngage event.
                                if (context != null) {
                                    Helper.addMoEngageEvent(context,"Delete Cart Item",productProperties)

                                    val adjustEventParams = Helper.getAdjustBasicParams()
                                    adjustEventParams["Product_id"] = product_id
                                    adjustEventParams["Product_weight"] = quantity.toString()
                                    Helper.logAdjustEvents("hnhuwo",adjustEventParams)
                                }
                            }
                            // The local cart row changes only after the server reports success, so
                            // a rejected update leaves the local quantity as it was.
                            updateCartDB(product_id,quantity,product_option_id,vendorId,product_option_value_id,selected_spinner_position);
                            updateCartLiveData.postValue(updateCartResponse)
                        }else{
                            updateCartLiveData.postValue(updateCartResponse)
                        }
                    }else{
                        // A null server response becomes a failed response carrying
                        // adapterPosition, so the observer can still match it to its list row.
                        var updateCartResponse=UpdateCartResponse()
                        updateCartResponse.adapterPosition=adapterPosition
                        updateCartResponse.success=false
                        updateCartLiveData.postValue(updateCartResponse)

                    }
                    getProgressBarLIveData().postValue(false)
                }catch ( e: Throwable){
                    Log.e(TAG,"Error $e")
                    getProgressBarLIveData().postValue(false)
                }
            }
        }else{
            // The guest path runs synchronously on the caller's thread, including the cart
            // database writes, and always reports success.
            var totalCartCount:Int=0
            if(quantity>0){
                totalCartCount=updateCartDB(product_id!!,quantity,product_option_id,vendorId,product_option_value_id,selected_spinner_position)

            }else{
                totalCartCount=deleteCartDB(product_id!!, product_option_value_id)
                var productProperties = Helper.getCommonProperties()
                for (key in dataMap.keys) {
                    productProperties.a(key,dataMap.get(key))
                }
                productProperties.a("Product_id",product_id)
                productProperties.a("Product Qty",quantity)
                if( prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)){
                    productProperties.a("Store status","open")
                }else{
                    productProperties.a("Store status","close")
                }
                if (context != null) {
                    Helper.addMoEngageEvent(context,"Delete Cart Item",productProperties)
                }

                val adjustEventParams = Helper.getAdjustBasicParams()
                adjustEventParams["Product_id"] = product_id
                adjustEventParams["Product_weight"] = quantity.toString()
                Helper.logAdjustEvents("hnhuwo",adjustEventParams)
            }
            var updateCartResponse=UpdateCartResponse()
            updateCartResponse.success=true

            if(quantity==0){
                updateCartResponse.message="Product has been successfully removed from your cart "
            }else{
                updateCartResponse.message="Product has been successfully updated from your cart "
            }
            var message=updateCartResponse.message
            updateCartResponse.adapterPosition=adapterPosition
            // totalProducts comes from the local cart count, or from deleteCartDB's result when
            // the quantity is not positive.
            updateCartResponse.data.totalProducts=totalCartCount
            updateCartLiveData.postValue(updateCartResponse)
        }

    }

    /**
     * Same flow as updateCartV2, but it sends source with the request and requires a non-null
     * context.
     */
    fun updateCartV3Shopping(source:String?,product_id: String?, quantity: Int,product_option_id: String?, product_option_value_id:String?, selected_spinner_position: Int,adapterPosition:Int, vendorId:String,authToken:String,deviceId:String,updateCartLiveData:MutableLiveData<UpdateCartResponse>, dataMap:HashMap<String,Any>,context: Context){
        var optionMap: LinkedHashMap<String, String> = LinkedHashMap()
        optionMap.put(product_option_id!!,product_option_value_id!!)
        if(authToken.isNotEmpty()){
            var headerMap=HashMap<String,String>()
            headerMap["Content-Type"]="application/json"
            headerMap["Authorization"]="Bearer "+authToken
            var productList=ArrayList<GuestCartProductDB>()
            productList.add(GuestCartProductDB(product_id!!.toInt(),product_option_id.toInt(),product_option_value_id.toInt(),quantity))
            var request=UpdateCardRequestLoginV3(vendorId,deviceId,products = productList,split_order = true,source = source)
            scope.launch{
                try{
                    getProgressBarLIveData().postValue(true)
                    var updateCartResponse=repository.updateCartV3(headerMap,request)
                    // adapterPosition is set before the null check; the safe call skips it when
                    // the response is null.
                    updateCartResponse?.adapterPosition=adapterPosition
                    if(updateCartResponse!=null){
                        if(updateCartResponse!!.success){
                            if(quantity==0){
                                var productProperties = Helper.getCommonProperties()
                                productProperties.a("Product_id",product_id)
                                for (key in dataMap.keys) {
                                    productProperties.a(key,dataMap.get(key))
                                }
                                productProperties.a("Product Qty",quantity)
                                if( prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)){
                                    productProperties.a("Store status","open")
                                }else{
                                    productProperties.a("Store status","close")
                                }
                                Helper.addMoEngageEvent(context,"Delete Cart Item",productProperties)
                                val adjustEventParams = Helper.getAdjustBasicParams()
                                adjustEventParams["Product_id"] = product_id
                                adjustEventParams["Product_weight"] = quantity.toString()
                                Helper.logAdjustEvents("hnhuwo",adjustEventParams)
                            }
                            // This runs inside the IO coroutine, so the database write stays off
                            // the main thread.
                            updateCartDB(product_id,quantity,product_option_id,vendorId,product_option_value_id,selected_spinner_position);

                            updateCartLiveData.postValue(updateCartResponse)
                        }else{
                            updateCartLiveData.postValue(updateCartResponse)
                        }
                    }else{
                        var updateCartResponse=UpdateCartResponse()
                        updateCartResponse.adapterPosition=adapterPosition
                        updateCartResponse.success=false
                        updateCartLiveData.postValue(updateCartResponse)

                    }
                    getProgressBarLIveData().postValue(false)
                }catch ( e: Throwable){
                    getProgressBarLIveData().postValue(false)
                    Log.e(TAG,"Error $e")
                }
            }
        }else{
            // In the guest path nothing is posted to updateCartLiveData. The cart is reloaded for
            // this vendor instead, after the database change.
            if(quantity>0){
                updateCartDB(product_id!!,quantity,product_option_id,vendorId,product_option_value_id,selected_spinner_position)
                getSavedAddToCartDataShoppingCart(vendorId)

            }else{
                deleteCartDB(product_id!!, product_option_value_id)
                getSavedAddToCartDataShoppingCart(vendorId)
                var productProperties = Helper.getCommonProperties()
                productProperties.a("Product_id",product_id)

                for (key in dataMap.keys) {
                    productProperties.a(key,dataMap.get(key))
                }
                productProperties.a("Product Qty",quantity)
                if( prefs.getBoolean(Constants.MOENGAGE_STORE_STATUS,true)){
                    productProperties.a("Store status","open")
                }else{
                    productProperties.a("Store status","close")
                }
                Helper.addMoEngageEvent(context,"Delete Cart Item",productProperties)
                val adjustEventParams = Helper.getAdjustBasicParams()
                adjustEventParams["Product_id"] = product_id
                adjustEventParams["Product_weight"] = quantity.toString()
                Helper.logAdjustEvents("hnhuwo",adjustEventParams)
            }

        }

    }
}
