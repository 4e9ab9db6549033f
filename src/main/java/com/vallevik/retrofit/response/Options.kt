/*
 * Gson fills productOptionID and optionValue from the JSON keys product_option_id and
 * option_value, and both start empty.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Options {
    @SerializedName("product_option_id")
    var productOptionID: String = ""

    @SerializedName("option_value")
    var optionValue: ArrayList<OptionValue> = ArrayList()
}
