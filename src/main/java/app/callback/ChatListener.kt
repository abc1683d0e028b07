package app.callback

import com.garsaza.fakechat2020.data.model.ChatModel

/**
 * Delivers one ChatModel; same shape as ChatResultListener in app.data.listener.
 */
interface ChatListener {
    fun onChatReceived(chat: ChatModel)
}
