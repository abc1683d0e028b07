/*
 * Inserts one message inside a background transaction and hands the new row id to an optional
 * listener on the main thread. The id comes from the DAO's insertion adapter. The transaction is
 * always ended in finally and is committed only if setTransactionSuccessful was reached.
 */
package app.chat.tasks

import android.os.AsyncTask

import app.chat.dao.MessageDaoImpl
import app.data.listener.IdListener

import com.garsaza.fakechat2020.data.model.MessageModel

/**
 * Task for inserting a message into the database
 */
class InsertMessageTask(
    private val viewModel: ChatViewModel,
    private val message: MessageModel,
    private val listener: IdListener?
) : AsyncTask<Void, Void, Long>() {

    override fun doInBackground(vararg params: Void?): Long {
        // Get message DAO from view model
        val messageDao = viewModel.messageDao as MessageDaoImpl

        // Insert message and get ID
        messageDao.__db.beginTransaction()
        // Declared before the try so the val is assigned once inside it and can be read after it.
        val id: Long
        try {
            id = messageDao.__insertionAdapterOfMessageModel.insertAndReturnId(message)
            messageDao.__db.setTransactionSuccessful()
        } finally {
            messageDao.__db.endTransaction()
        }
        return id
    }

    override fun onPostExecute(result: Long) {
        super.onPostExecute(result)
        listener?.onIdReceived(result)
    }
}
