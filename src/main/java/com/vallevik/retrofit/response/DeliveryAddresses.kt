/*
 * Pairs an address string with a title; neither has a default.
 */
package com.vallevik.retrofit.response

data class DeliveryAddresses(
    val address: String,
    val title: String
)
