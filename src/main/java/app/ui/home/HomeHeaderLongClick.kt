/*
 * Opens in HomeFragment the chat passed to onChatReceived, just as HomeHeaderAction does.
 */
package app.ui.home

import app.callback.ChatListener
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.home.HomeFragment

class HomeHeaderLongClick(val fragment: HomeFragment) : ChatListener{
    override fun onChatReceived(chatModel: ChatModel) {
        fragment.openFriendChat(chatModel)
    }
}
