/*
 * Describes one product line of an order as Gson reads it: identity, thumbnail, option choices,
 * quantity, prices with and without currency, a promo label and an hsn code.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * Review, rating and model are typed Any, so Gson takes whatever JSON type arrives for them.
 * Quantity and every price are strings, so callers must parse them before doing arithmetic. The
 * JSON key total fills priceTotal, and product_price fills mrpTotal.
 */
class OrderItemProduct(@SerializedName("product_id") var productId: String = "",
                       @SerializedName("thumb") var thumb: String = "",
                       @SerializedName("review") var review: Any = "",
                       @SerializedName("rating") var rating: Any = "",
                       @SerializedName("name") var name: String = "",
                       @SerializedName("model") var model: Any = "",
                       @SerializedName("option") var options: ArrayList<OrderItemProductOption> = ArrayList(),
                       @SerializedName("mrp") var mrp: String = "",
                       @SerializedName("mrp_without_currency") var mrpWithOutCurrency: String = "",
                       @SerializedName("quantity") var quantity: String = "",
                       @SerializedName("promo_bottom_left") var promoBottomLeft: String = "",
                       @SerializedName("price_without_currency") var priceWithoutCurrency: String = "",
                       @SerializedName("price") var price: String = "",
                       @SerializedName("total") var priceTotal: String = "",
                       @SerializedName("product_price") var mrpTotal: String = "",
                       @SerializedName("hsn_code") var hsnCode: String = "") {
}
