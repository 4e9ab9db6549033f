/*
 * Parses a JSON string in the constructor into suggestion and popular item lists plus a heading,
 * which callers read directly or through getPopularIds.
 */
package com.vallevik.retrofit.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class SearchAutoSuggestResponse (result: String) {
    var suggestListData : ArrayList<SuggestItem>? = null
    var popularListData: ArrayList<SuggestItem>? = null
    var popularHeading:String? = null
    init{

       // JSONObject throws JSONException on malformed input, so construction fails instead of
       // leaving the fields null.
       val data = JSONObject(result)
       val suggestList =  data.optJSONArray("suggest")
       val popularList =  data.optJSONArray("popular")
       popularHeading = data.optString("popular_heading")
        val type = object : TypeToken<ArrayList<SuggestItem>>() {}.type
        val type1 = genericType<ArrayList<SuggestItem>>()
        // optJSONArray returns null for a missing or non-array key, so that list stays null rather
        // than empty.
        if(suggestList != null)
            suggestListData =  Gson().fromJson(suggestList.toString(), type1)
        if(popularList != null)
            popularListData =  Gson().fromJson(popularList.toString(), type1)
    }

    fun getPopularIds(): ArrayList<String> {
        val list = ArrayList<String>()
        // Items with a null product_id are skipped, and a null popular list yields an empty
        // result.
        popularListData?.forEach {
           it.product_id?.let { id -> list.add(id) }
        }
        return list
    }

    // Gson type for a reified generic type
    inline fun <reified T> genericType() = object: TypeToken<T>() {}.type
}
