package com.vallevik.ui.adapters

/**
 * This 23-character tag is the longest Log.isLoggable accepts before API 26.
 */
private const val TAG = "RecommendedShopProductA"
