/*
 * Maps ConversationInfo objects to and from the ConversationInfo table through a Room database.
 * The constructor builds three statement adapters, for insert, delete and update. Each pairs an
 * SQL string with a bind method that fills its placeholders from one object. The write methods run
 * an adapter inside a transaction, and the two read methods turn each cursor row into a new
 * ConversationInfo. Each read and write method first asserts that no suspending transaction is
 * active on the calling thread.
 */
package app.chat;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belletor.kulaims.database.ConversationDao;
import com.belletor.kulaims.database.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConversationDaoImpl implements ConversationDao {
  /**
   * The database that every adapter and query in this class runs against; it is set once and
   * shared by all methods.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call. It holds the insert SQL and
   * binds one object at a time.
   */
  public final EntityInsertionAdapter<ConversationInfo> __insertionAdapterOfConversationInfo;

  /**
   * handle binds one object, runs the statement and returns the number of rows affected.
   */
  public final EntityDeletionOrUpdateAdapter<ConversationInfo> __deletionAdapterOfConversationInfo;

  /**
   * The update adapter writes all fifteen columns, not only the ones that changed.
   */
  public final EntityDeletionOrUpdateAdapter<ConversationInfo> __updateAdapterOfConversationInfo;

  public ConversationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter is tied to the same database, and its SQL statement comes from
    // createQuery.
    this.__insertionAdapterOfConversationInfo = new EntityInsertionAdapter<ConversationInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT means a row that breaks a constraint, such as a repeated unique key,
        // fails the statement with an exception, and the enclosing transaction is not committed.
        // The column order here fixes the placeholder numbers 1 to 15 used in bind, so the two
        // must change together.
        return "INSERT OR ABORT INTO `ConversationInfo` (`id`,`lastTimestamp`,`lastMsgText`,`lastMsgType`,`traceType`,`sessionId`,`fromId`,`fromNickname`,`fromAvatar`,`title`,`tip`,`msgTabName`,`flag`,`noteName`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationInfo value) {
        // A null id is bound as SQL NULL, and each nullable reference field below follows the same
        // null-or-value pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLastTimestamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLastTimestamp());
        }
        if (value.getLastMsgText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastMsgText());
        }
        // lastMsgType, traceType and tip are primitives and are bound straight as longs with no
        // null check, so an int value of 3 binds as 3L.
        stmt.bindLong(4, value.getLastMsgType());
        stmt.bindLong(5, value.getTraceType());
        if (value.getSessionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSessionId());
        }
        if (value.getFromId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromId());
        }
        if (value.getFromNickname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFromNickname());
        }
        if (value.getFromAvatar() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFromAvatar());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        stmt.bindLong(11, value.getTip());
        if (value.getMsgTabName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMsgTabName());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFlag());
        }
        if (value.getNoteName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNoteName());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExtra());
        }
      }
    };
    this.__deletionAdapterOfConversationInfo = new EntityDeletionOrUpdateAdapter<ConversationInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; the object's other fields are ignored.
        return "DELETE FROM `ConversationInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationInfo value) {
        // With a null id the test id = NULL is never true in SQL, so no row is deleted and handle
        // returns 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfConversationInfo = new EntityDeletionOrUpdateAdapter<ConversationInfo>(__db) {
      @Override
      public String createQuery() {
        // There are sixteen placeholders: 1 to 15 set the columns in the same order as the insert,
        // and 16 selects the row by id. UPDATE OR ABORT fails the statement on a constraint
        // conflict.
        return "UPDATE OR ABORT `ConversationInfo` SET `id` = ?,`lastTimestamp` = ?,`lastMsgText` = ?,`lastMsgType` = ?,`traceType` = ?,`sessionId` = ?,`fromId` = ?,`fromNickname` = ?,`fromAvatar` = ?,`title` = ?,`tip` = ?,`msgTabName` = ?,`flag` = ?,`noteName` = ?,`extra` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLastTimestamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLastTimestamp());
        }
        if (value.getLastMsgText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastMsgText());
        }
        stmt.bindLong(4, value.getLastMsgType());
        stmt.bindLong(5, value.getTraceType());
        if (value.getSessionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSessionId());
        }
        if (value.getFromId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromId());
        }
        if (value.getFromNickname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFromNickname());
        }
        if (value.getFromAvatar() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFromAvatar());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        stmt.bindLong(11, value.getTip());
        if (value.getMsgTabName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMsgTabName());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFlag());
        }
        if (value.getNoteName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNoteName());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExtra());
        }
        // Position 16 repeats the id from position 1, so the matched row keeps its id. An object
        // with id 5 updates only rows whose id is 5, and a null id matches nothing.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
  }

  @Override
  public List<ConversationInfo> getAllConversations() {
    // Grouping by id keeps one row per id, and ordering by lastTimestamp descending puts the
    // newest conversation first. SQLite sorts NULL as the smallest value, so rows with no
    // timestamp come last.
    final String _sql = "SELECT * FROM ConversationInfo group by id order by lastTimestamp DESC";
    // The query has no parameters, hence 0 arguments. The statement comes from Room's pool and is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, by name, before the loop. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimestamp");
      final int _cursorIndexOfLastMsgText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgText");
      final int _cursorIndexOfLastMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgType");
      final int _cursorIndexOfTraceType = CursorUtil.getColumnIndexOrThrow(_cursor, "traceType");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfFromNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNickname");
      final int _cursorIndexOfFromAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAvatar");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
      final int _cursorIndexOfMsgTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTabName");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteName");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // Presized with the row count. An empty table yields an empty list, never null.
      final List<ConversationInfo> _result = new ArrayList<ConversationInfo>(_cursor.getCount());
      // moveToNext starts from before the first row, so the loop visits each row once and never
      // runs on an empty result.
      while(_cursor.moveToNext()) {
        final ConversationInfo _item;
        _item = new ConversationInfo();
        final Long _tmpId;
        // getLong returns a primitive long, which cannot hold NULL, so the isNull check is what
        // keeps a NULL id as null on the object.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpLastTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastTimestamp)) {
          _tmpLastTimestamp = null;
        } else {
          _tmpLastTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
        }
        _item.setLastTimestamp(_tmpLastTimestamp);
        final String _tmpLastMsgText;
        if (_cursor.isNull(_cursorIndexOfLastMsgText)) {
          _tmpLastMsgText = null;
        } else {
          _tmpLastMsgText = _cursor.getString(_cursorIndexOfLastMsgText);
        }
        _item.setLastMsgText(_tmpLastMsgText);
        final int _tmpLastMsgType;
        // Primitive columns are read without an isNull check, so a NULL in them cannot come
        // through as null.
        _tmpLastMsgType = _cursor.getInt(_cursorIndexOfLastMsgType);
        _item.setLastMsgType(_tmpLastMsgType);
        final int _tmpTraceType;
        _tmpTraceType = _cursor.getInt(_cursorIndexOfTraceType);
        _item.setTraceType(_tmpTraceType);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpFromId;
        if (_cursor.isNull(_cursorIndexOfFromId)) {
          _tmpFromId = null;
        } else {
          _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        }
        _item.setFromId(_tmpFromId);
        final String _tmpFromNickname;
        if (_cursor.isNull(_cursorIndexOfFromNickname)) {
          _tmpFromNickname = null;
        } else {
          _tmpFromNickname = _cursor.getString(_cursorIndexOfFromNickname);
        }
        _item.setFromNickname(_tmpFromNickname);
        final String _tmpFromAvatar;
        if (_cursor.isNull(_cursorIndexOfFromAvatar)) {
          _tmpFromAvatar = null;
        } else {
          _tmpFromAvatar = _cursor.getString(_cursorIndexOfFromAvatar);
        }
        _item.setFromAvatar(_tmpFromAvatar);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpTip;
        _tmpTip = _cursor.getInt(_cursorIndexOfTip);
        _item.setTip(_tmpTip);
        final String _tmpMsgTabName;
        if (_cursor.isNull(_cursorIndexOfMsgTabName)) {
          _tmpMsgTabName = null;
        } else {
          _tmpMsgTabName = _cursor.getString(_cursorIndexOfMsgTabName);
        }
        _item.setMsgTabName(_tmpMsgTabName);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpNoteName;
        if (_cursor.isNull(_cursorIndexOfNoteName)) {
          _tmpNoteName = null;
        } else {
          _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
        }
        _item.setNoteName(_tmpNoteName);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        // Each row becomes a fresh ConversationInfo; no object is reused between rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run on every path, including when a column
      // lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertConversations(final ConversationInfo... conversationInfo) {
    __db.assertNotSuspendingTransaction();
    // All objects in one call share one transaction. setTransactionSuccessful runs only after
    // every insert succeeds, so if the third of five inserts aborts, the first two are rolled back
    // as well. An empty argument list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationInfo.insert(conversationInfo);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits if the transaction was marked successful and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteConversation(final ConversationInfo conversationInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is discarded, so callers cannot tell whether
      // a row matched.
      __deletionAdapterOfConversationInfo.handle(conversationInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateConversation(final ConversationInfo conversationInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // No row count is returned here; updateConversationCount is the variant that reports it.
      __updateAdapterOfConversationInfo.handle(conversationInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateConversationCount(final ConversationInfo conversationInfo) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and gains the single handle result, so it ends up equal to that result.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, for example 1 when one row has the object's id
      // and 0 when none does or the id is null. The return inside try still runs endTransaction in
      // finally before the value reaches the caller, and that call commits because success was set
      // first.
      _total +=__updateAdapterOfConversationInfo.handle(conversationInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ConversationInfo> getConversationBySessionId(final String sessionId) {
    // Exact match on sessionId with no ORDER BY, so the row order is whatever SQLite yields.
    final String _sql = "SELECT * FROM ConversationInfo where sessionId=?";
    // One argument slot, for the sessionId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null sessionId binds NULL, and sessionId = NULL is never true, so the call returns an
    // empty list rather than the rows whose sessionId is null.
    if (sessionId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    // Rows are mapped the same way as in getAllConversations, so a change to one mapping must be
    // made in both.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimestamp");
      final int _cursorIndexOfLastMsgText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgText");
      final int _cursorIndexOfLastMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgType");
      final int _cursorIndexOfTraceType = CursorUtil.getColumnIndexOrThrow(_cursor, "traceType");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromId");
      final int _cursorIndexOfFromNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNickname");
      final int _cursorIndexOfFromAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAvatar");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
      final int _cursorIndexOfMsgTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTabName");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteName");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final List<ConversationInfo> _result = new ArrayList<ConversationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationInfo _item;
        _item = new ConversationInfo();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpLastTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastTimestamp)) {
          _tmpLastTimestamp = null;
        } else {
          _tmpLastTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
        }
        _item.setLastTimestamp(_tmpLastTimestamp);
        final String _tmpLastMsgText;
        if (_cursor.isNull(_cursorIndexOfLastMsgText)) {
          _tmpLastMsgText = null;
        } else {
          _tmpLastMsgText = _cursor.getString(_cursorIndexOfLastMsgText);
        }
        _item.setLastMsgText(_tmpLastMsgText);
        final int _tmpLastMsgType;
        _tmpLastMsgType = _cursor.getInt(_cursorIndexOfLastMsgType);
        _item.setLastMsgType(_tmpLastMsgType);
        final int _tmpTraceType;
        _tmpTraceType = _cursor.getInt(_cursorIndexOfTraceType);
        _item.setTraceType(_tmpTraceType);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final String _tmpFromId;
        if (_cursor.isNull(_cursorIndexOfFromId)) {
          _tmpFromId = null;
        } else {
          _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        }
        _item.setFromId(_tmpFromId);
        final String _tmpFromNickname;
        if (_cursor.isNull(_cursorIndexOfFromNickname)) {
          _tmpFromNickname = null;
        } else {
          _tmpFromNickname = _cursor.getString(_cursorIndexOfFromNickname);
        }
        _item.setFromNickname(_tmpFromNickname);
        final String _tmpFromAvatar;
        if (_cursor.isNull(_cursorIndexOfFromAvatar)) {
          _tmpFromAvatar = null;
        } else {
          _tmpFromAvatar = _cursor.getString(_cursorIndexOfFromAvatar);
        }
        _item.setFromAvatar(_tmpFromAvatar);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpTip;
        _tmpTip = _cursor.getInt(_cursorIndexOfTip);
        _item.setTip(_tmpTip);
        final String _tmpMsgTabName;
        if (_cursor.isNull(_cursorIndexOfMsgTabName)) {
          _tmpMsgTabName = null;
        } else {
          _tmpMsgTabName = _cursor.getString(_cursorIndexOfMsgTabName);
        }
        _item.setMsgTabName(_tmpMsgTabName);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpNoteName;
        if (_cursor.isNull(_cursorIndexOfNoteName)) {
          _tmpNoteName = null;
        } else {
          _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
        }
        _item.setNoteName(_tmpNoteName);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the statement, with its bound sessionId, to Room's pool, so it must not
      // be used afterwards.
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO needs no type converters: every column maps to a Long,
   * an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
