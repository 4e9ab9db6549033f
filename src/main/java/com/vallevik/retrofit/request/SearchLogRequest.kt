package com.vallevik.retrofit.request

import java.util.ArrayList

/**
 * Product Search Log
 */
data class SearchLogRequest(
        val customer_id: String?,
        val vendor_id: String,
        val product_ids: ArrayList<String>,
        val search_keyword: String,
        val source: String? = "android",
        val section:String
)
