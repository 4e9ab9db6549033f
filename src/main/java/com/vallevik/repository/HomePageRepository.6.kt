package com.vallevik.repository

import android.util.Log
import com.google.gson.JsonObject
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.utilities.Constants
import l.l0

class HomePageRepository(private val api: ValleVikApiService) : BaseRepository(),
    IHomePageRepository {
        override suspend fun getProductOffers(
            vendor_id: String, page: Int, perPage: Int, sort: String,
        ): l0? {
            // Stays null unless the call succeeds, so callers get null for both Failure and Error
            // and cannot tell them apart.
            var productOffers : l0? = null
            when (val result = safeApiCall(
                {
                    api.getProductOffers(
                        vendor_id,
                        page,
                        perPage,
                        sort
                    )
                },
                "Could not fetch product offers"
            )) {
                is Result.Success -> {
                    productOffers = result.data
                    Log.d("test-result", productOffers.toString())
                }
                is Result.Failure -> {}

                is Result.Error -> {}
            }
            return productOffers
        }

        override suspend fun getProductSearchResults(
            vendorId: String,
            filterName: String,
            manufacturer: String,
            limit: Int,
            page: Int
        ): l0? {
            var searchResults: l0? = null
            // The manufacturer filter is only added to the query when one is given
            val result =
                if (manufacturer.isNotEmpty()) {
                    // The `manufacturer[]` array syntax carries one manufacturer per call. Every
                    // value is spliced into the URL as given, e.g. vendorId 7, limit 20, page 2
                    // gives `...&vendor_id=7&filter_name=...&limit=20&page=2&...`.
                    safeApiCall(
                        {
                            api.getSearchCatalogue(
                                (Constants.BASE_WEB_URL + "/index.php?route=feed/api/v2/product/search&vendor_id=$vendorId&filter_name=$filterName&limit=$limit&page=$page&manufacturer[]="+manufacturer+"&ajax=1&key=" + Constants.KEY),
                            )
                        },
                        "could not get product catalogue"
                    )
                } else {
                    safeApiCall(
                        {
                            api.getSearchCatalogue(
                                (Constants.BASE_WEB_URL + "/index.php?route=feed/api/v2/product/search&vendor_id=$vendorId&filter_name=$filterName&limit=$limit&page=$page&ajax=1&key=" + Constants.KEY),

                                )
                        },
                        "could not get product catalogue"
                    )
                }
            // Error and Failure are ignored, so either one returns null.
            when (result){
                is Result.Error -> {}
                is Result.Failure -> {}

                is Result.Success -> {
                    searchResults = result.data; }
            }
            return searchResults
         }

        override suspend fun getProductsByType(
            lastId: String,
            vendorId: String,
            type: Int,
            page: Int): l0?{

            var productResult: l0?=null
            // Only the recommended call (type 3) reads this body. The other branches pass vendorId
            // directly.
            val additionalParams = JsonObject()
            additionalParams.addProperty("vendor_id",vendorId)
            // 1: buy all, 2: buy again, 3: recommended, anything else: best sellers
            val result = safeApiCall(
                {
                    when(type){
                        // lastId is used by types 1 to 3 only. Page is used only by the
                        // best-seller call.
                        1 -> api.getBuyAllProducts(lastId, vendorId)
                        2 -> api.getBuyAgainProducts(lastId, vendorId)
                        3 -> api.getRecommendedproducts(lastId, additionalParams)
                        else   -> api.getBestSellerProducts(vendorId, page)
                    }
            },
            "Could not get list of products"
            )

            // Any result other than Success leaves productResult null.
            when(result){
                is Result.Error -> {}
                is Result.Failure -> {}
                is Result.Success ->{
                    productResult = result.data
                }
            }
            return productResult
        }
}
