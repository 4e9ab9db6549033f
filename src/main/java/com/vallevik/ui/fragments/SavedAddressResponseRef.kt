/*
 * Property reference to the cart fragment's savedAddressResponse, letting callers read or replace
 * the stored address-list response through a generic get/set pair.
 */
package com.vallevik.ui.fragments

import com.vallevik.retrofit.response.AddressListResponse
import kotlin.jvm.internal.MutablePropertyReference0Impl

class SavedAddressResponseRef(private val fragment:ShoppingCartFragment) : MutablePropertyReference0Impl(fragment, ShoppingCartFragment::class.java, "savedAddressResponse", "getSavedAddressResponse()Lcom/vallevik/retrofit/response/AddressListResponse;", 0) {
    override fun get(): Any? {
        return fragment.savedAddressResponse
    }

    override fun set(value:Any?) {
        // Throws if value is null or not an AddressListResponse.
        fragment.savedAddressResponse = value as AddressListResponse
    }
}
