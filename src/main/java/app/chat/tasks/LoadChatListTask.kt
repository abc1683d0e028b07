/*
 * Builds the full chat list, newest first, with each chat's latest message attached, and passes it
 * to the listener on the main thread. It first reads every ChatModel row through a raw Room query,
 * mapping columns by name into the constructor. It then runs one further query per chat for its
 * message with the largest _id whose type is not 6. Both cursors and both acquired queries are
 * closed and released in finally blocks.
 */
package app.chat.tasks

import android.database.Cursor
import android.os.AsyncTask

import androidx.room.RoomSQLiteQuery

import app.chat.dao.ChatDaoImpl
import app.chat.dao.MessageDaoImpl
import app.data.listener.ChatListListener

import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel

import java.util.ArrayList

/**
 * Task để tải danh sách tất cả các cuộc trò chuyện
 */
class LoadChatListTask(
    private val repository: ChatMessageRepositoryHolder,
    private val listener: ChatListListener
) : AsyncTask<Void, Void, List<ChatModel>>() {

    override fun doInBackground(vararg params: Void?): List<ChatModel> {
        val chatDao = repository.chatRepository as ChatDaoImpl
        // The 1 = 1 filter matches every row, and time DESC puts the most recent chat first; 0 is
        // the number of bound arguments.
        val chatQuery = RoomSQLiteQuery.acquire("Select * from ChatModel where 1 = 1 order by time DESC", 0)
        val chatCursor: Cursor = chatDao.__db.query(chatQuery)
        val chats: ArrayList<ChatModel>
        try {
            // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if the table lacks any of these columns.
            val idColumn = chatCursor.getColumnIndexOrThrow("_id")
            val isGroupColumn = chatCursor.getColumnIndexOrThrow("isGroup")
            val isOnlineColumn = chatCursor.getColumnIndexOrThrow("isOnline")
            val isMuteColumn = chatCursor.getColumnIndexOrThrow("isMute")
            val isBlockColumn = chatCursor.getColumnIndexOrThrow("isBlock")
            val activeStatusColumn = chatCursor.getColumnIndexOrThrow("activeStatus")
            val nameColumn = chatCursor.getColumnIndexOrThrow("name")
            val listUserColumn = chatCursor.getColumnIndexOrThrow("listUser")
            val themeColumn = chatCursor.getColumnIndexOrThrow("theme")
            val avatarColumn = chatCursor.getColumnIndexOrThrow("avatar")
            val timeColumn = chatCursor.getColumnIndexOrThrow("time")
            val createdTimeColumn = chatCursor.getColumnIndexOrThrow("createdTime")
            val friendlyStatusColumn = chatCursor.getColumnIndexOrThrow("friendlyStatus")
            val liveColumn = chatCursor.getColumnIndexOrThrow("live")
            chats = ArrayList(chatCursor.count)
            while (chatCursor.moveToNext()) {
                // Flag columns are stored as integers and compared with zero, so 0 gives false and
                // any other value, such as 1 or 2, gives true.
                val chat = ChatModel(
                    chatCursor.getInt(isGroupColumn) != 0,
                    chatCursor.getInt(isOnlineColumn) != 0,
                    chatCursor.getInt(isMuteColumn) != 0,
                    chatCursor.getInt(isBlockColumn) != 0,
                    chatCursor.getString(activeStatusColumn),
                    chatCursor.getString(nameColumn),
                    chatCursor.getString(listUserColumn),
                    chatCursor.getInt(themeColumn),
                    chatCursor.getString(avatarColumn),
                    chatCursor.getLong(timeColumn),
                    chatCursor.getLong(createdTimeColumn),
                    chatCursor.getString(friendlyStatusColumn),
                    chatCursor.getString(liveColumn)
                )
                // _id is not a constructor argument, so it is set after construction; the per-chat
                // message lookup below binds this value.
                chat.id = chatCursor.getLong(idColumn)
                chats.add(chat)
            }
        } finally {
            // Runs even if mapping throws, closing the cursor and returning the query to Room's
            // pool.
            chatCursor.close()
            chatQuery.release()
        }

        // Load last message for each chat
        chats.forEach { chat ->
            val messageDao = repository.messageRepository as MessageDaoImpl
            // A fresh query is acquired for each chat, so n chats cost n extra queries; limit 1
            // with _id DESC keeps only the row with the largest _id.
            val messageQuery = RoomSQLiteQuery.acquire(
                "Select * from MessageModel where chatId = ? and type!= 6  order by _id Desc limit 1",
                1
            )
            messageQuery.bindLong(1, chat.id)
            val messageCursor: Cursor = messageDao.__db.query(messageQuery)
            val lastMessage: MessageModel?
            try {
                val idColumn = messageCursor.getColumnIndexOrThrow("_id")
                val chatIdColumn = messageCursor.getColumnIndexOrThrow("chatId")
                val typeColumn = messageCursor.getColumnIndexOrThrow("type")
                val timeColumn = messageCursor.getColumnIndexOrThrow("time")
                val memberIdColumn = messageCursor.getColumnIndexOrThrow("memberId")
                val sideColumn = messageCursor.getColumnIndexOrThrow("side")
                val contentColumn = messageCursor.getColumnIndexOrThrow("content")
                val extraColumn = messageCursor.getColumnIndexOrThrow("extra")
                val sexColumn = messageCursor.getColumnIndexOrThrow("sex")
                val stateColumn = messageCursor.getColumnIndexOrThrow("state")
                // moveToFirst returns false on an empty result, which yields null instead of a
                // message.
                if (messageCursor.moveToFirst()) {
                    val message = MessageModel(
                        messageCursor.getLong(chatIdColumn),
                        messageCursor.getInt(typeColumn),
                        messageCursor.getLong(timeColumn),
                        messageCursor.getInt(memberIdColumn),
                        messageCursor.getInt(sideColumn),
                        messageCursor.getString(contentColumn),
                        messageCursor.getString(extraColumn),
                        messageCursor.getInt(sexColumn),
                        messageCursor.getInt(stateColumn)
                    )
                    message.id = messageCursor.getLong(idColumn)
                    lastMessage = message
                } else {
                    lastMessage = null
                }
            } finally {
                messageCursor.close()
                messageQuery.release()
            }
            // Assigned only when a row was found, so a chat with no qualifying message keeps the
            // lastMessage it was built with.
            if (lastMessage != null) {
                chat.lastMessage = lastMessage
            }
        }

        return chats
    }

    /**
     * Called on the main thread with the list as built; an empty table gives an empty list, not
     * null.
     */
    override fun onPostExecute(result: List<ChatModel>) {
        super.onPostExecute(result)
        listener.onChatsLoaded(result)
    }
}
