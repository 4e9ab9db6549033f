/*
 * Room generates this cart data-access interface, which inserts, reads, updates and deletes
 * addtocarttable rows. Detail-page lookups match a row by product id, option value id and option
 * id together, while updateQuantity and deleteForProductId act on every row of a product whatever
 * its option. Apart from the LiveData query, each call runs synchronously on the caller's thread.
 */
package com.vallevik.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CartDao {

    /**
     * REPLACE overwrites a row with the same primary key; with id 0 Room assigns a fresh id, and
     * the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: AddToCartTable): Long

    @Insert
    fun insert(data: List<AddToCartTable>)

    //(you can also return LiveData<List<AddToCartTable>>)
    @Query("select * from addtocarttable where cart_product_id == :productId")
    fun getAddedRowsForPage(productId: String): List<AddToCartTable>

    /**
     * Matches the row by its primary key and returns how many rows were deleted.
     */
    @Delete
    fun deleteRow(data: AddToCartTable):Int

    @Query("DELETE FROM addtocarttable")
    fun deleteAllRows()

    @Query("UPDATE addtocarttable SET cart_count =:quantity where cart_product_id = :productId")
    fun updateQuantity(quantity : Int, productId : String)

    /**
     * Room re-runs this query whenever addtocarttable changes and emits null while no row matches
     * the three ids.
     */
    @Query("SELECT * FROM addtocarttable WHERE cart_product_id == :productId AND cart_product_option_value_id == :optionValueId AND cart_product_option_id == :optionId")
    fun getAddedRowsForDetailPage(productId: String , optionValueId:String,optionId:String): LiveData<AddToCartTable?>

    /**
     * Blocking call, so keep it off the main thread. Null when no row matches.
     */
    @Query("SELECT * FROM addtocarttable WHERE cart_product_id == :productId AND cart_product_option_value_id == :optionValueId AND cart_product_option_id == :optionId")
    fun getAddedRowsForDetailPageAdapter(productId: String , optionValueId:String,optionId:String): AddToCartTable?

    @Query("SELECT COUNT(*) FROM addtocarttable")
    fun getTotalCartCount(): Int

    @Query("DELETE FROM addtocarttable WHERE cart_product_id == :product_id")
    fun deleteForProductId(product_id: String):Int

    @Query("SELECT * FROM addtocarttable WHERE cart_product_id == :productId AND cart_vendor_id == :vendorId")
    fun getCartDataForProductId(productId: String, vendorId: String): List<AddToCartTable>
}
