/*
 * Calls deleteByChatId with the given chat id off the main thread, then reports success on the
 * main thread. The result is always true.
 */
package app.chat.tasks

import android.os.AsyncTask

import app.data.listener.SuccessListener

class DeleteMessageByIdTask(
    private val viewModel: ChatViewModel,
    private val chatId: Long,
    private val callback: SuccessListener
) : AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {
        viewModel.messageDao.deleteByChatId(chatId)
        return true
    }

    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        callback.onSuccess()
    }
}
