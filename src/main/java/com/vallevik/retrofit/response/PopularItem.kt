/*
 * Gson-mapped model of a popular item holding its icon, product id and name.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

data class PopularItem(
    @SerializedName("icon") val icon: String,
    val product_id:String,
    @SerializedName("name") val name:String
)
