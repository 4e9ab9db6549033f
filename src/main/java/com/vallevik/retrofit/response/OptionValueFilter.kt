/*
 * Carries one option value's identifiers, name, image, price fields and an optional
 * get-one-buy-one offer, which may be null.
 */
package com.vallevik.retrofit.response

data class OptionValueFilter(
    val product_option_value_id: String,
    val option_value_id : String,
    val name : String,
    val image : String,
    val price : String,
    val old_price : String,
    val percent_discount : Int,
    val mrp : Int,
    val special_price : String,
    val price_prefix : String,
    val sku :String,
    val get_one_buy_one: GetOneBuyOne?

)
