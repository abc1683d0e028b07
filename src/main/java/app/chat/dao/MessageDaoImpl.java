package app.chat.dao;

import com.garsaza.fakechat2020.data.model.MessageModel;

import f.a0.a.f.e_2;
import f.y.b;
import f.y.d_2;
import f.y.g_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes MessageModel rows and deletes them by id or by chat id.
 */
public final class MessageDaoImpl implements MessageRepository {
  public final d_2 __db;

  public final b __insertionAdapterOfMessageModel;

  public final g_2 __preparedStmtOfDeleteById;

  public final g_2 __preparedStmtOfDeleteByChatId;

  public MessageDaoImpl(d_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageModel = new b(__db) {
      @Override
      public String b() {
        // nullif(?, 0) stores an id of 0 as NULL. INSERT OR REPLACE replaces a row whose key
        // conflicts. The column order fixes bind positions 1 to 10 in d().
        return "INSERT OR REPLACE INTO `MessageModel`(`_id`,`chatId`,`type`,`time`,`memberId`,`side`,`content`,`extra`,`sex`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(e_2 stmt, Object entity) {
        MessageModel value = (MessageModel) entity;
        stmt.e.bindLong(1, value.id);
        stmt.e.bindLong(2, value.chatId);
        stmt.e.bindLong(3, value.type);
        stmt.e.bindLong(4, value.time);
        stmt.e.bindLong(5, value.memberId);
        stmt.e.bindLong(6, value.side);
        if (value.content == null) {
          stmt.e.bindNull(7);
        } else {
          stmt.e.bindString(7, value.content);
        }
        if (value.extra == null) {
          stmt.e.bindNull(8);
        } else {
          stmt.e.bindString(8, value.extra);
        }
        stmt.e.bindLong(9, value.sex);
        stmt.e.bindLong(10, value.state);
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteById = new g_2(__db) {
      @Override
      public String b() {
        final String _query = "Delete from MessageModel where _id = ? ";
        return _query;
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByChatId = new g_2(__db) {
      @Override
      public String b() {
        final String _query = "Delete from MessageModel where chatId = ?";
        return _query;
      }
    };
  }

  /**
   * Deletes every message whose chatId equals id; when no row matches, nothing is removed and no
   * error is raised.
   */
  @Override
  public void deleteByChatId(final long id) {
    final e_2 _stmt = __preparedStmtOfDeleteByChatId.a();
    __db.b();
    try {
      int _argIndex = 1;
      _stmt.e.bindLong(_argIndex, id);
      _stmt.a();
      __db.g();
    } catch (Throwable e) {
      __db.d();
      __preparedStmtOfDeleteByChatId.c(_stmt);
      throw e;
    }
    __db.d();
    // unlock the shared statement when it is the cached instance
    final g_2 _sharedStatement = __preparedStmtOfDeleteByChatId;
    if (_stmt == _sharedStatement.c) {
      _sharedStatement.a.set(false);
    }
  }
}
