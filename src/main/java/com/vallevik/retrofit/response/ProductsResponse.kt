/*
 * Holds a related_products list that stays null until Gson fills it and is read-only outside.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProductsResponse {
    @SerializedName("related_products")
    var related_products: ArrayList<ProductDataResponse>? = null
        private set
}
