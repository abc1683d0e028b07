/*
 * Reads the non-group chats, newest first, on a background thread and delivers them to the
 * listener on the main thread. It runs a raw Room query on the chat DAO's database and maps each
 * row, column by column, into a ChatModel. Unlike LoadChatListTask, it attaches no last message.
 */
package app.chat.tasks

import android.database.Cursor
import android.os.AsyncTask

import androidx.room.RoomSQLiteQuery

import app.chat.dao.ChatDaoImpl
import app.data.listener.ChatListListener

import com.garsaza.fakechat2020.data.model.ChatModel

import java.util.ArrayList

class LoadChatsTask(
    private val repository: ChatRepositoryHolder,
    private val listener: ChatListListener
) : AsyncTask<Void, Void, List<ChatModel>>() {

    override fun doInBackground(vararg params: Void?): List<ChatModel> {
        val chatDao = repository.chatRepository as ChatDaoImpl
        // Only single (non-group) chats, newest first
        val query = RoomSQLiteQuery.acquire("Select * from ChatModel where isGroup = 0 order by time DESC", 0)
        val cursor: Cursor = chatDao.__db.query(query)
        val list: ArrayList<ChatModel>
        try {
            // Indexes are resolved by column name once; a missing column throws
            // IllegalArgumentException before any row is read.
            val idColumn = cursor.getColumnIndexOrThrow("_id")
            val isGroupColumn = cursor.getColumnIndexOrThrow("isGroup")
            val isOnlineColumn = cursor.getColumnIndexOrThrow("isOnline")
            val isMuteColumn = cursor.getColumnIndexOrThrow("isMute")
            val isBlockColumn = cursor.getColumnIndexOrThrow("isBlock")
            val activeStatusColumn = cursor.getColumnIndexOrThrow("activeStatus")
            val nameColumn = cursor.getColumnIndexOrThrow("name")
            val listUserColumn = cursor.getColumnIndexOrThrow("listUser")
            val themeColumn = cursor.getColumnIndexOrThrow("theme")
            val avatarColumn = cursor.getColumnIndexOrThrow("avatar")
            val timeColumn = cursor.getColumnIndexOrThrow("time")
            val createdTimeColumn = cursor.getColumnIndexOrThrow("createdTime")
            val friendlyStatusColumn = cursor.getColumnIndexOrThrow("friendlyStatus")
            val liveColumn = cursor.getColumnIndexOrThrow("live")
            // Presized to the row count; zero rows give an empty list.
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // The flags are stored as integers, so nonzero means true; isGroup always maps to
                // false here because the where clause keeps only 0.
                val chat = ChatModel(
                    cursor.getInt(isGroupColumn) != 0,
                    cursor.getInt(isOnlineColumn) != 0,
                    cursor.getInt(isMuteColumn) != 0,
                    cursor.getInt(isBlockColumn) != 0,
                    cursor.getString(activeStatusColumn),
                    cursor.getString(nameColumn),
                    cursor.getString(listUserColumn),
                    cursor.getInt(themeColumn),
                    cursor.getString(avatarColumn),
                    cursor.getLong(timeColumn),
                    cursor.getLong(createdTimeColumn),
                    cursor.getString(friendlyStatusColumn),
                    cursor.getString(liveColumn)
                )
                // The row id is not a constructor parameter, so it is assigned afterwards.
                chat.id = cursor.getLong(idColumn)
                list.add(chat)
            }
        } finally {
            // Runs even if a lookup or the mapping throws, so the cursor is closed and the query
            // goes back to Room's pool.
            cursor.close()
            query.release()
        }
        return list
    }

    override fun onPostExecute(result: List<ChatModel>) {
        super.onPostExecute(result)
        listener.onChatsLoaded(result)
    }
}
