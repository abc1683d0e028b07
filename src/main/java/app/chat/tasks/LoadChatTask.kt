/*
 * Looks up one chat by id through the chat repository off the main thread. It passes the result,
 * which is null when findById returns nothing, to the listener on the main thread.
 */
package app.chat.tasks

import android.os.AsyncTask

import app.data.listener.ChatResultListener

import com.garsaza.fakechat2020.data.model.ChatModel

class LoadChatTask(
    private val repository: ChatRepositoryHolder,
    private val chatId: Long,
    private val listener: ChatResultListener
) : AsyncTask<Void, Void, ChatModel?>() {

    override fun doInBackground(vararg params: Void?): ChatModel? {
        return repository.chatRepository.findById(chatId)
    }

    override fun onPostExecute(result: ChatModel?) {
        super.onPostExecute(result)
        listener.onChatResultReceived(result)
    }
}
