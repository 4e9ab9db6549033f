/*
 * Room row for one search keyword; id is declared in the class body, so data-class equals and copy
 * ignore it.
 */
package com.vallevik.room.searchhistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TABLE_NAME)
data class SearchHistoryEntity(
    @ColumnInfo(name = "keyword")
    val keyword: String?
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0
}
