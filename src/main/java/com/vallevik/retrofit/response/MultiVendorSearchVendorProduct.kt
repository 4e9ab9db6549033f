/*
 * Groups one vendor's products under its vendor_id, the key that haveMoreData matches when paging
 * search results.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MultiVendorSearchVendorProduct(
    @SerializedName("vendor_id")
    var vendorId: String,
    @SerializedName("products")
    var productList: ArrayList<ProductDataResponse>,
)
