/*
 * Implements CartDao on a RoomDatabase for AddToCartTable cart rows, turning each call into SQL
 * and mapping cursor rows back to AddToCartTable objects. The constructor builds reusable
 * statement holders once; writes then run as an insert, a delete by id, or a shared UPDATE or
 * DELETE, each inside its own transaction that commits only after the statement succeeds. Reads
 * bind their filters into a pooled RoomSQLiteQuery, look up columns by name, and return one row, a
 * list, a sum, or a LiveData that reruns its query whenever AddToCartTable changes. Each acquired
 * statement and cursor is released or closed in a finally block.
 */
package com.vallevik.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CartDao_Impl implements CartDao {
  /**
   * Database every statement runs on; it also supplies the transactions and the invalidation
   * tracker that drives the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Holds one INSERT used by both the single-row and the list insert.
   */
  private final EntityInsertionAdapter<AddToCartTable> __insertionAdapterOfAddToCartTable;

  /**
   * Deletes by id only; all other fields of the passed row are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<AddToCartTable> __deletionAdapterOfAddToCartTable;

  /**
   * Each SharedSQLiteStatement holds a compiled statement that a caller takes with acquire and
   * must hand back with release so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForProductId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateQuantity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  public CartDao_Impl(RoomDatabase __db) {
    // Adapters and shared statements are only set up here; each one supplies its SQL through
    // createQuery.
    this.__db = __db;
    this.__insertionAdapterOfAddToCartTable = new EntityInsertionAdapter<AddToCartTable>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a row whose id is 0 lets SQLite assign the key
        // when id is an integer primary key, while a nonzero id is stored as given; OR ABORT makes
        // a constraint conflict fail with an exception instead of replacing a row.
        return "INSERT OR ABORT INTO `AddToCartTable` (`id`,`cart_product_id`,`cart_product_option_position`,`cart_count`,`cart_product_option_value_id`,`cart_product_option_id`,`cart_vendor_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AddToCartTable value) {
        // Slots follow the column order in createQuery: 1 id, 2 product id, 3 option position, 4
        // count, 5 option value id, 6 option id, 7 vendor id. Android's bindString rejects null,
        // so each nullable string is bound with bindNull instead.
        stmt.bindLong(1, value.getId());
        if (value.getCart_product_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCart_product_id());
        }
        stmt.bindLong(3, value.getCart_product_option_position());
        stmt.bindLong(4, value.getCart_count());
        if (value.getCart_product_option_value_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCart_product_option_value_id());
        }
        if (value.getCart_product_option_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCart_product_option_id());
        }
        if (value.getCart_vendor_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCart_vendor_id());
        }
      }
    };
    this.__deletionAdapterOfAddToCartTable = new EntityDeletionOrUpdateAdapter<AddToCartTable>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `AddToCartTable` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AddToCartTable value) {
        // Only the id is bound; a row that was never stored deletes nothing and handle returns 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteForProductId = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Matches on cart_product_option_value_id, so every row sharing that value is removed, not
        // just one.
        final String _query = "DELETE FROM AddToCartTable WHERE AddToCartTable.cart_product_option_value_id = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuantity = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Sets the same count on every row whose option value id matches; for example
        // updateQuantity(3, "x") leaves each "x" row with cart_count 3 whatever its previous count
        // was.
        final String _query = "UPDATE AddToCartTable SET cart_count = (?) WHERE cart_product_option_value_id = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM AddToCartTable";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AddToCartTable dataTable) {
    // Throws if this blocking call is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; the commit only happens if this line returns, otherwise
      // endTransaction rolls the insert back and the exception propagates.
      long _result = __insertionAdapterOfAddToCartTable.insertAndReturnId(dataTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRow(final AddToCartTable addToCartTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the DELETE removed.
      _total +=__deletionAdapterOfAddToCartTable.handle(addToCartTable);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteForProductId(final String cart_product_option_value_id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins and released in finally even if
    // execution throws, so the shared holder is never left checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForProductId.acquire();
    if (cart_product_option_value_id == null) {
      // SQL treats NULL = NULL as unknown, so a null id deletes no rows and the result is 0.
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, cart_product_option_value_id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForProductId.release(_stmt);
    }
  }

  @Override
  public void updateQuantity(final int quantity, final String optionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuantity.acquire();
    _stmt.bindLong(1, quantity);
    if (optionId == null) {
      // A null optionId matches no row, so nothing is updated.
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, optionId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQuantity.release(_stmt);
    }
  }

  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole table in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  @Override
  public void insert(final List<AddToCartTable> dataTables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction: if any insert aborts, none of the list is kept.
      __insertionAdapterOfAddToCartTable.insert(dataTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<AddToCartTable> getAddedRowsForDetailPage(final String vendorId,
      final String productId, final String optionId) {
    // Only the first matching row becomes the value; several matches are reduced to that first row
    // and no match gives null.
    final String _sql = "SELECT * FROM AddToCartTable WHERE AddToCartTable.cart_vendor_id = (?) AND AddToCartTable.cart_product_id = (?) AND AddToCartTable.cart_product_option_value_id =(?)";
    // Takes a pooled query with three slots, bound in the order vendor id, product id, option
    // value id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (vendorId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, vendorId);
    }
    if (productId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, productId);
    }
    if (optionId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, optionId);
    }
    // The query outlives a single run because the LiveData calls this Callable again after each
    // table change, so it is released in finalize when the Callable is collected, not after the
    // first call.
    final Callable<AddToCartTable> _computeFunction = new Callable<AddToCartTable>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public AddToCartTable call() throws Exception {
        // Runs each time the LiveData is active and AddToCartTable has been invalidated, producing
        // a fresh value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, so the column order of SELECT *
          // does not matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCartProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_id");
          final int _cursorIndexOfCartProductOptionPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_position");
          final int _cursorIndexOfCartCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_count");
          final int _cursorIndexOfCartProductOptionValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_value_id");
          final int _cursorIndexOfCartProductOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_id");
          final int _cursorIndexOfCartVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_vendor_id");
          final AddToCartTable _result;
          // moveToFirst is false on an empty result, which yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // id, option position and count are read straight as int; each string column checks
            // isNull first so a NULL stays null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCart_product_id;
            if (_cursor.isNull(_cursorIndexOfCartProductId)) {
              _tmpCart_product_id = null;
            } else {
              _tmpCart_product_id = _cursor.getString(_cursorIndexOfCartProductId);
            }
            final int _tmpCart_product_option_position;
            _tmpCart_product_option_position = _cursor.getInt(_cursorIndexOfCartProductOptionPosition);
            final int _tmpCart_count;
            _tmpCart_count = _cursor.getInt(_cursorIndexOfCartCount);
            final String _tmpCart_product_option_value_id;
            if (_cursor.isNull(_cursorIndexOfCartProductOptionValueId)) {
              _tmpCart_product_option_value_id = null;
            } else {
              _tmpCart_product_option_value_id = _cursor.getString(_cursorIndexOfCartProductOptionValueId);
            }
            final String _tmpCart_product_option_id;
            if (_cursor.isNull(_cursorIndexOfCartProductOptionId)) {
              _tmpCart_product_option_id = null;
            } else {
              _tmpCart_product_option_id = _cursor.getString(_cursorIndexOfCartProductOptionId);
            }
            final String _tmpCart_vendor_id;
            if (_cursor.isNull(_cursorIndexOfCartVendorId)) {
              _tmpCart_vendor_id = null;
            } else {
              _tmpCart_vendor_id = _cursor.getString(_cursorIndexOfCartVendorId);
            }
            // Arguments follow the AddToCartTable constructor order: id, product id, option
            // position, count, option value id, option id, vendor id.
            _result = new AddToCartTable(_tmpId,_tmpCart_product_id,_tmpCart_product_option_position,_tmpCart_count,_tmpCart_product_option_value_id,_tmpCart_product_option_id,_tmpCart_vendor_id);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // The second argument false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"AddToCartTable"}, false, _computeFunction);
  }

  /**
   * Same filter and row mapping as the LiveData version, but runs once on the calling thread and
   * returns the first match or null; the query is released in finally because nothing reuses it.
   */
  @Override
  public AddToCartTable getAddedRowsForDetailPageAdapter(final String vendorId, final String productId,
      final String optionId) {
    final String _sql = "SELECT * FROM AddToCartTable WHERE AddToCartTable.cart_vendor_id = (?) AND AddToCartTable.cart_product_id = (?) AND  AddToCartTable.cart_product_option_value_id =(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (vendorId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, vendorId);
    }
    if (productId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, productId);
    }
    if (optionId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, optionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCartProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_id");
      final int _cursorIndexOfCartProductOptionPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_position");
      final int _cursorIndexOfCartCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_count");
      final int _cursorIndexOfCartProductOptionValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_value_id");
      final int _cursorIndexOfCartProductOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_id");
      final int _cursorIndexOfCartVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_vendor_id");
      final AddToCartTable _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCart_product_id;
        if (_cursor.isNull(_cursorIndexOfCartProductId)) {
          _tmpCart_product_id = null;
        } else {
          _tmpCart_product_id = _cursor.getString(_cursorIndexOfCartProductId);
        }
        final int _tmpCart_product_option_position;
        _tmpCart_product_option_position = _cursor.getInt(_cursorIndexOfCartProductOptionPosition);
        final int _tmpCart_count;
        _tmpCart_count = _cursor.getInt(_cursorIndexOfCartCount);
        final String _tmpCart_product_option_value_id;
        if (_cursor.isNull(_cursorIndexOfCartProductOptionValueId)) {
          _tmpCart_product_option_value_id = null;
        } else {
          _tmpCart_product_option_value_id = _cursor.getString(_cursorIndexOfCartProductOptionValueId);
        }
        final String _tmpCart_product_option_id;
        if (_cursor.isNull(_cursorIndexOfCartProductOptionId)) {
          _tmpCart_product_option_id = null;
        } else {
          _tmpCart_product_option_id = _cursor.getString(_cursorIndexOfCartProductOptionId);
        }
        final String _tmpCart_vendor_id;
        if (_cursor.isNull(_cursorIndexOfCartVendorId)) {
          _tmpCart_vendor_id = null;
        } else {
          _tmpCart_vendor_id = _cursor.getString(_cursorIndexOfCartVendorId);
        }
        _result = new AddToCartTable(_tmpId,_tmpCart_product_id,_tmpCart_product_option_position,_tmpCart_count,_tmpCart_product_option_value_id,_tmpCart_product_option_id,_tmpCart_vendor_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query for reuse once the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<AddToCartTable> getAddedRowsForPage(final String vendorId) {
    // Returns every row for one vendor; a null vendorId matches nothing and gives an empty list.
    final String _sql = "SELECT * FROM AddToCartTable WHERE AddToCartTable.cart_vendor_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (vendorId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, vendorId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCartProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_id");
      final int _cursorIndexOfCartProductOptionPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_position");
      final int _cursorIndexOfCartCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_count");
      final int _cursorIndexOfCartProductOptionValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_value_id");
      final int _cursorIndexOfCartProductOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_id");
      final int _cursorIndexOfCartVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_vendor_id");
      // Presized to the cursor row count so adding rows never has to grow the list.
      final List<AddToCartTable> _result = new ArrayList<AddToCartTable>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and an empty
      // result skips the loop.
      while(_cursor.moveToNext()) {
        final AddToCartTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCart_product_id;
        if (_cursor.isNull(_cursorIndexOfCartProductId)) {
          _tmpCart_product_id = null;
        } else {
          _tmpCart_product_id = _cursor.getString(_cursorIndexOfCartProductId);
        }
        final int _tmpCart_product_option_position;
        _tmpCart_product_option_position = _cursor.getInt(_cursorIndexOfCartProductOptionPosition);
        final int _tmpCart_count;
        _tmpCart_count = _cursor.getInt(_cursorIndexOfCartCount);
        final String _tmpCart_product_option_value_id;
        if (_cursor.isNull(_cursorIndexOfCartProductOptionValueId)) {
          _tmpCart_product_option_value_id = null;
        } else {
          _tmpCart_product_option_value_id = _cursor.getString(_cursorIndexOfCartProductOptionValueId);
        }
        final String _tmpCart_product_option_id;
        if (_cursor.isNull(_cursorIndexOfCartProductOptionId)) {
          _tmpCart_product_option_id = null;
        } else {
          _tmpCart_product_option_id = _cursor.getString(_cursorIndexOfCartProductOptionId);
        }
        final String _tmpCart_vendor_id;
        if (_cursor.isNull(_cursorIndexOfCartVendorId)) {
          _tmpCart_vendor_id = null;
        } else {
          _tmpCart_vendor_id = _cursor.getString(_cursorIndexOfCartVendorId);
        }
        _item = new AddToCartTable(_tmpId,_tmpCart_product_id,_tmpCart_product_option_position,_tmpCart_count,_tmpCart_product_option_value_id,_tmpCart_product_option_id,_tmpCart_vendor_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalCartCount() {
    // SUM over an empty table still returns one row holding NULL, so the first branch runs for an
    // empty cart too; with rows whose counts are 2 and 3 the result is 5.
    final String _sql = "SELECT SUM(AddToCartTable.cart_count) FROM AddToCartTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The SUM column has no name, so it is read by position 0.
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor holds no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The signature takes productId before vendorId while the SQL puts vendor in slot 1 and product
   * in slot 2; each value is bound to its slot by name below.
   */
  @Override
  public List<AddToCartTable> getCartDataForProductId(final String productId, final String vendorId) {
    final String _sql = "SELECT * FROM AddToCartTable WHERE AddToCartTable.cart_vendor_id = (?) AND AddToCartTable.cart_product_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (vendorId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, vendorId);
    }
    if (productId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, productId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCartProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_id");
      final int _cursorIndexOfCartProductOptionPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_position");
      final int _cursorIndexOfCartCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_count");
      final int _cursorIndexOfCartProductOptionValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_value_id");
      final int _cursorIndexOfCartProductOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_product_option_id");
      final int _cursorIndexOfCartVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_vendor_id");
      final List<AddToCartTable> _result = new ArrayList<AddToCartTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddToCartTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCart_product_id;
        if (_cursor.isNull(_cursorIndexOfCartProductId)) {
          _tmpCart_product_id = null;
        } else {
          _tmpCart_product_id = _cursor.getString(_cursorIndexOfCartProductId);
        }
        final int _tmpCart_product_option_position;
        _tmpCart_product_option_position = _cursor.getInt(_cursorIndexOfCartProductOptionPosition);
        final int _tmpCart_count;
        _tmpCart_count = _cursor.getInt(_cursorIndexOfCartCount);
        final String _tmpCart_product_option_value_id;
        if (_cursor.isNull(_cursorIndexOfCartProductOptionValueId)) {
          _tmpCart_product_option_value_id = null;
        } else {
          _tmpCart_product_option_value_id = _cursor.getString(_cursorIndexOfCartProductOptionValueId);
        }
        final String _tmpCart_product_option_id;
        if (_cursor.isNull(_cursorIndexOfCartProductOptionId)) {
          _tmpCart_product_option_id = null;
        } else {
          _tmpCart_product_option_id = _cursor.getString(_cursorIndexOfCartProductOptionId);
        }
        final String _tmpCart_vendor_id;
        if (_cursor.isNull(_cursorIndexOfCartVendorId)) {
          _tmpCart_vendor_id = null;
        } else {
          _tmpCart_vendor_id = _cursor.getString(_cursorIndexOfCartVendorId);
        }
        _item = new AddToCartTable(_tmpId,_tmpCart_product_id,_tmpCart_product_option_position,_tmpCart_count,_tmpCart_product_option_value_id,_tmpCart_product_option_id,_tmpCart_vendor_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every mapped column is read directly as int or String, so no type converter is
   * used.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
