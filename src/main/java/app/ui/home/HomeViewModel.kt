/*
 * Owns a message repository and the chatLists LiveData; loadChats fills that LiveData by running
 * LoadChatListTask on the thread-pool executor.
 */
package app.ui.home

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.chat.tasks.ChatMessageRepositoryHolder
import app.chat.tasks.LoadChatListTask
import app.data.listener.ChatListListener
import com.garsaza.fakechat2020.data.model.ChatModel

class HomeViewModel(
    application: Application
) : AndroidViewModel(application){

    val repository = ChatMessageRepositoryHolder(application)
    val chatLists = MutableLiveData<List<ChatModel>>()

    /**
     * Each call starts a separate task, so overlapping calls can finish in any order and the last
     * to finish sets chatLists; setting the value needs the main thread.
     */
    fun loadChats(){
        LoadChatListTask(repository, object : ChatListListener {
            override fun onChatsLoaded(chatModels: List<ChatModel>) {
                chatLists.value = chatModels
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

}
