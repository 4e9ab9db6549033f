package com.vallevik.ui.activities

import android.widget.Toast
import com.vallevik.retrofit.response.ShoppingCartRequestGuest
import com.vallevik.retrofit.response.SyncCartResponse
import com.vallevik.room.AddToCartTable
import com.vallevik.utilities.Helper
import androidx.lifecycle.Observer

class LocalCartObserver(val activity: HomePageActivity) : Observer<List<AddToCartTable>?> {
    override fun onChanged(it: List<AddToCartTable>?) {
        if (it != null) {
            val headerMap = HashMap<String, String>()
            headerMap["Content-Type"] = "application/json"
            headerMap["Authorization"] = "Bearer ${Helper.customer.auth_token}"
            val shoppingCartObject = ShoppingCartRequestGuest(
                Helper.deviceId,
                activity.vendor_id,
                Helper.convertCartDBForNetworkRequest(it)
            )
            // Each sync attaches a new observer tied to the activity's lifecycle.
            activity.viewModel.syncLocalCartDB(headerMap, shoppingCartObject).observe(
                activity,
                Observer<SyncCartResponse> {
                    // An empty or missing promotion text shows no toast.
                    if (!it.promotionText.isNullOrEmpty()) {
                         Toast.makeText(
                            activity,
                            it.promotionText,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            )
            // reset the observed cart data after sync
            activity.viewModel.cartProductsDB.postValue(null)
        }
    }
}
