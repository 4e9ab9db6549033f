package com.vallevik.room;

import android.content.Context;
import android.database.Cursor;

import com.vallevik.room.searchhistory.SearchHistoryDao;
import com.vallevik.room.searchhistory.SearchHistoryDao_Impl;

import d.a0.a.c_2;
import d.a0.a.g.d_2;
import d.y.g_2;
import d.y.i_2;
import d.y.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class CartRoomDatabase_Impl extends CartRoomDatabase {
    private volatile CartDao cartDao;
    private volatile SearchHistoryDao searchHistoryDao;

    public c_2 createOpenHelper(d.y.a config) {
        j_2 openHelperCallback = new j_2(config, new j_2.a(6) {
            public void createAllTables(d.a0.a.b_2 _db) {
                d.a0.a.g.a aVar = (d.a0.a.g.a) _db;
                // Table shape must match the column set checked in onValidateSchema; any
                // difference makes validation fail.
                aVar.g.execSQL("CREATE TABLE IF NOT EXISTS `AddToCartTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cart_product_id` TEXT NOT NULL, `cart_product_option_position` INTEGER NOT NULL, `cart_count` INTEGER NOT NULL, `cart_product_option_value_id` TEXT NOT NULL, `cart_product_option_id` TEXT NOT NULL, `cart_vendor_id` TEXT NOT NULL)");
                aVar.g.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT)");
                aVar.g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the same hash passed as the first string at the end of this
                // constructor call, so a stored hash can be compared on open.
                aVar.g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1313181b5c1e71e2c6a902e5e7627bd3')");
            }

            public void dropAllTables(d.a0.a.b_2 _db) {
                ((d.a0.a.g.a) _db).g.execSQL("DROP TABLE IF EXISTS `AddToCartTable`");
                ((d.a0.a.g.a) _db).g.execSQL("DROP TABLE IF EXISTS `search_history`");
                if (CartRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < CartRoomDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((i_2.a) CartRoomDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            public void onCreate(d.a0.a.b_2 _db) {
                if (CartRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < CartRoomDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((i_2.a) CartRoomDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            public void onOpen(d.a0.a.b_2 _db) {
                CartRoomDatabase_Impl.this.mDatabase = _db;
                CartRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CartRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < CartRoomDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((i_2.a) CartRoomDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            public void onPreMigrate(d.a0.a.b_2 _db) {
                ArrayList arrayList = new ArrayList();
                // Trigger names are all read and the cursor closed before any DROP runs, so the
                // schema is never changed while its listing is still being iterated.
                Cursor _cursor = ((d.a0.a.g.a) _db).e(new d.a0.a.a("SELECT name FROM sqlite_master WHERE type = 'trigger'"));
                try {
                    while (_cursor.moveToNext()) {
                        arrayList.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String _triggerName = (String) it.next();
                    // Only triggers with this prefix are dropped; all other triggers stay.
                    if (_triggerName.startsWith("room_fts_content_sync_")) {
                        ((d.a0.a.g.a) _db).g.execSQL("DROP TRIGGER IF EXISTS " + _triggerName);
                    }
                }
            }

            public void onPostMigrate(d.a0.a.b_2 _db) {
            }

            public j_2.b_2 onValidateSchema(d.a0.a.b_2 _db) {
                HashMap _columnsAddToCartTable = new HashMap(7);
                // Only `id` is marked with primary key position 1; every other column uses 0. All
                // seven columns are not-null, matching the CREATE TABLE above.
                _columnsAddToCartTable.put("id", new d.y.q.c_2.a("id", "INTEGER", true, 1, (String) null, 1));
                _columnsAddToCartTable.put("cart_product_id", new d.y.q.c_2.a("cart_product_id", "TEXT", true, 0, (String) null, 1));
                _columnsAddToCartTable.put("cart_product_option_position", new d.y.q.c_2.a("cart_product_option_position", "INTEGER", true, 0, (String) null, 1));
                _columnsAddToCartTable.put("cart_count", new d.y.q.c_2.a("cart_count", "INTEGER", true, 0, (String) null, 1));
                _columnsAddToCartTable.put("cart_product_option_value_id", new d.y.q.c_2.a("cart_product_option_value_id", "TEXT", true, 0, (String) null, 1));
                _columnsAddToCartTable.put("cart_product_option_id", new d.y.q.c_2.a("cart_product_option_id", "TEXT", true, 0, (String) null, 1));
                _columnsAddToCartTable.put("cart_vendor_id", new d.y.q.c_2.a("cart_vendor_id", "TEXT", true, 0, (String) null, 1));
                HashSet<d.y.q.c_2.b_2> hashSet = new HashSet<>(0);
                HashSet<d.y.q.c_2.d_2> hashSet2 = new HashSet<>(0);
                d.y.q.c_2 _infoAddToCartTable = new d.y.q.c_2("AddToCartTable", _columnsAddToCartTable, hashSet, hashSet2);
                d.y.q.c_2 _existingAddToCartTable = d.y.q.c_2.a(_db, "AddToCartTable");
                // Any mismatch in name, type, nullability or key position fails validation, and
                // the message carries both the expected and found table info.
                if (!_infoAddToCartTable.equals(_existingAddToCartTable)) {
                    return new j_2.b_2(false, "AddToCartTable(com.vallevik.room.AddToCartTable).\n Expected:\n" + _infoAddToCartTable + "\n Found:\n" + _existingAddToCartTable);
                }
                HashMap _columnsSearchHistory = new HashMap(2);
                _columnsSearchHistory.put("id", new d.y.q.c_2.a("id", "INTEGER", true, 1, (String) null, 1));
                // `keyword` is the only nullable column here, because its CREATE TABLE has no NOT
                // NULL.
                _columnsSearchHistory.put("keyword", new d.y.q.c_2.a("keyword", "TEXT", false, 0, (String) null, 1));
                HashSet<d.y.q.c_2.b_2> hashSet3 = new HashSet<>(0);
                HashSet<d.y.q.c_2.d_2> hashSet4 = new HashSet<>(0);
                d.y.q.c_2 _infoSearchHistory = new d.y.q.c_2("search_history", _columnsSearchHistory, hashSet3, hashSet4);
                d.y.q.c_2 _existingSearchHistory = d.y.q.c_2.a(_db, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new j_2.b_2(false, "search_history(com.vallevik.room.searchhistory.SearchHistoryEntity).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
                }
                return new j_2.b_2(true, (String) null);
            }
        }, "1313181b5c1e71e2c6a902e5e7627bd3", "9bd230f19ae23256e1b776461e86bb6b");
        Context context = config.b;
        String name = config.c;
        // Checked after the callback is built, so a null context throws IllegalArgumentException
        // before any open helper exists.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory must be the framework open helper factory
        ((d_2) config.a).getClass();
        return new d.a0.a.g.c_2(context, name, openHelperCallback);
    }

    public g_2 createInvalidationTracker() {
        // Both tables are listed, so writes to either can be tracked for invalidation.
        return new g_2((i_2) this, new HashMap(0), new HashMap(0), "AddToCartTable", "search_history");
    }

    public void clearAllTables() {
        // Throws on the main thread; the deletes and VACUUM below would block it.
        assertNotMainThread();
        d.a0.a.b_2 _db = super.getOpenHelper().b();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            ((d.a0.a.g.a) _db).g.execSQL("DELETE FROM `AddToCartTable`");
            ((d.a0.a.g.a) _db).g.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction must end before VACUUM, which SQLite refuses to run inside a
            // transaction. Being in finally, this cleanup also runs when a delete throws.
            super.endTransaction();
            ((d.a0.a.g.a) _db).e(new d.a0.a.a("PRAGMA wal_checkpoint(FULL)")).close();
            // VACUUM runs only when d() returns false.
            if (!((d.a0.a.g.a) _db).d()) {
                ((d.a0.a.g.a) _db).g.execSQL("VACUUM");
            }
        }
    }

    public CartDao dao() {
        CartDao cartDao2;
        // Fast path without locking. The field is volatile, so this read sees a fully built DAO.
        if (this.cartDao != null) {
            return this.cartDao;
        }
        synchronized (this) {
            // Checked again under the lock so concurrent first callers still create only one
            // CartDao_Impl.
            if (this.cartDao == null) {
                this.cartDao = new CartDao_Impl(this);
            }
            cartDao2 = this.cartDao;
        }
        return cartDao2;
    }

    public SearchHistoryDao searchHistoryDao() {
        SearchHistoryDao searchHistoryDao2;
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        }
        synchronized (this) {
            // Same double-checked creation as dao(): one SearchHistoryDao_Impl per database
            // instance.
            if (this.searchHistoryDao == null) {
                this.searchHistoryDao = new SearchHistoryDao_Impl(this);
            }
            searchHistoryDao2 = this.searchHistoryDao;
        }
        return searchHistoryDao2;
    }
}
