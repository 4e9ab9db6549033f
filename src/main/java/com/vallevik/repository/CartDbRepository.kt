/*
 * Implements ICartDbRepository by passing each cart operation to CartDao, logging many calls along
 * the way. Rows are looked up by vendor id, product id and product option value id. Writes are
 * keyed only by the option value id. insert(AddToCartTable) reads the total count after writing,
 * so the number it returns includes the new row.
 */
package com.vallevik.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.vallevik.room.AddToCartTable
import com.vallevik.room.CartDao
import javax.inject.Inject

class CartDbRepository @Inject constructor(private val cartDao: CartDao) : ICartDbRepository {

    override fun insert(addToCartTable: AddToCartTable): Int {
        Log.e("insertingCart", addToCartTable.toString())
        cartDao.insert(addToCartTable)
        // Must run after the insert; reading the count first would leave out the row just added.
        return getTotalCartCount()
    }

    override fun insert(addToCartTableList: List<AddToCartTable>) {
        Log.d("insertingList", addToCartTableList.toString())
        cartDao.insert(addToCartTableList)
    }

    override fun getCartDataForProductID(
        vendor_id: String,
        product_id: String
    ): List<AddToCartTable> {
        // The DAO gets product_id first and vendor_id second, the reverse of this method's own
        // parameter order.
        return cartDao.getCartDataForProductId(product_id, vendor_id)
    }

    override fun getProductCartInfo(
        vendor_id: String,
        product_id: String,
        product_option_value_id: String
    ): LiveData<AddToCartTable?> {
        // Observable lookup on all three keys; getProductCartInfoAdapter below uses the same keys
        // but returns the row itself or null.
        val cartTable =
            cartDao.getAddedRowsForDetailPage(vendor_id, product_id, product_option_value_id)
        // Logs the LiveData wrapper, not the row, which may not be loaded yet.
        Log.e("getProductCartInfo", cartTable.toString())
        return cartTable
    }

    override fun getProductCartInfoAdapter(
        vendor_id: String,
        product_id: String,
        product_option_value_id: String
    ): AddToCartTable? {
        return cartDao.getAddedRowsForDetailPageAdapter(vendor_id, product_id, product_option_value_id)
    }

    override fun updateCartInfo(addToCartTable: AddToCartTable) {
        Log.e("updating_quantity", addToCartTable.toString())
        // Only cart_count is written, matched by cart_product_option_value_id; other fields of the
        // argument are ignored.
        cartDao.updateQuantity(
            addToCartTable.cart_count,
            addToCartTable.cart_product_option_value_id
        )
    }

    override fun getAllCartAdditions(vendor_id: String): List<AddToCartTable> {
        val cartTable = cartDao.getAddedRowsForPage(vendor_id)
        Log.e("CartAdditions", cartTable.toString())
        return cartTable
    }

    override fun deleteForProductId(product_id: String, product_option_value_id: String): Int {
        Log.e("deleteCart", product_id)
        // product_id is only logged; the delete filters on the option value id alone and returns
        // the DAO's result.
        return cartDao.deleteForProductId(product_option_value_id)
    }

    override fun deleteAll() {
        // Takes no vendor argument, so nothing is filtered by vendor.
        cartDao.deleteAllRows()
    }

    override fun getTotalCartCount(): Int {
        return cartDao.getTotalCartCount()
    }
}
