/*
 * An immutable option description that keeps its option_value list and its string required flag as
 * received, with equality compared by value.
 */
package com.vallevik.retrofit.response

import java.util.ArrayList

data class OptionFilter(
    val product_option_id: String,
    val option_id: String,
    val name: String,
    val type: String,
    val option_value: ArrayList<OptionValueFilter>,
    val required: String
)
