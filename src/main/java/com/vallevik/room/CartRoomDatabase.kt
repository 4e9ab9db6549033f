/*
 * Room database at schema version 5 that owns the cart and search-history tables and hands out
 * their DAOs; Room generates the implementation of both accessors.
 */
package com.vallevik.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.vallevik.room.searchhistory.SearchHistoryDao
import com.vallevik.room.searchhistory.SearchHistoryEntity

@Database(entities = [AddToCartTable::class, SearchHistoryEntity::class], version = 5, exportSchema = false)
abstract class CartRoomDatabase : RoomDatabase() {
    abstract fun dao(): CartDao

    abstract fun searchHistoryDao(): SearchHistoryDao
}
