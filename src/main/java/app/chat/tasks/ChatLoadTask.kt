/*
 * Looks up one chat by id on a background thread through the view model's chat DAO. It then hands
 * the result to the listener on the main thread.
 */
package app.chat.tasks

import android.os.AsyncTask
import app.data.listener.ChatResultListener
import com.garsaza.fakechat2020.data.model.ChatModel

internal class ChatLoadTask(
    private val viewModel: ChatViewModel,
    private val chatId: Long,
    val listener: ChatResultListener
) : AsyncTask<Void, Void, ChatModel?>() {
    override fun doInBackground(vararg params: Void): ChatModel? {
        // The lookup runs only once the task is executed.
        return viewModel.chatDao.findById(chatId)
    }

    override fun onPostExecute(result: ChatModel?) {
        super.onPostExecute(result)
        // A chat with no stored row is handed on as null.
        listener.onChatResultReceived(result)
    }
}
