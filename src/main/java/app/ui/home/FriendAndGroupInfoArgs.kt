/*
 * Navigation directions for the home-to-info action, carrying newGroup and chatId.
 */
package app.ui.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fake.chat.garsaza.free.R

data class FriendAndGroupInfoArgs(
    val newGroup  : Boolean = false,
    val chatId: Int = -1
) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_nav_home_to_friendAndGroupInforFragment

    /**
     * The keys must match the argument names the destination reads; values left unset arrive as
     * false and -1.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("newGroup", this.newGroup)
        result.putInt("chatId", this.chatId)
        return result
    }

    override fun toString(): String =
        "ActionNavHomeToFriendAndGroupInforFragment(newGroup=$newGroup, chatId=$chatId)"
}
