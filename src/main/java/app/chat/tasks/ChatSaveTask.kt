/*
 * Inserts one chat on a background thread through the view model's DAO. It then tells the optional
 * listener on the main thread.
 */
package app.chat.tasks

import android.os.AsyncTask
import app.data.listener.SuccessListener
import com.garsaza.fakechat2020.data.model.ChatModel

internal class ChatSaveTask(
    private val viewModel: ChatViewModel,
    private val chat: ChatModel,
    private val listener: SuccessListener?
) : AsyncTask<Void, Void, Boolean>() {
    override fun doInBackground(vararg params: Void): Boolean? {
        viewModel.chatDao.insert(chat)
        // The result is always true. The listener is told only after insert returns.
        return true
    }

    override fun onPostExecute(aBoolean: Boolean?) {
        super.onPostExecute(aBoolean)
        // A null listener skips the callback.
        listener?.onSuccess()
    }
}
