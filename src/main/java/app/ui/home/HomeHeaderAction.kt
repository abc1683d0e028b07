/*
 * Opens in HomeFragment whichever chat is passed to onChatReceived, with no other handling.
 */
package app.ui.home

import app.callback.ChatListener
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.home.HomeFragment

class HomeHeaderAction(val fragment: HomeFragment) : ChatListener {
    override fun onChatReceived(chatModel: ChatModel) {
        fragment.openFriendChat(chatModel)
    }
}
