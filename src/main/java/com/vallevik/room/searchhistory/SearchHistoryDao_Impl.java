/*
 * Stores and reads search keywords through a RoomDatabase. Inserts go through an insertion adapter
 * inside a transaction, one query returns the five most recently used distinct keywords, and
 * another tests whether a keyword is stored. Each query acquires a pooled RoomSQLiteQuery and
 * releases it, together with its cursor, in a finally block.
 */
package com.vallevik.room.searchhistory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<SearchHistoryEntity> insertionAdapter;

    public SearchHistoryDao_Impl(RoomDatabase __db) {
        this.db = __db;
        // Binds id to position 1 and keyword to position 2, matching the two placeholders in
        // createQuery.
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
                stmt.bindLong(1, (long) value.getId());
                // A null keyword is stored as SQL NULL, which the nullable column accepts.
                if (value.getKeyword() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKeyword());
                }
            }

            @Override
            protected String createQuery() {
                // nullif turns id 0 into NULL so SQLite assigns a new autoincrement id; any other
                // id replaces that row. Example: id 0 adds a row, id 7 overwrites row 7.
                return "INSERT OR REPLACE INTO `search_history` (`id`,`keyword`) VALUES (nullif(?, 0),?)";
            }
        };
    }

    @Override // com.vallevik.room.searchhistory.SearchHistoryDao
    public void insertSearchKeyword(SearchHistoryEntity searchHistoryEntity) {
        // The transaction ensures a failed insert leaves nothing behind.
        this.db.assertNotSuspendingTransaction();
        RoomDatabase database = this.db;
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(searchHistoryEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.vallevik.room.searchhistory.SearchHistoryDao
    public List<SearchHistoryEntity> getAllKeywords() {
        // Groups repeated keywords and ranks them by their newest id. Example: rows (1,"a"),
        // (2,"b"), (3,"a") give a with id 3, then b with id 2; at most five rows come back.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT keyword, MAX(id) AS id from search_history GROUP BY keyword ORDER BY id DESC LIMIT 5", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            ArrayList<SearchHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The constructor takes only the keyword, so the grouped MAX(id) is set
                // afterwards.
                SearchHistoryEntity _item = new SearchHistoryEntity(_cursor.getString(_cursorIndexOfKeyword));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.vallevik.room.searchhistory.SearchHistoryDao
    public boolean alreadyExist(String keyword) {
        boolean z = true;
        // EXISTS yields one row holding 0 or 1. With a null keyword the comparison never matches,
        // so the result is false.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (select * from search_history where keyword = (?))", 1);
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }
        this.db.assertNotSuspendingTransaction();
        boolean _result = false;
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // If no row comes back, the result stays false.
            if (_cursor.moveToFirst()) {
                if (_cursor.getInt(0) == 0) {
                    z = false;
                }
                _result = z;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This DAO needs no type converters; the database reads this list in
     * getRequiredTypeConverters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
