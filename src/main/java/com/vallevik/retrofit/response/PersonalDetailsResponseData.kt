/*
 * Holds the customer_info JSON object, which stays null when that key is absent.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class PersonalDetailsResponseData(
        @SerializedName("customer_info") var customer_info: CustomerInfo? = null
)
