/*
 * Holds one product option and its value list; the required flag is a string.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

data class OptionsProduct(
    val product_option_id: String,
    val option_id: String,
    val name: String,
    val type: String,
    val option_value: ArrayList<OptionValueProduct>,
    val required: String
)
