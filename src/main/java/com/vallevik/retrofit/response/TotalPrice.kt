/*
 * Gson-mapped price-total line; every field is a string, defaulting to empty text when the JSON
 * omits it.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class TotalPrice(

    @SerializedName("sort_order")
    var sortOrder: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("text")
    var text: String = "",
    @SerializedName("code")
    var code: String = "",
    @SerializedName("value")
    var value: String = ""


)
