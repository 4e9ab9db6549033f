/*
 * Turns a cart-sync reply body into a SyncCartData snapshot. parseResponse fills this object's
 * mutable fields step by step, then returns a copy of them. Any field whose step fails keeps its
 * default.
 */
package com.vallevik.retrofit.response

import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

class SyncCartResponse(val response: ResponseBody?) {

    var status: Boolean = false
    var total_products:Int=0
    var products: ArrayList<ProductCart> = ArrayList()
    var cartSynced: Boolean = false
    var promotionText: String? = null


    data class SyncCartData(
            var status: Boolean,
            var total_products:Int,
            var products: ArrayList<ProductCart>,
            var cartSynced: Boolean
    )



    /**
     * Returns early with the current values when the body is null or success is false. It sets
     * status and cartSynced to true only after the products array parses.
     */
    fun parseResponse(): SyncCartData {
        try {
            // The response body can only be read once.
            val jsonObject = JSONObject(response?.string()
                    ?: return SyncCartData(status, total_products, products, cartSynced))
            // The data object is read before success is checked. If it is missing, a JSONException
            // goes to the outer catch and the defaults come back.
            val responseDataObject = jsonObject.getJSONObject("data")
            // This is set before the success check, so the promotion text is kept even when the
            // sync fails.
            promotionText = jsonObject.optString("promotion")

            if (!jsonObject.getBoolean("success")) {
                cartSynced = false
                return SyncCartData(status, total_products, products, cartSynced)
            }


            try {
                // A missing count is only logged, so products can still parse and mark the cart as
                // synced.
                total_products = responseDataObject.getInt("total_products")
            } catch (e: Exception) {
                Log.e("total_products", e.toString())
            }

            try {  products = Gson().fromJson(responseDataObject.getJSONArray("products").toString(),
                        object : TypeToken<ArrayList<ProductCart>>() {}.type)
                cartSynced = true
                status = true
                return SyncCartData(status, total_products, products, cartSynced)
            } catch (e: Exception) {
                // Both status and cartSynced stay false here, though total_products may already
                // hold the parsed count.
                Log.e("products_array", "couldn't be parsed")
            }


        } catch (e: JSONException) {
            Log.e("sync_db", e.toString())
        }

        return SyncCartData(status, total_products, products, cartSynced)
    }
}
