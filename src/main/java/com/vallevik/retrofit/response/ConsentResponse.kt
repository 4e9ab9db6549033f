/*
 * Adds one flag, is_added, which defaults to true and is read through is_added().
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ConsentResponse : BaseResponse<Any>(Any()) {

    @SerializedName("is_added")
    private val is_added: Boolean = true

    fun is_added(): Boolean {
        return is_added
    }

}
