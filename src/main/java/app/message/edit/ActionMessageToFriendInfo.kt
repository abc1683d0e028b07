/*
 * Navigation directions from the message screen to the friend and group info screen, carrying
 * newGroup and chatId.
 */
package app.message.edit

import android.os.Bundle

import com.fake.chat.garsaza.free.R

import androidx.navigation.NavDirections

data class ActionMessageToFriendInfo(
    val newGroup: Boolean = false,
    val chatId: Int = -1
) : NavDirections {

    override fun getActionId(): Int {
        return R.id.action_messageFragment_to_friendAndGroupInforFragment
    }

    override fun getArguments(): Bundle {
        // The keys "newGroup" and "chatId" must match those read by
        // FriendInfoFragmentArgs.fromBundle, which uses the same defaults of false and -1.
        val result = Bundle()
        result.putBoolean("newGroup", this.newGroup)
        result.putInt("chatId", this.chatId)
        return result
    }

    override fun toString(): String {
        return "ActionMessageFragmentToFriendAndGroupInforFragment(newGroup=$newGroup, chatId=$chatId)"
    }
}
