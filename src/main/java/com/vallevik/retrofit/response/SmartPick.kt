/*
 * Gson model for smart-pick header content; every field is nullable and defaults to null, which
 * gives the no-argument constructor that SmartPickResponse calls for its empty default.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

class SmartPick(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("extra_text")
    val extraText: String? = null,
    @SerializedName("header_image")
    val headerImage: String? = null,
    @SerializedName("title_image")
    val titleImage: String? = null,
)
