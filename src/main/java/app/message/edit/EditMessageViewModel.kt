/*
 * Backs the edit-message screen: it owns a ChatViewModel used as the repository and exposes the
 * selected chat and a chat's messages as LiveData. Each operation starts a task on
 * AsyncTask.THREAD_POOL_EXECUTOR, so tasks may run in parallel and every call returns before its
 * work is done. Results come back through the listener passed in or, for loadMessages, by posting
 * to messages.
 */
package app.message.edit

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.chat.tasks.ChatSaveTask
import app.chat.tasks.ChatViewModel
import app.chat.tasks.DeleteMessageTask
import app.chat.tasks.InsertMessageTask
import app.chat.tasks.MessageLoadTask
import app.data.listener.IdListener
import app.data.listener.MessageListListener
import app.data.listener.SuccessListener
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel

class EditMessageViewModel(application: Application) : AndroidViewModel(application) {
    val repository: ChatViewModel = ChatViewModel(application)
    /**
     * Filled by ChatSelectCallback through postValue; it holds no value until a chat arrives.
     */
    val currentChat = MutableLiveData<ChatModel>()
    val messages = MutableLiveData<List<MessageModel>>()

    fun deleteMessage(curMessageModel: MessageModel, successListener: SuccessListener?) {
        DeleteMessageTask(repository, curMessageModel, successListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun loadMessages(chatId: Int) {
        MessageLoadTask(repository, chatId, object : MessageListListener {
            override fun onMessagesLoaded(messages: List<MessageModel>) {
                this@EditMessageViewModel.messages.postValue(messages)
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Hands the model to InsertMessageTask on the thread pool; idListener may be null and is
     * passed to the task unchanged.
     */
    fun updateMessage(messageModel: MessageModel, idListener: IdListener?) {
        InsertMessageTask(repository, messageModel, idListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun saveChat(curChatModel: ChatModel, successListener: SuccessListener?) {
        ChatSaveTask(repository, curChatModel, successListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
