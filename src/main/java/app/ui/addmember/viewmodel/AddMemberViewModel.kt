/*
 * Holds a chat repository and two LiveData slots: AddMemberChatResultListener fills selectedChat
 * and AddMemberChatListListener fills chatModels.
 */
package app.ui.addmember.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.chat.tasks.ChatRepositoryHolder
import com.garsaza.fakechat2020.data.model.ChatModel

class AddMemberViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Built once per view model from the application, so it outlives configuration changes.
     */
    val repository = ChatRepositoryHolder(application)
    val selectedChat = MutableLiveData<ChatModel>()
    val chatModels = MutableLiveData<List<ChatModel>>()

}
