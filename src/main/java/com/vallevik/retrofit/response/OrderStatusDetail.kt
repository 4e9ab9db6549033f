/*
 * Holds one order status entry with its status, display text, time and button details; each of
 * these may be null.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * Text and button are var, so they can change after parsing.
 */
data class OrderStatusDetail(@SerializedName("order_status") val order_status: String?,
						@SerializedName("order_text") var order_text: String?,
						@SerializedName("time") val time: String?,
                        @SerializedName("button") var button: ButtonDetails?) {
}
