/*
 * Holds app-wide settings parsed from a JSON response by Gson, with each @SerializedName key
 * mapping onto a property. The settings cover order and cart limits, customer-care contact details
 * and hours, messages shown when a store cannot serve a location or a delivery mode is off,
 * payment texts, cart-note texts, a minimum Android version and an address time.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, letting Gson start
 * from these defaults and overwrite only keys present in the JSON. For example, a response of
 * {"max_order_weight": 15} yields maxOrderWeight 15 while addToCartLimit stays 10 and addressTime
 * stays 3600. Some property names differ from their keys: android_min_version fills
 * minimum_version_api (default 0), action_heading2 fills the positive button text and
 * action_heading1 the negative one. All properties are var, so they can be changed after parsing.
 */
data class BasicSetting(

    @SerializedName("max_order_weight")
    var maxOrderWeight: Int = 20,

    @SerializedName("express_delivery_eta_hrs")
    var expressDeliveryEtaHrs: String = "",

    @SerializedName("customer_care_number")
    var customerCareNumber: String = "",

    @SerializedName("new_customer_care_number")
    var newCustomerCareNumber: String = "",

    @SerializedName("customer_care_email")
    var customerCareEmail: String = "",

    @SerializedName("config_add_to_cart_limit")
    var addToCartLimit: Int = 10,

    @SerializedName("config_payment_available_msg")
    var paymentAvailabilityMsg: String = "",

    @SerializedName("config_customer_support_timing")
    var customerSupportTiming: String = "( 9 AM to 9 PM )",

    @SerializedName("config_show_call_email")
    var showCallEmail: Boolean? = true,

    @SerializedName("config_store_non_serviceable_heading")
    var storeNotServiceableHeading: String = "Delivering only nearby orders",

    @SerializedName("config_store_non_serviceable_message")
    var storeNotServiceableMsg: String = "Due to lock down restrictions, store is not delivering to your " +
            "location temporarily.PLease try another store.",

    @SerializedName("searchData")
    var searchData: SearchData? = null,

    @SerializedName("config_store_non_serviceable_action_heading2")
    var serviceabilityPositiveBtnText: String = "",

    @SerializedName("config_store_non_serviceable_action_heading1")
    var serviceabilityNegativeBtnText: String = "",

    @SerializedName("config_rate_us_tracking_text")
    var rateUsTrackingText: String = "We would love to hear your shopping experiences from you",

    @SerializedName("config_pay_online_text")
    var storePagePayOnlineText: String = "",

    @SerializedName("config_signup_promotions_text")
    var configSignupPromotionsText: String = "I want to avail personalized coupons and receive " +
            "related examplestore communications",

    @SerializedName("config_hd_not_available_text")
    var configHdNotAvailableText: String = "Unfortunately Deliveries are temporarily unavailable " +
            "at this store. Please try another store",

    @SerializedName("config_pickup_not_available_text")
    var configPickupNotAvailableText: String = "Unfortunately Deliveries are temporarily unavailable " +
            "at this store. Please try another store",

    @SerializedName("config_standard_delivery_not_available_text")
    var configStandardDeliveryNotAvailableText: String = "Unfortunately Deliveries are temporarily " +
            "unavailable at this store. Please try another store",

    @SerializedName("isPrepaidDefault")
    var isPrepaidDefault: Boolean = false,

    @SerializedName("isBannerSort")
    var isBannerSort: Boolean = false,

    @SerializedName("cart_note_hint")
    var cartNoteHint: String? = null,

    @SerializedName("cart_note_info")
    var cartNoteInfo: String? = null,

    @SerializedName("android_min_version")
    var minimum_version_api: Long = 0,

    @SerializedName("address_time")
    var addressTime: Int = 3600,

    @SerializedName("cod_order_text")
    var codText: String? = "Please pay to delivery rider at the time of delivery",

    @SerializedName("online_order_text")
    var onlineText: String? = "Thank You"

)
