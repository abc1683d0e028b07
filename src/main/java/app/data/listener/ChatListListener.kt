/*
 * Receives the chat list that LoadChatListTask or LoadChatsTask produces, on the main thread.
 */
package app.data.listener

import com.garsaza.fakechat2020.data.model.ChatModel

interface ChatListListener {
    fun onChatsLoaded(chats: List<ChatModel>)
}
