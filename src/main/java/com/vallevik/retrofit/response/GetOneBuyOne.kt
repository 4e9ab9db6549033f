/*
 * Holds one offer rule's values, with bought and free counts kept as strings.
 */
package com.vallevik.retrofit.response

data class GetOneBuyOne(val rule_number:String,val combo_offers_label:String?,val product_total_number_bought:String,
                        val product_total_number_free:String,val colorCode:String)
