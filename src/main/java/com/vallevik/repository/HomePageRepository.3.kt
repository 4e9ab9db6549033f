package com.vallevik.repository

import com.google.gson.JsonObject
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.retrofit.Result
import com.vallevik.retrofit.request.MkCashShoppingCartRequest
import com.vallevik.retrofit.request.VendorIdRequest
import com.vallevik.retrofit.response.ChatOrdersResponse
import com.vallevik.retrofit.response.DeliveryTextResponse
import com.vallevik.retrofit.response.ExpressTypeResponse
import com.vallevik.utilities.Constants
import l.l0

/**
 * Each call runs through safeApiCall and returns the response body on success or null otherwise,
 * so callers cannot tell an error result from a failure.
 */
class HomePageRepository(private val api: ValleVikApiService) : BaseRepository(), IHomePageRepository {

    override suspend fun getCategoryProductList(
        vendorId: String,
        lastId: Int,
        page: Int,
        limit: Int,
        category: String,
        filterName: String
    ): l0? {
        val result = safeApiCall({
            api.getProductListForSubCategory(
                "Search", vendorId, lastId, page, limit, category, filter_name = filterName
            ).await()
        }, "Could not get list of products")

        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    override suspend fun getChatOrders(customerId: String, lastOrderId: String): ChatOrdersResponse? {
        // The customer id travels in the JSON body, while lastOrderId is passed to the service as
        // a separate argument.
        val jsonObject = JsonObject().apply { addProperty("customer_id", customerId) }
        val result = safeApiCall({
            api.getChatOrders(lastOrderId, jsonObject).await()
        }, "Could not get list of products")

        return when (result) {
            is Result.Success -> result.data
            is Result.Error, is Result.Failure -> null
        }
    }

    override suspend fun getComboOfferProducts(
        url: String,
        vendorId: String,
        lastId: Int,
        page: Int,
        limit: Int
    ): l0? {
        val result = safeApiCall({
            // The url must already carry a query string, because vendor_id, lastId, page and key
            // are appended with '&' rather than '?'. The limit parameter is not added to the
            // request.
            api.getProductComboOffers("$url&vendor_id=$vendorId&lastId=$lastId&page=$page&key=${Constants.KEY}").await()
        }, "")

        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    override suspend fun getDeliveryText(request: MkCashShoppingCartRequest): DeliveryTextResponse? {
        val result = safeApiCall({
            api.getDeliveryText(request).await()
        }, errorMessage = "Delivery status error")

        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> null
            is Result.Failure -> null
        }
    }

    override suspend fun getExpressTypeData(vendorId: String): ExpressTypeResponse? {
        val result = safeApiCall({
            api.getExpressType(VendorIdRequest(vendorId)).await()
        }, errorMessage = "Could not get any response")

        return when (result) {
            is Result.Success -> result.data
            is Result.Error, is Result.Failure -> null
        }
    }
}
