/*
 * Room entity for one cart row: product id, chosen option and option value, quantity and vendor,
 * keyed by an id that Room generates on insert while it is 0.
 */
package com.vallevik.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * CartDao queries spell out addtocarttable literally, so renaming the table here means editing
 * them too.
 */
@Entity(tableName = "addtocarttable")

data class AddToCartTable(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,

    @ColumnInfo(name = "cart_product_id")
    var cart_product_id: String = "",

    @ColumnInfo(name = "cart_product_option_position")
    var cart_product_option_position : Int = 0,

    @ColumnInfo(name = "cart_count")
    var cart_count: Int=0,

    @ColumnInfo(name = "cart_product_option_value_id")
    var cart_product_option_value_id: String="",

    @ColumnInfo(name = "cart_product_option_id")
    var cart_product_option_id: String="",

    @ColumnInfo(name = "cart_vendor_id")
    var cart_vendor_id: String=""


): Serializable
