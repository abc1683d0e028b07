/*
 * Builds the Room database with two tables. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates the ChatModel and MessageModel tables against the schema below.
 * createInvalidationTracker registers both tables so observers are told about writes. chatDao and
 * messageDao each create their DAO once, lazily, behind double-checked locking. clearAllTables
 * empties both tables in one transaction, then checkpoints the write-ahead log and vacuums the
 * file.
 */
package com.garsaza.fakechat2020.data.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.dao.ChatDaoImpl;
import app.chat.dao.ChatRepository;
import app.chat.dao.MessageDaoImpl;
import app.chat.dao.MessageRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database implementation Room.databaseBuilder looks up by name (FakeChatRoomDb + "_Impl"), written
 * by hand as Room's compiler (room 2.2.5) would make it. Two tables, version 1: ChatModel and
 * MessageModel, each keyed by `_id` (autoincrement); their columns are the ones ChatDaoImpl,
 * MessageDaoImpl and the load tasks write and read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FakeChatRoomDb_Impl extends FakeChatRoomDb {
  // Volatile, so a DAO published by one thread inside the lock is seen fully built by another
  // thread that reads it without the lock.
  private volatile ChatRepository _chatRepository;

  private volatile MessageRepository _messageRepository;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version is 1. The two strings passed after it are the identity hashes that
    // RoomOpenHelper compares with the one stored in room_master_table when the database opens, so
    // editing the tables without updating them makes opening fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column order and nullability here must match the TableInfo built in
        // onValidateSchema. Primitive-backed columns are NOT NULL, and text columns allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatModel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isGroup` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `isMute` INTEGER NOT NULL, `isBlock` INTEGER NOT NULL, `activeStatus` TEXT, `name` TEXT, `listUser` TEXT, `theme` INTEGER NOT NULL, `avatar` TEXT, `time` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `friendlyStatus` TEXT, `live` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageModel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `memberId` INTEGER NOT NULL, `side` INTEGER NOT NULL, `content` TEXT, `extra` TEXT, `sex` INTEGER NOT NULL, `state` INTEGER NOT NULL)");
        // The metadata table holds a single row in which Room records the schema identity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses INSERT OR REPLACE on the fixed row id 42, so creating again overwrites the stored
        // hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '300815dd71b19cba3c1fd825399724a9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when the database is recreated destructively, so all chat and message data is lost.
        _db.execSQL("DROP TABLE IF EXISTS `ChatModel`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageModel`");
        // Registered callbacks are told that the migration was destructive, after the tables have
        // been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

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
        // Stores the open database on the RoomDatabase base so that queries and transactions use
        // this connection.
        mDatabase = _db;
        // Sets up the triggers behind InvalidationTracker on this connection before any callback
        // runs, so writes made from callbacks are tracked as well.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration runs. Neither table here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The sizes 14 and 10 below match the number of columns in each table. They are capacity
        // hints only.
        final HashMap<String, TableInfo.Column> _columnsChatModel = new HashMap<String, TableInfo.Column>(14);
        // The column arguments are name, SQL type, not-null, primary key position and default. _id
        // is the only primary key column and sits at position 1, and no column has a default.
        _columnsChatModel.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("isMute", new TableInfo.Column("isMute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("isBlock", new TableInfo.Column("isBlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("activeStatus", new TableInfo.Column("activeStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("listUser", new TableInfo.Column("listUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("theme", new TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("friendlyStatus", new TableInfo.Column("friendlyStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatModel.put("live", new TableInfo.Column("live", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatModel = new TableInfo("ChatModel", _columnsChatModel, _foreignKeysChatModel, _indicesChatModel);
        // Reads the table as it exists in the file, for comparison with the expected description
        // built above.
        final TableInfo _existingChatModel = TableInfo.read(_db, "ChatModel");
        // Any difference in columns, types, nullability or keys fails validation. For example, a
        // ChatModel with `theme` stored as TEXT would not match, and the message shows both the
        // expected and the found description.
        if (! _infoChatModel.equals(_existingChatModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatModel(com.garsaza.fakechat2020.data.model.ChatModel).\n"
                  + " Expected:\n" + _infoChatModel + "\n"
                  + " Found:\n" + _existingChatModel);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageModel = new HashMap<String, TableInfo.Column>(10);
        _columnsMessageModel.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("side", new TableInfo.Column("side", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageModel.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageModel = new TableInfo("MessageModel", _columnsMessageModel, _foreignKeysMessageModel, _indicesMessageModel);
        final TableInfo _existingMessageModel = TableInfo.read(_db, "MessageModel");
        if (! _infoMessageModel.equals(_existingMessageModel)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageModel(com.garsaza.fakechat2020.data.model.MessageModel).\n"
                  + " Expected:\n" + _infoMessageModel + "\n"
                  + " Found:\n" + _existingMessageModel);
        }
        // Returned only when both tables match, which lets the open go ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "300815dd71b19cba3c1fd825399724a9", "b3a1b3f0c0d4e5c1a2a3c0b0c5f3d0e1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the helper, so Room's builder decides which
    // SQLite implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists only the two entity tables. There are no views or shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatModel","MessageModel");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatModel`");
      _db.execSQL("DELETE FROM `MessageModel`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when a delete throws, which rolls it back when
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      // A FULL checkpoint moves the write-ahead log into the main file before it is compacted, so
      // the deleted rows do not stay in the log.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatRepository chatDao() {
    // The fast path avoids the lock after the first call.
    if (_chatRepository != null) {
      return _chatRepository;
    } else {
      // Checked again under the lock, so two threads racing on the first call still share a single
      // ChatDaoImpl.
      synchronized(this) {
        if(_chatRepository == null) {
          _chatRepository = new ChatDaoImpl(this);
        }
        return _chatRepository;
      }
    }
  }

  @Override
  public MessageRepository messageDao() {
    // This is the same double-checked scheme as chatDao, applied to the single MessageDaoImpl.
    if (_messageRepository != null) {
      return _messageRepository;
    } else {
      synchronized(this) {
        if(_messageRepository == null) {
          _messageRepository = new MessageDaoImpl(this);
        }
        return _messageRepository;
      }
    }
  }
}
