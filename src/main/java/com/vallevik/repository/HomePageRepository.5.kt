package com.vallevik.repository

import android.util.Log
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.response.OptionImageResponse
import com.vallevik.retrofit.response.PendingOrderResponse
import com.vallevik.retrofit.response.ProductDetailResponse
import com.vallevik.utilities.Constants
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class HomePageRepository(
    private val api: ValleVikApiService
) : BaseRepository(), IHomePageRepository {

    override suspend fun getPendingOrders(): PendingOrderResponse? {
        val response = safeApiCall(
            call = {api.getPendingProducts()},
            errorMessage = "Could not get any response"
        )
        // Error and Failure both become null, so callers cannot tell them apart.
        return when(response){
            is Result.Success ->  response.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    override suspend fun getProductDetail(vendor_id: String, id: String): ProductDetailResponse? {
        return when (val response = safeApiCall(
            call = { api.getProductDetail(vendor_id, id) },
            errorMessage = "Couldnot fetch product detail"
        )) {
            is Result.Success -> {
                Log.d("result", response.data.data.toString())
                response.data
            }
            is Result.Error -> {
                // Handle error case
                val errorResponse = ProductDetailResponse().apply {
                    success = false
                    // OkHttp's string() reads and closes the error body, so it can be read only
                    // once. The "message" key is used first. If it is missing or empty, optString
                    // gives "" and the "error" key is tried, which may also yield "".
                    message = response.data?.let { errorBody ->
                        try {
                            val jsonObject = JSONObject(errorBody.string())
                            jsonObject.optString("message").ifEmpty {
                                jsonObject.optString("error")
                            }
                        } catch (e: JSONException) {
                            "Product Not found"
                        }
                    } ?: "Product Not found" // Handle case where error body is null
                }
                errorResponse
            }
            is Result.Failure -> {
                // A transport failure still returns a non-null object, so callers can show its
                // message.
                ProductDetailResponse().apply {
                    message = "Product Not found"
                }
            }
        }

    }

    override suspend fun getProductList(vendor_id:String,path:String,lastId:Int,page:Int, perPage:Int): ResponseBody? {

        // path is appended right after the route with no separator, so it must bring its own
        // leading "&". No value is URL-encoded. For example, page=2, perPage=20, lastId=0 gives
        // "&page=2&limit=20&last_id=0".
        val response = safeApiCall(
            call = { api.getProductsForCategory(Constants.BASE_WEB_URL+"/index.php?route=feed/api/v1/product"+path+"&key="+Constants.KEY+"&vendor_id="+vendor_id+"&ajax="+Constants.AJAX+"&page="+page.toString()+"&limit="+perPage+"&last_id="+lastId) },
            errorMessage = "Couldn't get any response for Product list for banner click"
        )

        // The error body is returned as well, so null means only a Failure.
        return when(response){
            is Result.Success ->  response.data
            is Result.Error -> response.data
            is Result.Failure -> null
        }

    }

    override suspend fun getProductListBanner(vendor_id:String,bannerSliderId:String,lastId:Int,page:Int, perPage: Int, sliderOne: Boolean): ResponseBody? {

        val response = safeApiCall(
            call = { api.getProductsForCategory(Constants.BASE_WEB_URL+"/index.php?route=feed/api/v1/banner/getBannerProducts"+bannerSliderId+"&key="+Constants.KEY+"&vendor_id="+vendor_id+
                    (if (sliderOne) "&top_slider=" else "&ajax=")+Constants.AJAX+"&page="+page.toString()+"&limit="+perPage+"&last_id="+lastId)
                   },
            errorMessage = "Couldn't get any response for Product list for banner click"
        )

        return when(response){
            is Result.Success ->  response.data
            is Result.Error -> response.data
            is Result.Failure -> null
        }

    }

    override suspend fun getOptionImageData(vendorId: String, productOptionValueID:String): OptionImageResponse? {

        val response = safeApiCall(
            call = { api.getOptionImages(vendorId, productOptionValueID) },
            errorMessage = "Could not get any response"
        )
        return when(response){
            is Result.Success ->  response.data
            is Result.Error -> null
            is Result.Failure -> null
        }

    }


}
