/*
 * Sends a list of store codes under the store_code key as a data class.
 */
package com.vallevik.retrofit.request

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GetDeleveryStatusReq(
    @SerializedName("store_code")
    val store_code: ArrayList<String>
)
