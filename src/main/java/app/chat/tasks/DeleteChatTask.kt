/*
 * Deletes one chat and then its messages on a background thread, and calls the listener on the
 * main thread afterwards. The chat row is removed through the DAO's prepared delete statement
 * inside its own transaction. The messages are removed by a separate deleteByChatId call after
 * that transaction ends.
 */
package app.chat.tasks

import android.os.AsyncTask

import app.chat.dao.ChatDaoImpl
import app.data.listener.SuccessListener

import com.garsaza.fakechat2020.data.model.ChatModel

class DeleteChatTask(
    private val repository: ChatMessageRepositoryHolder,
    private val chat: ChatModel,
    private val callback: SuccessListener
) : AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {
        // Delete the chat row, then its messages
        val chatDao = repository.chatRepository as ChatDaoImpl
        val chatId = chat.id
        // The acquired statement must be released in finally so that the DAO's shared statement
        // can be reused, even when the delete throws.
        val statement = chatDao.__preparedStmtOfDelete.acquire()
        chatDao.__db.beginTransaction()
        try {
            statement.bindLong(1, chatId)
            statement.executeUpdateDelete()
            chatDao.__db.setTransactionSuccessful()
        } finally {
            chatDao.__db.endTransaction()
            chatDao.__preparedStmtOfDelete.release(statement)
        }
        repository.messageRepository.deleteByChatId(chat.id)
        return true
    }

    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        callback.onSuccess()
    }
}
