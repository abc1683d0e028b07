/*
 * Writes each loaded chat list into AddMemberViewModel.chatModels; setting a LiveData value must
 * happen on the main thread.
 */
package app.ui.addmember.viewmodel

import app.data.listener.ChatListListener
import com.garsaza.fakechat2020.data.model.ChatModel

class AddMemberChatListListener(
    val viewModel : AddMemberViewModel
) : ChatListListener {
    override fun onChatsLoaded(chatModels: List<ChatModel>) {
        viewModel.chatModels.value = chatModels
    }
}
