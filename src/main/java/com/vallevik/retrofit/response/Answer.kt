/*
 * Gson-mapped answer choice whose text comes from either "text" or "option".
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class Answer {

    @SerializedName(value = "text", alternate = ["option"])
    var text = ""
    var isSelected : Boolean = false

    @SerializedName("id")
    var id = 0
}
