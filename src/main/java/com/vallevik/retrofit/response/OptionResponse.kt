/*
 * Holds an optional list of image strings, and images stays null when the reply omits the field.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class OptionResponse {

        @SerializedName("images")
        val images: ArrayList<String>? = null

}
