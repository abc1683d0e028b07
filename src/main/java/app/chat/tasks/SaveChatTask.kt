package app.chat.tasks

import android.os.AsyncTask

import app.data.listener.SuccessListener

import com.garsaza.fakechat2020.data.model.ChatModel

class SaveChatTask(
    private val repository: ChatRepositoryHolder,
    private val chat: ChatModel,
    private val callback: SuccessListener
) : AsyncTask<Void, Void, Boolean>() {

    /**
     * Saving runs off the main thread. The result is always true, so the callback fires whenever
     * insert returns without throwing.
     */
    override fun doInBackground(vararg params: Void?): Boolean {
        repository.chatRepository.insert(chat)
        return true
    }

    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        callback.onSuccess()
    }
}
