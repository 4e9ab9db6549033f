/*
 * Declares the contract for AddToCartTable cart rows, read either as plain values or, for one
 * product option, as observable LiveData.
 */
package com.vallevik.repository

import androidx.lifecycle.LiveData
import com.vallevik.room.AddToCartTable

interface ICartDbRepository {
    fun insert(items: List<AddToCartTable>)
    fun insert(item: AddToCartTable):Int
    fun getAllCartAdditions(userId: String): List<AddToCartTable>
    fun getTotalCartCount(): Int
    /**
     * Same three-part key as getProductCartInfoAdapter, but returned as LiveData whose value can
     * be null.
     */
    fun getProductCartInfo(itemId: String, vendorId: String, optionId: String): LiveData<AddToCartTable?>
    fun getProductCartInfoAdapter(itemId: String, vendorId: String, optionId: String): AddToCartTable?
    fun updateCartInfo(item: AddToCartTable)
    fun deleteForProductId(productId: String,userId: String): Int
    fun deleteAll()
    fun getCartDataForProductID(userId: String, productId: String): List<AddToCartTable>
}
