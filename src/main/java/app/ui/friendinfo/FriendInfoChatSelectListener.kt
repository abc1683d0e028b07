/*
 * Applies the chat chosen at a list index to the fragment's members, then refreshes them with
 * updateMemberList. When editPosition is set, the visible member at that index takes the chat's
 * avatar, name and online flag and is marked active. The same member is then copied into
 * allMembers by userId. Otherwise a new member is built from the chat and inserted.
 */
package app.ui.friendinfo

import android.widget.Toast
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.owner.FriendAndGroupInforFragment

import app.callback.PositionListener
import app.data.model.UserInfo


class FriendInfoChatSelectListener(
    val fragment: FriendAndGroupInforFragment,
    val list: ArrayList<ChatModel>
) :
    PositionListener {

    override fun onPositionSelected(value: Int) {
        // -1 means no member is being edited, so the selection adds a member instead.
        if (fragment.editPosition != -1) {
            // The chosen chat's avatar and name must be non-null, or these assignments throw.
            fragment.visibleMembers[fragment.editPosition].avatar = list[value].avatar!!
            fragment.visibleMembers[fragment.editPosition].name = list[value].name!!
            fragment.visibleMembers[fragment.editPosition].online = list[value].isOnline
            fragment.visibleMembers[fragment.editPosition].active = true
            for (i in 0 until fragment.allMembers.size) {
                // Only the first entry with a matching userId is replaced; if none matches,
                // allMembers stays unchanged.
                if (fragment.allMembers[i].userId == fragment.visibleMembers[fragment.editPosition].userId) {
                    fragment.allMembers[i] = fragment.visibleMembers[fragment.editPosition]
                    break
                }
            }
        } else {
            // The new userId is the list size before insertion, so with 4 members the new one gets
            // id 4.
            val friend = UserInfo(
                fragment.allMembers.size,
                list[value].avatar!!,
                list[value].name!!,
                list[value].isOnline,
                true
            )
            // Inserts before the last entry, so with 4 members it goes at index 3 and the old last
            // entry stays last. allMembers needs at least one entry, because index -1 throws.
            fragment.allMembers.add(fragment.allMembers.size - 1, friend)
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.msg_add_new_member),
                Toast.LENGTH_SHORT
            ).show()
        }
        fragment.updateMemberList()

    }
}
