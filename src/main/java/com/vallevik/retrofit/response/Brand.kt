/*
 * Parsed brand facet holding a key and its document count.
 */
package com.vallevik.retrofit.response

data class Brand(
    val key: String,
    val doc_count: Int
)
