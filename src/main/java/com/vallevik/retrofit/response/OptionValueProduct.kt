/*
 * Models one product option value with its stock, pricing and special-price dates, plus a mutable
 * selection flag and a computed discount percentage.
 */
package com.vallevik.retrofit.response

/**
 * isSelected defaults to false, so callers may leave it out when building an instance.
 */
data class OptionValueProduct(
    val product_option_value_id: String,
    val option_value_id : String,
    val name : String,
    val image : String,
    val sku : String,
    val quantity : String,
    val subtract : String,
    val price: String,
    val price_prefix: String,
    val weight : String,
    val weight_prefix : String,
    val aisle_id : String,
    val aisle_name : String,
    val ean : String,
    val special_price : String,
    val date_start : String,
    val date_end: String,
    val date_added: String?,
    val date_modified: String?,
    val op_status : Int,
    var isSelected : Boolean = false,
    val percent_discount : Int,
    val get_one_buy_one: GetOneBuyOne?
){
    /**
     * Both price strings are parsed, so non-numeric text throws NumberFormatException, and a
     * special price above price gives a negative result: special 130 of price 100 returns "-30".
     */
    fun getDiscountAmount(): String {
        // toInt truncates the saving: special 80 of price 120 saves 33.33, returning "33".
        val discountPercentage = ((price.toDouble()-special_price.toDouble())*100/price.toDouble()).toInt()
        return discountPercentage.toString()
    }
}
