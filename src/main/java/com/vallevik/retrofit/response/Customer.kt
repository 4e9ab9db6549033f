/*
 * Customer identity plus auth_token and new_auth_token, all strings defaulting to empty.
 */
package com.vallevik.retrofit.response

class Customer(
    val customer_id: String = "", val firstname: String = "",
    val lastname: String = "", val email: String = "",
    val telephone: String = "", val auth_token: String = "",
    val new_auth_token: String = ""
)
