/*
 * Deletes one message row by its id on a background thread, then notifies an optional listener on
 * the main thread. It reuses the message DAO's prepared delete-by-id statement, binding the
 * message id and running it inside a transaction.
 */
package app.chat.tasks

import android.os.AsyncTask

import app.chat.dao.MessageDaoImpl
import app.data.listener.SuccessListener

import com.garsaza.fakechat2020.data.model.MessageModel

/**
 * Task to delete a message from the database
 */
class DeleteMessageTask(
    private val viewModel: ChatViewModel,
    private val message: MessageModel,
    private val callback: SuccessListener?
) : AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {
        // Get message DAO from view model
        val messageDao = viewModel.messageDao as MessageDaoImpl

        // Delete message by ID
        val messageId = message.id
        val statement = messageDao.__preparedStmtOfDeleteById.acquire()
        messageDao.__db.beginTransaction()
        try {
            // The id fills the statement's first placeholder. The finally block releases the
            // statement even when the delete throws.
            statement.bindLong(1, messageId)
            statement.executeUpdateDelete()
            messageDao.__db.setTransactionSuccessful()
        } finally {
            messageDao.__db.endTransaction()
            messageDao.__preparedStmtOfDeleteById.release(statement)
        }

        return true
    }

    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        // With a null callback, nothing is notified.
        callback?.onSuccess()
    }
}
