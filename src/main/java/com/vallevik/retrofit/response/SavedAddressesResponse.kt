/*
 * Holds a success flag and the list of saved addresses returned.
 */
package com.vallevik.retrofit.response

class SavedAddressesResponse(
    val success: Boolean,
    val addresses: ArrayList<SavedAddressesResponseData>
)
