/*
 * Holds one chosen option of an ordered product: its display name and value, plus the ids of the
 * product option and option value.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class OrderItemProductOption(@SerializedName("name") var name: String = "",
                             @SerializedName("value") var value: String = "",
                             @SerializedName("product_option_id") var productOptionId: String = "",
                             @SerializedName("product_option_value_id") var productOptionValueId: String = "") {

}
