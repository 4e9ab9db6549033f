/*
 * Describes one chosen cart option by name and value, with its option ids and its combo and
 * freebie labels, all defaulting to empty strings.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class OptionShopping {
    @SerializedName("name")
    var name: String = ""

    /**
     * value and the two id fields are val, so only Gson's reflection fills them, and Kotlin code
     * can reassign only name and the two labels.
     */
    @SerializedName("value")
    val value: String = ""

    @SerializedName("product_option_id")
    val product_option_id: String = ""

    @SerializedName("product_option_value_id")
    val product_option_value_id: String = ""

    @SerializedName("combo_label")
    var combo_label: String = ""

    @SerializedName("freebie_label")
    var freebie_label: String = ""
}
