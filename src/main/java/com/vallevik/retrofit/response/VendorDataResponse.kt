/*
 * Holds a list of Slider items together with one shared colour code string.
 */
package com.vallevik.retrofit.response

import android.util.Log
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class VendorDataResponse(public val response: ResponseBody?) {
    var status: Boolean = false
    var vendorInfo = VendorInfo("", "", "", "", "", "", "", "", "")
    /**
     * With a null body this initial error, status false and empty message, is what parseResponse
     * returns.
     */
    var errorResponse = ErrorResponse(status, "")

    fun parseResponse(): Any {
        if (response != null) {
            // string() reads and closes the body, so parseResponse should be called at most once
            // per instance.
            val mString: String = response.string()
            var jsonData: JSONObject
            try {
                jsonData = JSONObject(mString)
                // A missing or non-boolean "success" key throws JSONException, which the outer
                // catch turns into the generic error.
                val boolSuccess: Boolean = jsonData.getBoolean("success")
                if (!boolSuccess) {
                    status = false
                    // A failure reply without "message" also ends in the outer catch.
                    val message: String = jsonData.getString("message")
                    errorResponse = ErrorResponse(status, message)
                }
                if (boolSuccess) {
                    status = true
                } else {
                    return errorResponse
                }

                var vendor_info: JSONObject? = null
                try {
                    // optJSONObject returns null instead of throwing, so a missing "data" or
                    // "vendor_info" just leaves vendor_info null.
                    val data = jsonData.optJSONObject("data")
                    vendor_info = data?.optJSONObject("vendor_info")
                } catch (e: JSONException) {
                    Log.e(javaClass.simpleName, e.toString())
                    status = false
                    errorResponse = ErrorResponse(false, "JSON couldn't be parsed")
                    return errorResponse
                }

                try {
                    // optString gives "" for absent keys; when vendor_info is null every value is
                    // null, so a successful reply without vendor_info yields an all-empty
                    // VendorInfo with vendorPhone null.
                    val mVendorName = vendor_info?.optString("vendor_name")
                    val mLocality = vendor_info?.optString("locality")
                    val mPostcode = vendor_info?.optString("postcode")
                    val mArea = vendor_info?.optString("area")
                    val mVendorId = vendor_info?.optString("vendor_id")
                    val mLattitude = vendor_info?.optString("latitude")
                    val mLongitude = vendor_info?.optString("longitude")
                    val mCity = vendor_info?.optString("city")
                    val mPaymentAvailability = vendor_info?.optString("payment_availability")
                    val mPhone = vendor_info?.optString("telephone")
                    vendorInfo =
                        VendorInfo(mVendorName?:"", mLocality?:"", mPostcode?:"", mArea?:"", mVendorId?:"", mLattitude?:"", mLongitude?:"", mCity?:"", mPaymentAvailability?:"",vendorPhone = mPhone)

                    return vendorInfo
                } catch (e: Exception) {
                    Log.e("store_exception", e.toString())
                    status = false
                    errorResponse = ErrorResponse(false, "JSON couldn't be parsed")
                    return errorResponse
                }


            } catch (e: JSONException) {
                Log.e("errorJSON", e.message?:"")
                status = false
                errorResponse = ErrorResponse(false, "JSON couldn't be parsed")
                return errorResponse
            }

        } else {
            return errorResponse
        }
    }

    data class VendorInfo(
        var vendorName: String,
        var locality: String,
        var postcode: String,
        var area: String,
        var vendorId: String,
        var latitude: String,
        var longitude: String,
        var city: String,
        var paymentAvailability: String,
        val vendorPhone:String? = ""
    ) {

        /**
         * For latitude "12.9" and longitude "77.6" this returns "lat/lng: (12.9,77.6)".
         */
        fun toLatLong(): String {
            return StringBuilder(60).append("lat/lng: (").append(latitude).append(",")
                .append(longitude).append(")").toString()
        }

        /**
         * Copies the coordinates and address parts, mapping locality to formattedAddress and
         * postcode to pincode.
         */
        fun toLatLongArea(): LatLngAndArea {
            return LatLngAndArea().apply {
                latLng = toLatLong()
                lattitude = this@VendorInfo.latitude
                longitude = this@VendorInfo.longitude
                formattedAddress = this@VendorInfo.locality
                area = this@VendorInfo.area
                pincode = this@VendorInfo.postcode
                city = this@VendorInfo.city
            }
        }
    }

    data class ErrorResponse(var status: Boolean, var message: String)

}
