/*
 * Forwards a chat chosen elsewhere into the view model's currentChat, using postValue so the
 * callback may run off the main thread; a null chat is posted as is.
 */
package app.message.edit

import app.data.listener.ChatResultListener
import com.garsaza.fakechat2020.data.model.ChatModel

class ChatSelectCallback(private val viewModel: EditMessageViewModel) :
        ChatResultListener {
    override fun onChatResultReceived(chatModel: ChatModel?) {
        viewModel.currentChat.postValue(chatModel)
    }
}
