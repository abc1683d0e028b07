package app.callback

import com.garsaza.fakechat2020.data.model.ChatModel

/**
 * Delivers one ChatModel; ChatResultListener in app.data.listener has this shape but may deliver null.
 */
interface ChatListener {
    fun onChatReceived(chat: ChatModel)
}
