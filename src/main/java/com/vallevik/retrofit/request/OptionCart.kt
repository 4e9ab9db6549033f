/*
 * Pairs a string product_option_id with an integer product_option_value_id; both stay mutable.
 */
package com.vallevik.retrofit.request

class OptionCart(
    var product_option_id:String,
    var product_option_value_id:Int)
