/*
 * Declares the callbacks an address list raises for its delete, confirm-delete, set-default and
 * deliver-here actions.
 */
package com.vallevik.listeners

import com.vallevik.retrofit.response.AddressListResponse

interface CheckoutCallbacks {
    interface AddressCallbacks {
        /**
         * Unlike finalDelete, this callback accepts a null id.
         */
        fun onDeleteAddressClick(id: String?)
        fun onSetDefaultAddress(id: String, position: Int)
        fun finalDelete(id: String)
        fun deliverHere(
            address: AddressListResponse.Address,
            position: Int
        )
    }
}
