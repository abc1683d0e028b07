package app.data.model

import com.garsaza.fakechat2020.data.model.ChatModel

/**
 * Pairs a chat with its unread count; chat is reassignable, count is fixed.
 */
class ChatWithUnread(
    var chat: ChatModel?,
    val unreadCount: Int
)
