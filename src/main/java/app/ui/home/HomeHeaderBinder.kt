/*
 * Turns row events into HomeFragment calls as ChatClickAction does. It looks up fragment.chats at
 * each event, so it follows whatever list the fragment holds at that moment.
 */
package app.ui.home

import android.view.View
import app.callback.ItemListener
import com.garsaza.fakechat2020.ui.home.HomeFragment

// friend chat click action
class HomeHeaderBinder(val fragment: HomeFragment)
    : ItemListener {

    override fun onItemSelected(position: Int) {
        fragment.openFriendChat(fragment.chats[position])
    }

    override fun onItemClicked(view: View, position: Int) {
        //show chat menu
        fragment.showConversationMenu(view, fragment.chats[position])
    }
}
