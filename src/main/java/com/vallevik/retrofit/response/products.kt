/*
 * Wraps a list of ProductDataResponse items, empty when none are supplied.
 */
package com.vallevik.retrofit.response

data class products(val products:ArrayList<ProductDataResponse> = arrayListOf())
