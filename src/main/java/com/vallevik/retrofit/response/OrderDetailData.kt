/*
 * Wraps the order detail payload, reading its "orders" key into one OrderInfo.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class OrderDetailData(
    @SerializedName("orders")
    var orderInfo: OrderInfo
) {
}
