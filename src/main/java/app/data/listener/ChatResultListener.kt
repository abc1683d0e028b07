package app.data.listener

import com.garsaza.fakechat2020.data.model.ChatModel

/**
 * Receives the ChatModel that LoadChatTask looked up by chat id, or null when no row has that id.
 */
interface ChatResultListener {
    fun onChatResultReceived(chat: ChatModel?)
}
