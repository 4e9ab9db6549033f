/*
 * Models a vendor record parsed from JSON by Gson, using the snake_case keys in the SerializedName
 * annotations, together with that vendor's products. getOnlyVendor leaves out the product list and
 * copies the other vendor fields into a Vendors object, for callers that need only the store
 * details.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Several property names differ from their JSON keys (vendorDistance, serviceable, storeCode,
 * errorText), so renaming a property must keep its annotation string unchanged. products has no
 * annotation, so it is matched to the JSON key products. Default values take effect only when the
 * class is built through its Kotlin constructor.
 */
data class VendorWithProducts(
    @SerializedName("vendor_id") val vendor_id: String,
    @SerializedName("vendor_name") var vendor_name: String,
    @SerializedName("address_1") var address_1: String,
    @SerializedName("address_2") var address_2: String,
    @SerializedName("distance") var distance: String,
    @SerializedName("new_distance") var new_distance: String="",
    @SerializedName("vendor_image") var vendor_image: String,
    @SerializedName("openingtime") var openingtime: String,
    @SerializedName("closingtime") var closingtime: String,
    @SerializedName("productcount") var productcount: String,
    @SerializedName("postcode") var postcode: String,
    @SerializedName("locality") var locality: String,
    @SerializedName("vendor_distance") var vendorDistance: String?,
    @SerializedName("customer_distance") var customerDistance: String?,
    @SerializedName("preferred_store") var preferredStore: String?,
    @SerializedName("payment_availability") var paymentAvailability: String?,
    @SerializedName("vendor_rating") val vendor_rating: Double,
    @SerializedName("home_delivery_available") var home_delivery_available: Int? = null,
    @SerializedName("store_serviceable") var serviceable: Int? = null,
    @SerializedName("area") val area: String,
    @SerializedName("store_code") val storeCode: String,
    @SerializedName("error_text") var errorText:String="Store is closed",
    @SerializedName("serviceability") var serviceability:Boolean=false,
    @SerializedName("call_serviceability_api") var call_serviceability_api:Boolean=false,
    @SerializedName("city") var city:String="",
    @SerializedName("order_no") var order_no: String?,
    @SerializedName("total_reviews") var total_reviews:String?,
    @SerializedName("review") var review:ArrayList<String>?,
    @SerializedName("latitude") val latitude:String?=null,
    @SerializedName("longitude") val longitude:String?=null,
    @SerializedName("eta") val eta:String?="",
    @SerializedName("eta_check") val eta_check:Boolean?=false,
    @SerializedName("online_payment_available") val online_payment_available:String?="",
    var products:ArrayList<ProductDataResponse> = arrayListOf()
){
    // Builds a new Vendors from this record; products, eta, eta_check and online_payment_available
    // are not passed on.
    fun getOnlyVendor(): Vendors {
        // The arguments are positional, so their order must match the Vendors constructor exactly.
        // Here latitude and longitude come first, not in the place they hold in this class.
        return Vendors(
            latitude, longitude, vendor_id, vendor_name, address_1, address_2, distance, new_distance,
            vendor_image, openingtime, closingtime, productcount, postcode, locality, vendorDistance,
            customerDistance, preferredStore, paymentAvailability, vendor_rating, home_delivery_available,
            serviceable, area, storeCode, errorText, serviceability, call_serviceability_api, city,
            order_no, total_reviews, review
        )
    }
}
