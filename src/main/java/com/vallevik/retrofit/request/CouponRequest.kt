/*
 * Groups vendor_id, coupon and device_id strings into one immutable data class value.
 */
package com.vallevik.retrofit.request

data class CouponRequest(val vendor_id: String, val coupon: String, val device_id: String)
