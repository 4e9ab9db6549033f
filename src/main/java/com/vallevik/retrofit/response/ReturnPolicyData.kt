/*
 * Holds policy text that Gson fills from return_policy or privacy_policy.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class ReturnPolicyData {

    @SerializedName(value = "return_policy", alternate = ["privacy_policy"])
    var returnPolicy: String = ""
}
