/*
 * Turns row events into HomeFragment calls. onItemSelected opens the chat at that position, and
 * onItemClicked shows its conversation menu at the clicked view. Both index the list given at
 * construction, not fragment.chats.
 */
package app.ui.home

import android.view.View
import app.callback.ItemListener
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.home.HomeFragment

// friend chat click action
class ChatClickAction(
    val fragment: HomeFragment,
    val chatModels: List<ChatModel>
) : ItemListener {

    override fun onItemSelected(position: Int) {
        fragment.openFriendChat(chatModels[position])
    }

    override fun onItemClicked(view: View, position: Int) {
        //show chat menu
        fragment.showConversationMenu(view, chatModels[position])
    }
}
