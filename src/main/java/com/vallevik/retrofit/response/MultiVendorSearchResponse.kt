/*
 * A search envelope that decides for each vendor whether another page of results may exist.
 */
package com.vallevik.retrofit.response

class MultiVendorSearchResponse(data: MultiVendorSearchData) : BaseResponse<MultiVendorSearchData>(data) {

    /**
     * Reports true only for the first vendor entry whose id matches and only when its product
     * count reaches a nonzero limit, so 20 products with limit 20 gives true, 19 gives false, and
     * an unknown vendor gives false.
     */
    fun haveMoreData(vendorId: String, limit: Int): Boolean {
        if(limit == 0)
            return false
        data.vendorProducts.forEach {
            if(it.vendorId==vendorId)
                return it.productList.size >= limit
        }
        return false
    }
}
