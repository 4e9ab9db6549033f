/*
 * Nullable button text, action and number, each read from its matching JSON key.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

data class ButtonDetails(
    @SerializedName("button_text")
    val button_text: String?,
    @SerializedName("button_action")
    val button_action: String?,
    @SerializedName("number")
    val number: String?
)
