/*
 * Hands the received chat to selectedChat so its observers react, and passes null through
 * unchanged.
 */
package app.ui.addmember.viewmodel

import app.data.listener.ChatResultListener
import com.garsaza.fakechat2020.data.model.ChatModel

//send data to live data for handling
class AddMemberChatResultListener(
    val viewModel : AddMemberViewModel
): ChatResultListener {
    override fun onChatResultReceived(chatModel: ChatModel?) {
        viewModel.selectedChat.value = chatModel
    }
}
