package com.vallevik.room.searchhistory;

import android.database.Cursor;

import d.a0.a.f_2;
import d.a0.a.g.e_2;
import d.y.c_2;
import d.y.i_2;
import d.y.k_2;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    private final i_2 db;
    private final c_2<SearchHistoryEntity> insertionAdapter;

    public SearchHistoryDao_Impl(i_2 __db) {
        this.db = __db;
        this.insertionAdapter = new c_2<SearchHistoryEntity>(__db) {
            @Override // d.y.c_2
            public void bind(f_2 stmt, SearchHistoryEntity value) {
                ((e_2) stmt).f.bindLong(1, (long) value.getId());
                // A null keyword is stored as SQL NULL, which the nullable column accepts.
                if (value.getKeyword() == null) {
                    ((e_2) stmt).f.bindNull(2);
                } else {
                    ((e_2) stmt).f.bindString(2, value.getKeyword());
                }
            }

            public String createQuery() {
                // nullif turns id 0 into NULL, so a new entity (id 0) gets the next AUTOINCREMENT
                // id. A non-zero id replaces the row with that id.
                return "INSERT OR REPLACE INTO `search_history` (`id`,`keyword`) VALUES (nullif(?, 0),?)";
            }
        };
    }

    @Override // com.vallevik.room.searchhistory.SearchHistoryDao
    public void insertSearchKeyword(SearchHistoryEntity searchHistoryEntity) {
        this.db.assertNotSuspendingTransaction();
        i_2 database = this.db;
        // If insert throws, setTransactionSuccessful is skipped and the insert is rolled back.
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
        // Returns at most 5 distinct keywords, newest first by each keyword's largest id. Rows
        // (1,"rice"), (2,"dal"), (3,"rice") give rice with id 3, then dal with id 2. All NULL
        // keywords form one group.
        k_2 _statement = k_2.e("SELECT keyword, MAX(id) AS id from search_history GROUP BY keyword ORDER BY id DESC LIMIT 5", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = d.y.q.b_2.a(this.db, _statement, false, null);
        try {
            int _cursorIndexOfKeyword = d.m.a.h(_cursor, "keyword");
            int _cursorIndexOfId = d.m.a.h(_cursor, "id");
            ArrayList<SearchHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                SearchHistoryEntity _item = new SearchHistoryEntity(_cursor.getString(_cursorIndexOfKeyword));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.k();
        }
    }

    @Override // com.vallevik.room.searchhistory.SearchHistoryDao
    public boolean alreadyExist(String keyword) {
        boolean z = true;
        k_2 _statement = k_2.e("SELECT EXISTS (select * from search_history where keyword = (?))", 1);
        // With a null keyword, `keyword = NULL` is never true in SQL, so the result is false.
        if (keyword == null) {
            _statement.f(1);
        } else {
            _statement.i(1, keyword);
        }
        this.db.assertNotSuspendingTransaction();
        boolean _result = false;
        Cursor _cursor = d.y.q.b_2.a(this.db, _statement, false, null);
        try {
            // An empty cursor leaves the result false. Otherwise the result is true exactly when
            // EXISTS returned non-zero.
            if (_cursor.moveToFirst()) {
                if (_cursor.getInt(0) == 0) {
                    z = false;
                }
                _result = z;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.k();
        }
    }
}
