/*
 * Room queries over saved search keywords: list them all, test for one, insert one.
 */
package com.vallevik.room.searchhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchHistoryDao {
    @Query("SELECT * FROM $TABLE_NAME")
    fun getAllKeywords(): List<SearchHistoryEntity>

    /**
     * EXISTS yields 0 or 1, read as a Boolean; a null keyword never equals anything in SQL, so it
     * gives false.
     */
    @Query("SELECT EXISTS(SELECT * FROM $TABLE_NAME WHERE keyword = :keyword)")
    fun alreadyExist(keyword: String?): Boolean

    /**
     * IGNORE drops only constraint clashes, and keyword has no unique constraint, so a repeated
     * keyword is stored again unless alreadyExist is checked first.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSearchKeyword(entity: SearchHistoryEntity)
}
