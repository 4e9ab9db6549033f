/*
 * Groups an order's products into four lists that Gson fills from the JSON keys named in each
 * annotation.
 */
package com.vallevik.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * All four lists default to empty when the class is built without arguments.
 */
class OrderItemData(@SerializedName("products") var orderedProducts: ArrayList<OrderItemProduct> = ArrayList(),
                    @SerializedName("edit_order_removed_products") var removedProducts: ArrayList<OrderItemProduct> = ArrayList(),
                    @SerializedName("return_products") var returnedProducts: ArrayList<OrderItemProduct> = ArrayList(),
                    @SerializedName("edit_order_qty_update_products") var updatedProducts: ArrayList<OrderItemProduct> = ArrayList()) {
}
