/*
 * Gson model for one order's tracking state, mapping snake_case JSON keys onto Kotlin properties.
 * Every constructor parameter has a default, so Kotlin emits a no-arg constructor, and keys
 * missing from the JSON keep these defaults instead of becoming null.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderTracking(@SerializedName("order_id") @Expose var orderId: String = "",
                         @SerializedName("status") @Expose var status: String = "",
                         @SerializedName("order_status_id") @Expose var orderStatusId: String = "",
                         @SerializedName("eta") @Expose var eta: String = "",
                         @SerializedName("store_name") @Expose var store_name: String = "",
                         @SerializedName("current_status") @Expose var current_status: Int = -1,
                         @SerializedName("total") @Expose var total: String = "",
                         @SerializedName("delayed") @Expose var delayed: Boolean = false,
                         @SerializedName("selected_position") @Expose var selectedPosition: Int = 0,
                         @SerializedName("track_list") @Expose var trackList: ArrayList<OrderStatusDetail> = ArrayList()
                         ,@SerializedName("selected_position_subtitle") @Expose var selectedPositionSubtitle:String=""
                         ,@SerializedName("rating_status")@Expose var ratingStatus:Boolean = false
                         ,@SerializedName("upcoming_status_not_reachable")@Expose var upcomingStatusNotReachable:Boolean = false)
