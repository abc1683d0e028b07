/*
 * Rebuilds the friend and group info screen's arguments from a Bundle. newGroup falls back to
 * false and chatId to -1 when its key is absent.
 */
package app.ui.friendinfo

import android.os.Bundle

import androidx.navigation.NavArgs

data class FriendInfoFragmentArgs(
    val newGroup: Boolean = false,
    val chatId: Int = -1
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FriendInfoFragmentArgs {
            // Sets the bundle's class loader to this class's own before any values are read from
            // it.
            bundle.classLoader = FriendInfoFragmentArgs::class.java.classLoader
            val __newGroup: Boolean
            // The containsKey checks keep the documented defaults; without them, a missing chatId
            // would read as 0 instead of -1.
            if (bundle.containsKey("newGroup")) {
                __newGroup = bundle.getBoolean("newGroup")
            } else {
                __newGroup = false
            }
            val __chatId: Int
            if (bundle.containsKey("chatId")) {
                __chatId = bundle.getInt("chatId")
            } else {
                __chatId = -1
            }
            return FriendInfoFragmentArgs(__newGroup, __chatId)

        }
    }

    override fun toString(): String {
        return "FriendAndGroupInforFragmentArgs(newGroup=$newGroup, chatId=$chatId)"
    }
}
