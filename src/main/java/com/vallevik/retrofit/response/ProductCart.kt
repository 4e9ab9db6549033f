/*
 * Gson model of one cart line; the no-arg constructor sets defaults, so JSON keys that are missing
 * leave empty strings or zero.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ProductCart{
    @SerializedName("product_id")
    val product_id:String=""

    @SerializedName("image")
    val image:String=""

    @SerializedName("name")
    val name:String=" "

    @SerializedName("sku")
    val sku:String = ""

    @SerializedName("option")
    val option:OptionShopping= OptionShopping()

    @SerializedName("total")
    val total:String = ""

    @SerializedName("quantity")
    var quantity:Int = 0
        /**
         * The setter is private, so only Gson's reflective field writes or this class itself can
         * change quantity, price and special price.
         */
        private set

    @SerializedName("price")
    var price:Double = 0.0
        private set

    @SerializedName("special_price")
    var special_price:Double=0.0
        private set
}
