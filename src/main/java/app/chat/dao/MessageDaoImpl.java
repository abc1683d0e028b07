/*
 * Writes MessageModel rows through Room and deletes a chat's messages by its chat id. The
 * constructor builds one insertion adapter and two shared delete statements, all over the same
 * database. deleteByChatId takes its statement from the shared holder, runs it inside a
 * transaction and hands it back on both the success path and the failure path.
 */
package app.chat.dao;

import com.garsaza.fakechat2020.data.model.MessageModel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageDaoImpl implements MessageRepository {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MessageModel> __insertionAdapterOfMessageModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByChatId;

  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageModel = new EntityInsertionAdapter<MessageModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL. INSERT OR REPLACE replaces a row whose key
        // conflicts. The column order fixes bind positions 1 to 10 in bind().
        return "INSERT OR REPLACE INTO `MessageModel`(`_id`,`chatId`,`type`,`time`,`memberId`,`side`,`content`,`extra`,`sex`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageModel value) {
        // Position 1 is the _id column, so an id of 0 reaches the nullif in the query and is
        // written as NULL.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.chatId);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.time);
        stmt.bindLong(5, value.memberId);
        stmt.bindLong(6, value.side);
        // content and extra are the only fields checked for null before binding; every other field
        // goes straight to bindLong.
        if (value.content == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.content);
        }
        if (value.extra == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.extra);
        }
        stmt.bindLong(9, value.sex);
        stmt.bindLong(10, value.state);
      }
    };
    new AtomicBoolean(false);
    // A SharedSQLiteStatement compiles its query once and hands out the same statement again while
    // no other caller holds it.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from MessageModel where _id = ? ";
        return _query;
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from MessageModel where chatId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByChatId(final long id) {
    // The statement is acquired before the transaction begins, so it stays held for the whole
    // transaction and must be released on every way out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      __db.endTransaction();
      __preparedStmtOfDeleteByChatId.release(_stmt);
      throw e;
    }
    // This is reached only when nothing threw, so the transaction is marked successful and ending
    // it commits the delete. A chat id with no messages deletes zero rows and still commits.
    __db.endTransaction();
    // unlock the shared statement when it is the cached instance
    __preparedStmtOfDeleteByChatId.release(_stmt);
  }
}
