package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Response Model Class for Order Information
 */
class OrderInfo(
    @SerializedName("order_id")
    var orderId: String = "",
    @SerializedName("order_status_id")
    var orderStatusId: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("rating_status")
    var ratingStatus: Boolean = false,
    @SerializedName("delivery_date")
    var deliveryDate: String = "",
    @SerializedName("delivery_slot")
    var deliverySlot: String = "",

    @SerializedName("delivery_slot_new")
    var delivery_slot_new: String = "",


    @SerializedName("eta")
    var eta: String = "",
    @SerializedName("store_name")
    var storeName: String = "",
    @SerializedName("date_added")
    var dateAdded: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("shipping_company")
    var shippingCompany: String = "",
    @SerializedName("shipping_address_1")
    var shippingAddress1: String = "",
    @SerializedName("shipping_address_2")
    var shippingAddress2: String = "",
    @SerializedName("shipping_postcode")
    var shippingPostcode: String = "",
    @SerializedName("shipping_city")
    var shippingCity: String = "",
    @SerializedName("shipping_zone")
    var shippingZone: String = "",
    @SerializedName("shipping_zone_id")
    var shippingZoneId: String = "",
    @SerializedName("shipping_country_id")
    var shippingCountryId: String = "",
    @SerializedName("shipping_country")
    var shippingCountry: String = "",
    @SerializedName("shipping_method")
    var shippingMethod: String = "",
    @SerializedName("shipping_mobile")
    var shippingMobile: String = "",
    @SerializedName("total")
    var total: String = "",
    @SerializedName("date_modified")
    var dateModified:String="",
    @SerializedName("products")
    var productCount:String="",
    @SerializedName("payment_method")
    var paymentMethod:String="",
    @SerializedName("totals")
    var totalList:ArrayList<TotalPrice> = arrayListOf(),
    @SerializedName("bill_image_urls")
    var billImageUrls:ArrayList<String> = arrayListOf()
)
 {


}
