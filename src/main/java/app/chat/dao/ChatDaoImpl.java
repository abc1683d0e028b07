package app.chat.dao;

import android.database.Cursor;

import com.garsaza.fakechat2020.data.model.ChatModel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes ChatModel rows. The _id column is written from the field id and read back
 * into it.
 */
public final class ChatDaoImpl implements ChatRepository {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ChatModel> __insertionAdapterOfChatModel;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public ChatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatModel = new EntityInsertionAdapter<ChatModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a bound 0 as NULL in _id rather than as the value 0. INSERT OR
        // REPLACE makes a row whose key conflicts with an existing row replace it instead of
        // failing. The column order here fixes bind positions 1 to 14 in bind().
        return "INSERT OR REPLACE INTO `ChatModel`(`_id`,`isGroup`,`isOnline`,`isMute`,`isBlock`,`activeStatus`,`name`,`listUser`,`theme`,`avatar`,`time`,`createdTime`,`friendlyStatus`,`live`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatModel value) {
        // Position 1 is the _id column, so an id of 0 is stored as NULL through nullif.
        stmt.bindLong(1, value.id);
        final int _tmp;
        // Booleans are written as 1 or 0; findById reads any non-zero value back as true.
        _tmp = value.isGroup ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMute ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isBlock ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        if (value.activeStatus == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.activeStatus);
        }
        if (value.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.name);
        }
        if (value.listUser == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.listUser);
        }
        stmt.bindLong(9, value.theme);
        if (value.avatar == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.avatar);
        }
        stmt.bindLong(11, value.time);
        stmt.bindLong(12, value.createdTime);
        if (value.friendlyStatus == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.friendlyStatus);
        }
        if (value.live == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.live);
        }
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from ChatModel where _id = ? ";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * endTransaction() sits in finally, so it runs whether insertAndReturnId() or
   * setTransactionSuccessful() throws, while setTransactionSuccessful() runs only after the insert
   * returns. The returned value is the row id of the written row.
   */
  @Override
  public long insert(final ChatModel chatModel) {
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfChatModel.insertAndReturnId(chatModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns null when no row matches; with several matches only the first row is used.
   */
  @Override
  public ChatModel findById(final long id) {
    final String _sql = "Select * from ChatModel where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is resolved before moveToFirst, so a missing column throws
      // IllegalArgumentException even when no row matches.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfIsGroup = _cursor.getColumnIndexOrThrow("isGroup");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfIsMute = _cursor.getColumnIndexOrThrow("isMute");
      final int _cursorIndexOfIsBlock = _cursor.getColumnIndexOrThrow("isBlock");
      final int _cursorIndexOfActiveStatus = _cursor.getColumnIndexOrThrow("activeStatus");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfListUser = _cursor.getColumnIndexOrThrow("listUser");
      final int _cursorIndexOfTheme = _cursor.getColumnIndexOrThrow("theme");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfFriendlyStatus = _cursor.getColumnIndexOrThrow("friendlyStatus");
      final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
      final ChatModel _result;
      if (_cursor.moveToFirst()) {
        final boolean _tmpIsGroup;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
        _tmpIsGroup = _tmp != 0;
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        final boolean _tmpIsMute;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMute);
        _tmpIsMute = _tmp_2 != 0;
        final boolean _tmpIsBlock;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBlock);
        _tmpIsBlock = _tmp_3 != 0;
        final String _tmpActiveStatus;
        _tmpActiveStatus = _cursor.getString(_cursorIndexOfActiveStatus);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpListUser;
        _tmpListUser = _cursor.getString(_cursorIndexOfListUser);
        final int _tmpTheme;
        _tmpTheme = _cursor.getInt(_cursorIndexOfTheme);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpFriendlyStatus;
        _tmpFriendlyStatus = _cursor.getString(_cursorIndexOfFriendlyStatus);
        final String _tmpLive;
        _tmpLive = _cursor.getString(_cursorIndexOfLive);
        _result = new ChatModel(_tmpIsGroup,_tmpIsOnline,_tmpIsMute,_tmpIsBlock,_tmpActiveStatus,_tmpName,_tmpListUser,_tmpTheme,_tmpAvatar,_tmpTime,_tmpCreatedTime,_tmpFriendlyStatus,_tmpLive);
        // The constructor takes no key argument, so the _id value is assigned to id after
        // construction.
        _result.id = _cursor.getLong(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
