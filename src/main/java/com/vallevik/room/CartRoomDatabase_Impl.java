/*
 * Implements the Room database that holds cart entries and search-history keywords.
 * createOpenHelper wraps a RoomOpenHelper delegate whose hooks create, drop, validate and open the
 * two tables, and the framework calls these hooks as the file is created, migrated or opened.
 * onOpen keeps the live handle in mDatabase and starts the invalidation tracker that
 * createInvalidationTracker sets up over both tables. The two DAO accessors each build one DAO
 * lazily per database object, and clearAllTables empties both tables together and then compacts
 * the file.
 */
package com.vallevik.room;

import android.content.Context;
import android.database.Cursor;

import com.vallevik.room.searchhistory.SearchHistoryDao;
import com.vallevik.room.searchhistory.SearchHistoryDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CartRoomDatabase_Impl extends CartRoomDatabase {
    /**
     * Volatile so the unlocked null check in the accessors only sees a DAO whose construction has
     * completed.
     */
    private volatile CartDao cartDao;
    private volatile SearchHistoryDao searchHistoryDao;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 6: RoomOpenHelper compares it with the stored file's version to decide
        // between migration and plain open. The two hash strings at the end are checked against
        // the row in room_master_table to detect a schema change.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags here must match the expectations in
                // onValidateSchema, or every open fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AddToCartTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cart_product_id` TEXT NOT NULL, `cart_product_option_position` INTEGER NOT NULL, `cart_count` INTEGER NOT NULL, `cart_product_option_value_id` TEXT NOT NULL, `cart_product_option_id` TEXT NOT NULL, `cart_vendor_id` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row, and its
                // hash equals the first hash string passed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1313181b5c1e71e2c6a902e5e7627bd3')");
            }

            // Used for destructive migration: only the two data tables are dropped,
            // room_master_table stays, and registered callbacks are told afterwards.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `AddToCartTable`");
                _db.execSQL("DROP TABLE IF EXISTS `search_history`");
                if (CartRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < CartRoomDatabase_Impl.this.mCallbacks.size(); i++) {
                        CartRoomDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs only when the database file is first created; tables already exist from
            // createAllTables, so callbacks can seed data.
            public void onCreate(SupportSQLiteDatabase _db) {
                if (CartRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < CartRoomDatabase_Impl.this.mCallbacks.size(); i++) {
                        CartRoomDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open handle so the base class works on this connection, then starts
                // change tracking before user callbacks run.
                CartRoomDatabase_Impl.this.mDatabase = _db;
                CartRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CartRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < CartRoomDatabase_Impl.this.mCallbacks.size(); i++) {
                        CartRoomDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            // Removes FTS content-sync triggers before migration so they cannot fire against
            // tables being altered; with no FTS tables in this schema usually none match.
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                ArrayList arrayList = new ArrayList();
                Cursor _cursor = _db.query(new SimpleSQLiteQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'"));
                try {
                    // Names are collected first and dropped after the cursor closes, so the schema
                    // is not changed while the cursor is still reading sqlite_master.
                    while (_cursor.moveToNext()) {
                        arrayList.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String _triggerName = (String) it.next();
                    if (_triggerName.startsWith("room_fts_content_sync_")) {
                        _db.execSQL("DROP TRIGGER IF EXISTS " + _triggerName);
                    }
                }
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected description of each table and compares it with what
            // TableInfo.read finds; the first mismatch returns an invalid result carrying both
            // descriptions. In each Column, the third argument is notNull and the fourth the
            // primary-key position, so only id has position 1.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsAddToCartTable = new HashMap(7);
                _columnsAddToCartTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                _columnsAddToCartTable.put("cart_product_id", new TableInfo.Column("cart_product_id", "TEXT", true, 0, (String) null, 1));
                _columnsAddToCartTable.put("cart_product_option_position", new TableInfo.Column("cart_product_option_position", "INTEGER", true, 0, (String) null, 1));
                _columnsAddToCartTable.put("cart_count", new TableInfo.Column("cart_count", "INTEGER", true, 0, (String) null, 1));
                _columnsAddToCartTable.put("cart_product_option_value_id", new TableInfo.Column("cart_product_option_value_id", "TEXT", true, 0, (String) null, 1));
                _columnsAddToCartTable.put("cart_product_option_id", new TableInfo.Column("cart_product_option_id", "TEXT", true, 0, (String) null, 1));
                _columnsAddToCartTable.put("cart_vendor_id", new TableInfo.Column("cart_vendor_id", "TEXT", true, 0, (String) null, 1));
                // Empty sets mean the table must have no foreign keys and no indices.
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo _infoAddToCartTable = new TableInfo("AddToCartTable", _columnsAddToCartTable, hashSet, hashSet2);
                TableInfo _existingAddToCartTable = TableInfo.read(_db, "AddToCartTable");
                if (!_infoAddToCartTable.equals(_existingAddToCartTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "AddToCartTable(com.vallevik.room.AddToCartTable).\n Expected:\n" + _infoAddToCartTable + "\n Found:\n" + _existingAddToCartTable);
                }
                HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap(2);
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                // keyword is the only nullable column, matching the create statement that omits
                // NOT NULL.
                _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> hashSet3 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet4 = new HashSet<>(0);
                TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, hashSet3, hashSet4);
                TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(com.vallevik.room.searchhistory.SearchHistoryEntity).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
        }, "1313181b5c1e71e2c6a902e5e7627bd3", "9bd230f19ae23256e1b776461e86bb6b");
        Context context = config.context;
        String name = config.name;
        // The open-helper configuration cannot be built without a context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null name gives an in-memory database; otherwise the factory opens the named file.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperCallback).build());
    }

    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; only these two table names are
        // observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "AddToCartTable", "search_history");
    }

    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes and VACUUM block.
        assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AddToCartTable`");
            _db.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint writes the WAL contents back into the main file so VACUUM can
            // shrink it.
            _db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
            // VACUUM runs only outside a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes it needs; SearchHistoryDao_Impl returns an
     * empty list.
     */
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(CartDao.class, CartDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    public CartDao dao() {
        CartDao cartDao2;
        // Fast path without locking once the DAO exists.
        if (this.cartDao != null) {
            return this.cartDao;
        }
        synchronized (this) {
            // Checked again under the lock so two racing callers both get the same instance.
            if (this.cartDao == null) {
                this.cartDao = new CartDao_Impl(this);
            }
            cartDao2 = this.cartDao;
        }
        return cartDao2;
    }

    public SearchHistoryDao searchHistoryDao() {
        SearchHistoryDao searchHistoryDao2;
        // Same double-checked pattern as dao(), sharing the database object's lock.
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        }
        synchronized (this) {
            if (this.searchHistoryDao == null) {
                this.searchHistoryDao = new SearchHistoryDao_Impl(this);
            }
            searchHistoryDao2 = this.searchHistoryDao;
        }
        return searchHistoryDao2;
    }
}
