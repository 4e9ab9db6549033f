/*
 * Loads brands for a parent category through FilterRepository and exposes them as a list in
 * LiveData. getBrands starts a background fetch and immediately returns the same brandList
 * instance on every call, which later receives the parsed list. Any failure along the way is only
 * logged, and nothing is posted.
 */
package com.vallevik.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallevik.repository.FilterRepository
import com.vallevik.retrofit.response.Brand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import org.json.JSONArray
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FilterViewModel @Inject constructor(private val repository: FilterRepository) : ViewModel() {
    private val TAG = "FilterViewModel"
    private val parentJob = SupervisorJob()
    private val brandList = MutableLiveData<ArrayList<Brand>>()

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Default
    private val scope = CoroutineScope(coroutineContext)

    fun getBrands(parent_category_id :String) : MutableLiveData<ArrayList<Brand>>{
        scope.launch {
            try {
                val response = repository.getBrands(parent_category_id)

                try {
                    // The !! turns a null response into an exception caught by the catch just
                    // below. An empty body skips parsing, leaving brandList unchanged.
                    val responseJsonString = response!!.string()
                    if(responseJsonString.length > 0){
                        val responseJsonObj = JSONObject(responseJsonString)


                        try {
                            // A body without a manufacturers array throws here and is logged under
                            // brand_array.
                            val brandArr: JSONArray = responseJsonObj.getJSONArray("manufacturers")
                            // The TypeToken carries the ArrayList<Brand> element type, which Gson
                            // cannot learn from a plain class literal because of type erasure.
                            val type = object : TypeToken<ArrayList<Brand>>() {}.type
                            val list_of_brands = Gson().fromJson<ArrayList<Brand>?>(brandArr.toString(), type) as ArrayList<Brand>
                            brandList.postValue(list_of_brands)
                        }catch (e: java.lang.Exception){
                            Log.e("brand_array", e.toString())
                        }

                    }
                }catch (e: Exception){
                    Log.e("response", e.toString())
                }



            }catch (t:Throwable){
                Log.e(TAG,t.toString())
            }
        }

        return brandList
    }


}
