/*
 * Describes one wallet history entry filled by Gson from the description, amount, datetime and
 * is_credited keys; Kotlin callers can read but not assign the values.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WalletHistory : Serializable {
    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("amount")
    var amount: String? = null
        private set

    @SerializedName("datetime")
    var datetime: String? = null
        private set

    @SerializedName("is_credited")
    private val is_credited: Boolean? = false
    /**
     * Accessor for the private flag.
     */
    fun is_credited(): Boolean? {
        return is_credited
    }
}
