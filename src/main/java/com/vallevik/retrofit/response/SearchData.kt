/*
 * Search settings mapped from config keys, with a default heading and placeholder text and an
 * optional suggestion array.
 */
package com.vallevik.retrofit.response

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class SearchData(@SerializedName("config_search_heading"         ) var heading: String = "Search Suggestions",
                      @SerializedName("config_search_placeholder_text") var placeholderHint: String = "Search(e.g. atta,salt,surf)",
                      @SerializedName("config_search_autosuggest_list") var suggetionList: JsonArray?)
