/*
 * Holds a single private vendor_id string as an immutable data class value.
 */
package com.vallevik.retrofit.request

data class CartCountRequest(private val vendor_id: String)
