/*
 * Loads every message of one chat on a background thread. It runs a raw Room query straight
 * against the DAO implementation's database, builds one MessageModel per row and hands the list to
 * the listener on the main thread. The view model's messageDao must be a MessageDaoImpl, because
 * its __db field is used directly.
 */
package app.chat.tasks

import android.os.AsyncTask
import androidx.room.RoomSQLiteQuery
import app.chat.dao.MessageDaoImpl
import app.data.listener.MessageListListener
import com.garsaza.fakechat2020.data.model.MessageModel

internal class MessageLoadTask(
    private val viewModel: ChatViewModel,
    private val chatId: Int,
    val listener: MessageListListener
) : AsyncTask<Void, Void, List<MessageModel>>() {
    override fun doInBackground(vararg params: Void): List<MessageModel> {
        // The cast throws ClassCastException if messageDao is any other implementation.
        val dao = viewModel.messageDao as MessageDaoImpl
        // acquire takes a query from Room's pool with one bind slot, and release in finally
        // returns it.
        val query = RoomSQLiteQuery.acquire("Select * from MessageModel where chatId = ?", 1)
        query.bindLong(1, chatId.toLong())
        val cursor = dao.__db.query(query)
        try {
            // Each column index is looked up once by name. getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks that column.
            val idIndex = cursor.getColumnIndexOrThrow("_id")
            val chatIdIndex = cursor.getColumnIndexOrThrow("chatId")
            val typeIndex = cursor.getColumnIndexOrThrow("type")
            val timeIndex = cursor.getColumnIndexOrThrow("time")
            val memberIdIndex = cursor.getColumnIndexOrThrow("memberId")
            val sideIndex = cursor.getColumnIndexOrThrow("side")
            val contentIndex = cursor.getColumnIndexOrThrow("content")
            val extraIndex = cursor.getColumnIndexOrThrow("extra")
            val sexIndex = cursor.getColumnIndexOrThrow("sex")
            val stateIndex = cursor.getColumnIndexOrThrow("state")
            // The list is sized to the row count. No matching rows gives an empty list, not null.
            val messages = ArrayList<MessageModel>(cursor.count)
            while (cursor.moveToNext()) {
                val model = MessageModel(
                    cursor.getLong(chatIdIndex),
                    cursor.getInt(typeIndex),
                    cursor.getLong(timeIndex),
                    cursor.getInt(memberIdIndex),
                    cursor.getInt(sideIndex),
                    cursor.getString(contentIndex),
                    cursor.getString(extraIndex),
                    cursor.getInt(sexIndex),
                    cursor.getInt(stateIndex)
                )
                // The row id isn't a constructor argument, so it is set after the model is built.
                model.id = cursor.getLong(idIndex)
                messages.add(model)
            }
            return messages
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            cursor.close()
            query.release()
        }
    }

    override fun onPostExecute(result: List<MessageModel>?) {
        super.onPostExecute(result)
        // doInBackground always returns a list, so the !! holds whenever this runs.
        listener.onMessagesLoaded(result!!)
    }
}
