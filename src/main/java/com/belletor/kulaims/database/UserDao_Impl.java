/*
 * Implements UserDao against the Users table with plain SQL. Two adapters bind a Users object's
 * five fields to positional parameters for insert and update, and both queries read every column
 * back by name into new Users objects. Each write runs in its own transaction on the database
 * given to the constructor. Each read takes a pooled statement and releases it together with the
 * cursor in a finally block.
 */
package com.belletor.kulaims.database;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.chat.Users;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of UserDao, written in the form Room 2.4.2 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The database every method runs on. Each adapter below caches one compiled statement against
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Users> __insertionAdapterOfUsers;

  private final EntityDeletionOrUpdateAdapter<Users> __updateAdapterOfUsers;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds id, userId, userToken, userNickname and userAvatar to parameters 1 to 5, in that
    // order.
    this.__insertionAdapterOfUsers = new EntityInsertionAdapter<Users>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation, such as a duplicate id, aborts the statement and
        // throws. insertUser's transaction is then rolled back.
        return "INSERT OR ABORT INTO `Users` (`id`,`userId`,`userToken`,`userNickname`,`userAvatar`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Users value) {
        // A null id binds NULL. The id the row then gets depends on how the Users table defines
        // that column.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.userToken == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userToken);
        }
        if (value.userNickname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userNickname);
        }
        if (value.userAvatar == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.userAvatar);
        }
      }
    };
    // The update adapter binds the same five values as the insert, plus the id again for the WHERE
    // clause.
    this.__updateAdapterOfUsers = new EntityDeletionOrUpdateAdapter<Users>(__db) {
      @Override
      public String createQuery() {
        // SET also rewrites id, and the sixth parameter is the id in WHERE. With a null id, WHERE
        // id = NULL matches no row, so nothing is updated.
        return "UPDATE OR ABORT `Users` SET `id` = ?,`userId` = ?,`userToken` = ?,`userNickname` = ?,`userAvatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Users value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.userToken == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userToken);
        }
        if (value.userNickname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userNickname);
        }
        if (value.userAvatar == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.userAvatar);
        }
        // Parameter 6 fills WHERE id = ?. It gets the same value as parameter 1, so a matched row
        // keeps its id.
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.id);
        }
      }
    };
  }

  @Override
  public void insertUser(final Users users) {
    // Room reports an error when this blocking call comes from a suspending-transaction context it
    // does not belong to.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On failure the exception skips setTransactionSuccessful, so endTransaction rolls the
      // insert back.
      __insertionAdapterOfUsers.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final Users users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here. An update that matches no
      // row therefore ends without any signal.
      __updateAdapterOfUsers.handle(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Users> getUsersByUserId(final String userId) {
    final String _sql = "SELECT * FROM Users WHERE userId = ?";
    // Takes a statement from Room's pool sized for one argument. It must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL. Since userId = NULL is never true in SQL, the result is an empty
    // list rather than the rows whose userId is null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned, not copied into memory first. null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in the table does not matter. A missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickname");
      final int _cursorIndexOfUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "userAvatar");
      // Presized to the row count. No match gives an empty list, never null, although the
      // interface allows null.
      final List<Users> _result = new ArrayList<Users>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Users _item;
        _item = new Users();
        // Each column is null-checked first, because reading a NULL with getLong or getString
        // would not give back a null field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfUserToken)) {
          _item.userToken = null;
        } else {
          _item.userToken = _cursor.getString(_cursorIndexOfUserToken);
        }
        if (_cursor.isNull(_cursorIndexOfUserNickname)) {
          _item.userNickname = null;
        } else {
          _item.userNickname = _cursor.getString(_cursorIndexOfUserNickname);
        }
        if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
          _item.userAvatar = null;
        } else {
          _item.userAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Users> getAllUsers() {
    final String _sql = "SELECT * FROM Users";
    // No arguments, so the pooled statement is acquired with zero bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
      final int _cursorIndexOfUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickname");
      final int _cursorIndexOfUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "userAvatar");
      // From here on, rows are mapped the same way as in getUsersByUserId.
      final List<Users> _result = new ArrayList<Users>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Users _item;
        _item = new Users();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfUserToken)) {
          _item.userToken = null;
        } else {
          _item.userToken = _cursor.getString(_cursorIndexOfUserToken);
        }
        if (_cursor.isNull(_cursorIndexOfUserNickname)) {
          _item.userNickname = null;
        } else {
          _item.userNickname = _cursor.getString(_cursorIndexOfUserNickname);
        }
        if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
          _item.userAvatar = null;
        } else {
          _item.userAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // None of Users' fields needs a type converter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
