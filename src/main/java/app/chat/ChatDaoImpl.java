/*
 * Runs caller-built raw SQL against a Room database. The update, delete and insert methods each
 * run the query, read one integer from the first column of the first row, and then close the
 * cursor; queryRaw instead hands back the open cursor.
 */
package app.chat;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.belletor.kulaims.database.ChatDao;

import java.util.Collections;
import java.util.List;

public final class ChatDaoImpl implements ChatDao {
  public final RoomDatabase __db;

  public ChatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int executeRawUpdate(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The result is the first column of the first row read as an int, so a result whose first row
    // starts with 7 gives 7 and a query returning no rows gives 0. The cursor is closed in finally
    // even if getInt throws. executeRawDelete and executeRawInsert read their result the same way.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int executeRawDelete(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Cursor queryRaw(final SupportSQLiteQuery query) {
    // The cursor is returned open, so the caller owns it and must close it.
    return __db.query(query);
  }

  @Override
  public int executeRawInsert(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
