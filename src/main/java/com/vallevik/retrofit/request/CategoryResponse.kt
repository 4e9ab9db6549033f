/*
 * Wraps one response string in a plain class, without data class equality or toString.
 */
package com.vallevik.retrofit.request

class CategoryResponse(val response: String)
