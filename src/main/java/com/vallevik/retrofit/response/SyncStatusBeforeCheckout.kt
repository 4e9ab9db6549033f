/*
 * Holds the cart items cookie string, which is empty until set.
 */
package com.vallevik.retrofit.response

data class SyncStatusBeforeCheckout(

    var cart_items_cookie: String="")
