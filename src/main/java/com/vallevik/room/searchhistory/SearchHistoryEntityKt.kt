/*
 * Holds the search-history table name that the entity and DAO queries share.
 */
@file:JvmName("SearchHistoryEntityKt")

package com.vallevik.room.searchhistory

const val TABLE_NAME = "search_history"
