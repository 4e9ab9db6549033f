/*
 * Gson model of a product with its options, related products and extra images, plus client-side
 * cart state: an added flag, a selected option index and a cart quantity. Equality and hashing
 * cover the identifying text, that cart state, the options and the related products. So two
 * instances with the same product id but different cart state are not equal.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProductDataResponse {

    @SerializedName("product_id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("description")
    var description: String = ""

    /**
     * Accepts either the "options" or the "productoptions" key for the same list.
     */
    @SerializedName("options", alternate = ["productoptions"])
    var optionArray: ArrayList<Options> = arrayListOf()

    @SerializedName("related_product")
    var relatedProducts:ArrayList<ProductDataResponse>? = ArrayList()

    @SerializedName("additional_image")
    var additional_image:ArrayList<String>? = ArrayList()

    var isAddedToCart = false

    var selectedOptionPosition =0

    var cart_quantity = 0

    /**
     * additional_image is left out of the comparison, so products that differ only in extra images
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val that = other as ProductDataResponse
        if (id != that.id) return false
        if (name != that.name) return false
        if (description != that.description) return false
        if (isAddedToCart != that.isAddedToCart) return false
        if (selectedOptionPosition != that.selectedOptionPosition) return false
        if (cart_quantity != that.cart_quantity) return false
        if (optionArray != that.optionArray) return false
        if (relatedProducts != that.relatedProducts) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // An empty name or description adds no term, and equal objects share these strings, so
        // their hashes still match.
        if(!name.isNullOrEmpty()) result = 31 * result + name.hashCode()
        if(!description.isNullOrEmpty()) result = 31 * result + description.hashCode()
        result = 31 * result + isAddedToCart.hashCode()
        result = 31* result + selectedOptionPosition
        result = 31* result + cart_quantity
        if(optionArray != null) result = 31 * result + optionArray.hashCode()
        if(relatedProducts != null) result = 31 * result + relatedProducts.hashCode()
        return result
    }
}
