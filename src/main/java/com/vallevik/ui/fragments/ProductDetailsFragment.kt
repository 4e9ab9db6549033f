package com.vallevik.ui.fragments

/**
 * Cart action codes. Each must stay distinct.
 */
private const val addToCart = 0
private const val plusCart = 1
private const val minusCart = 2
private const val removeCart = 3
/**
 * Keys for the fragment's arguments.
 */
private const val screenName="screenName"
private const val vendorId="vendorId"
private const val productId="productId"
private const val productName="productName"
