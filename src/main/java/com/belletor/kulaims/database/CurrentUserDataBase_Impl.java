/*
 * Builds the open helper that creates, validates and drops the ChatInfo and ConversationInfo
 * tables for CurrentUserDataBase, and hands out one lazily built DAO of each kind. RoomOpenHelper
 * calls the delegate for each job: to create tables in a new file, to check the live schema
 * against the expected one, and to drop and rebuild the tables on a destructive migration. The
 * same hash string is written to room_master_table and passed to RoomOpenHelper, which lets it
 * tell whether a file matches this schema; a schema change must update both together. The DAO
 * getters share this database and publish their instances through double-checked locking on
 * volatile fields.
 */
package com.belletor.kulaims.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.chat.ChatDaoImpl;
import app.chat.ConversationDaoImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of CurrentUserDataBase, written in the form Room 2.4.2 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentUserDataBase_Impl extends CurrentUserDataBase {
  // volatile, so a DAO assigned under the lock is seen fully built by threads that read it without
  // the lock in chatDao().
  private volatile ChatDao _chatDao;
  private volatile ConversationDao _conversationDao;

  // Called by RoomDatabase.init with the builder's configuration. The helper it returns is what
  // getOpenHelper() and ensureChatTable's writableDatabase use.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) gives the helper its schema version. The helper compares it with the version
    // stored in the file to choose between create, upgrade and downgrade.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already has the table. Every column declared
        // NOT NULL here must have notNull true in onValidateSchema, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timeStamp` INTEGER, `fromId` TEXT, `fromNickname` TEXT, `fromAvatar` TEXT, `toId` TEXT, `toNickname` TEXT, `toAvatar` TEXT, `originTraceId` TEXT, `originTraceType` INTEGER NOT NULL, `messageIndex` INTEGER NOT NULL, `readFlag` INTEGER NOT NULL, `content` TEXT, `type` INTEGER NOT NULL, `receiver` INTEGER NOT NULL, `state` INTEGER NOT NULL, `sessionId` TEXT, `extra` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lastTimestamp` INTEGER, `lastMsgText` TEXT, `lastMsgType` INTEGER NOT NULL, `traceType` INTEGER NOT NULL, `sessionId` TEXT, `fromId` TEXT, `fromNickname` TEXT, `fromAvatar` TEXT, `title` TEXT, `tip` INTEGER NOT NULL, `msgTabName` TEXT, `flag` TEXT, `noteName` TEXT, `extra` TEXT)");
        // Room keeps the schema identity in this table. INSERT OR REPLACE on the single row keyed
        // 42 overwrites it, so recreating tables never leaves two hashes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b1f0c7e2a9d4b3f8e5c1a7d9b2e4f60')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables. room_master_table and any per-session tables made by
        // ensureChatTable stay in place.
        _db.execSQL("DROP TABLE IF EXISTS `ChatInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `ConversationInfo`");
        // mCallbacks holds the RoomDatabase.Callback objects added on the builder. It may be null
        // when none were added, hence the check before each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file is first created, after the tables exist, so builder callbacks can
      // seed data.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // RoomDatabase.isOpen() reads mDatabase, so it must be set before any DAO call on this
        // connection.
        mDatabase = _db;
        // Starts invalidation bookkeeping for the two tables listed in createInvalidationTracker
        // before user onOpen callbacks run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration. With no FTS entity in this schema there
        // are none to find.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after a migration, since no FTS triggers were dropped.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each entity, reads the real one with TableInfo.read and
      // returns the first mismatch as a failed result. The message shows the Expected and Found
      // descriptions, and RoomOpenHelper turns a failed result into an error when opening.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 18 is the column count. Each Column gives name, type affinity, notNull,
        // primary-key position (1 for id, 0 otherwise), default value and where it came from.
        final HashMap<String, TableInfo.Column> _columnsChatInfo = new HashMap<String, TableInfo.Column>(18);
        _columnsChatInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("fromId", new TableInfo.Column("fromId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("fromNickname", new TableInfo.Column("fromNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("fromAvatar", new TableInfo.Column("fromAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("toId", new TableInfo.Column("toId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("toNickname", new TableInfo.Column("toNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("toAvatar", new TableInfo.Column("toAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("originTraceId", new TableInfo.Column("originTraceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The first NOT NULL column. notNull true here matches the NOT NULL in createAllTables,
        // and changing only one of the two makes validation fail.
        _columnsChatInfo.put("originTraceType", new TableInfo.Column("originTraceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("messageIndex", new TableInfo.Column("messageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("readFlag", new TableInfo.Column("readFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("receiver", new TableInfo.Column("receiver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatInfo.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so the live table must have none either. An
        // index added by hand would count as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatInfo = new TableInfo("ChatInfo", _columnsChatInfo, _foreignKeysChatInfo, _indicesChatInfo);
        // Reads the columns, keys and indices of the table as it is in the file. A missing table
        // yields an empty info that never equals the expected one.
        final TableInfo _existingChatInfo = TableInfo.read(_db, "ChatInfo");
        // TableInfo equality compares name, columns, foreign keys and indices. For example, an
        // extra column added to ChatInfo by raw SQL would fail this check.
        if (! _infoChatInfo.equals(_existingChatInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatInfo(app.chat.ChatInfo).\n"
                  + " Expected:\n" + _infoChatInfo + "\n"
                  + " Found:\n" + _existingChatInfo);
        }
        // The same check for ConversationInfo. Its 15 entries mirror the fields of
        // ConversationInfo.java, with id at primary-key position 1 and lastMsgType, traceType and
        // tip as notNull.
        final HashMap<String, TableInfo.Column> _columnsConversationInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsConversationInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("lastTimestamp", new TableInfo.Column("lastTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("lastMsgText", new TableInfo.Column("lastMsgText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("lastMsgType", new TableInfo.Column("lastMsgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("traceType", new TableInfo.Column("traceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("fromId", new TableInfo.Column("fromId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("fromNickname", new TableInfo.Column("fromNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("fromAvatar", new TableInfo.Column("fromAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("tip", new TableInfo.Column("tip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("msgTabName", new TableInfo.Column("msgTabName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("noteName", new TableInfo.Column("noteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationInfo.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationInfo = new TableInfo("ConversationInfo", _columnsConversationInfo, _foreignKeysConversationInfo, _indicesConversationInfo);
        final TableInfo _existingConversationInfo = TableInfo.read(_db, "ConversationInfo");
        if (! _infoConversationInfo.equals(_existingConversationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ConversationInfo(com.belletor.kulaims.database.ConversationInfo).\n"
                  + " Expected:\n" + _infoConversationInfo + "\n"
                  + " Found:\n" + _existingConversationInfo);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b1f0c7e2a9d4b3f8e5c1a7d9b2e4f60", "6b1f0c7e2a9d4b3f8e5c1a7d9b2e4f60");
    // configuration.name is the file name given to Room.databaseBuilder in getDatabaseNamed. With
    // the RoomOpenHelper above as callback, every open goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder. When none was set, Room uses its framework SQLite helper
    // factory.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the two entity tables are observed. Writes to per-session chat tables from
    // ensureChatTable notify no observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatInfo","ConversationInfo");
  }

  // Deletes every row from both entity tables in one transaction, then checkpoints the WAL and
  // vacuums to shrink the file. Per-session chat tables keep their rows.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries, since
    // the VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatInfo`");
      _db.execSQL("DELETE FROM `ConversationInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves WAL content into the main file so that VACUUM can reclaim the
      // freed pages. Closing the cursor right away frees it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. It runs only when no outer transaction is still open on
      // this connection after ending this one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the converter classes it needs. Room checks at build time that every listed
  // converter was supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatDao.class, ChatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs exist for version 1, so the set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations, so Room has only fallbackToDestructiveMigration to handle a version
  // change.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ChatDao chatDao() {
    // Fast path without locking once the DAO exists.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        // The second check under the lock keeps two threads that both saw null from building two
        // DAOs. The same instance is returned for the life of this database object.
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  // The same double-checked creation as chatDao, on its own field.
  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDaoImpl(this);
        }
        return _conversationDao;
      }
    }
  }
}
