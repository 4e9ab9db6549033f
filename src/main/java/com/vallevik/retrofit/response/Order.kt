/*
 * Maps one order summary from JSON through Gson's SerializedName keys; every property has a
 * default, so Kotlin also generates a no-argument constructor.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "products" lands in productsCount as a string, and paymentInvoiceUrl is the only
 * nullable property, null by default.
 */
class Order(
    @SerializedName("order_id")
    var orderId:String="",
    @SerializedName("store_name")
    var storeName:String="",
    @SerializedName("name")
    var name:String="",
    @SerializedName("order_status_id")
    var orderStatusId:String="",
    @SerializedName("show_track_order")
    var trackOrderAvailable:Boolean=false,
    @SerializedName("status")
    var status:String="",
    @SerializedName("payment_method")
    var paymentMethod:String="",
    @SerializedName("date_added")
    var dateAdded:String="",
    @SerializedName("products")
    var productsCount:String="",
    @SerializedName("total")
    var total:String="",
    @SerializedName("show_cancel")
    var showCancel:Boolean=false,
    @SerializedName("payment_invoice_url")
    var paymentInvoiceUrl:String?=null,
    @SerializedName("is_hold_cancel")
    var isHoldCancel:Boolean=false,
) {
}
