package app.data.model

import com.garsaza.fakechat2020.data.model.ChatModel

/**
 * Pairs a chat with the layout of its row; chat is reassignable, the layout is fixed.
 */
class ChatWithUnread(
    var chat: ChatModel?,
    val layoutId: Int
)
