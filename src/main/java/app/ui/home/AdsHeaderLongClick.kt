/*
 * Opens in HomeFragment the chat passed to onChatReceived, the same action HomeHeaderAction and
 * HomeHeaderLongClick take.
 */
package app.ui.home

import app.callback.ChatListener
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.home.HomeFragment

class AdsHeaderLongClick(
    val fragment: HomeFragment
) : ChatListener {
    override fun onChatReceived(chatModel: ChatModel) {
        fragment.openFriendChat(chatModel)
    }
}
