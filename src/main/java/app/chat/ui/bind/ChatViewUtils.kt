/*
 * Stateless helpers that turn chat and message models into view state. Every avatar goes through
 * loadAvatar, which falls back to the default user icon. resolveBubblePosition compares a row with
 * its neighbours, and its BubblePosition result is what applyBubblePadding and applyBubbleShape
 * take, so a caller resolves the position first.
 */
package app.chat.ui.bind

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.data.model.UserInfo
import app.data.model.type.BubblePosition
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import java.io.File

/**
 * View helpers shared by the message list, the message screen's action bar and the editor.
 */
object ChatViewUtils {

    /**
     * A null or empty avatar path shows the default icon; a path that fails to load ends on it too.
     */
    private fun loadAvatar(path: String?, view: ImageView) {
        // isNullOrEmpty also smart-casts path to a non-null String for File(path); the placeholder
        // shows while the file loads, and the error image replaces a file that cannot be loaded.
        if (!path.isNullOrEmpty()) {
            Picasso.get().load(File(path)).placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default).into(view)
        } else {
            view.setImageResource(R.drawable.ic_user_default)
        }
    }

    /**
     * Density-independent pixels to pixels, truncated: 8 at density 2.75 gives 22, and 1 at
     * density 0.75 gives 0.
     */
    private fun dp(view: View, value: Int): Int =
        (value * view.resources.displayMetrics.density).toInt()

    /**
     * A friend chat, or a group with its own avatar, shows one avatar. A group without one shows its
     * first two active members, overlapped, in the group layout.
     */
    fun bindGroupAvatars(
        group: View, avatar: ImageView, member1: ImageView, member2: ImageView,
        chat: ChatModel, gson: Gson
    ) {
        // Only a group whose avatar is null or empty uses the two-member layout; a group with an
        // avatar is handled like a friend.
        if (chat.isGroup && chat.avatar.isNullOrEmpty()) {
            val members = ArrayList<UserInfo>()
            // listUser holds a JSON array of UserInfo; when it is null or empty, members stays
            // empty and both member views get the default icon.
            if (!chat.listUser.isNullOrEmpty()) {
                members.addAll(gson.fromJson<List<UserInfo>>(chat.listUser, object : TypeToken<List<UserInfo>>() {}.type))
            }
            // Inactive members are dropped before picking, so with one active member the second
            // view gets a null path and the default icon.
            val active = members.filter { it.active }
            group.visibility = View.VISIBLE
            avatar.visibility = View.GONE
            loadAvatar(active.getOrNull(0)?.avatar, member1)
            loadAvatar(active.getOrNull(1)?.avatar, member2)
        } else {
            group.visibility = View.GONE
            avatar.visibility = View.VISIBLE
            loadAvatar(chat.avatar, avatar)
        }
    }

    /**
     * Messages of one side in a row form a group (on the friend side, of one member). Dividers and
     * the header placeholder row (type 0) break groups.
     */
    fun resolveBubblePosition(position: Int, messages: List<MessageModel>, side: Int): BubblePosition {
        val current = messages[position]
        val samePrev = position > 0 && sameSender(messages[position - 1], current, side)
        val sameNext = position < messages.size - 1 && sameSender(messages[position + 1], current, side)
        // MIDDLE is tested first, as it needs both flags. Example: three same-sender rows at 4, 5
        // and 6 give TOP, MIDDLE and BOTTOM; a row matching neither neighbour is SINGLE.
        return when {
            samePrev && sameNext -> BubblePosition.MIDDLE
            sameNext -> BubblePosition.TOP
            samePrev -> BubblePosition.BOTTOM
            else -> BubblePosition.SINGLE
        }
    }

    /**
     * Only the neighbour's type is tested here. On side 1 the memberId must also match, so
     * consecutive messages from two group members form separate groups.
     */
    private fun sameSender(other: MessageModel, current: MessageModel, side: Int): Boolean =
        other.type != 6 && other.type != 0 && other.side == side && (side != 1 || other.memberId == current.memberId)

    /**
     * On the owner's messages: sent (state 0) and delivered (state 1) show their icon; the last seen
     * message (mostRecentIndex) shows who saw it (the friend's avatar, or the active members' avatars
     * in a group, where the icon keeps its space); earlier seen messages show nothing.
     */
    fun bindMessageSeenStatus(
        position: Int, messages: List<MessageModel>, chat: ChatModel,
        seenMembers: MutableList<UserInfo>, memberSeenLayout: View, statusIcon: ImageView,
        mostRecentIndex: Int
    ) {
        val message = messages[position]
        val layout = memberSeenLayout as LinearLayout
        // The row may be reused, so avatars added by an earlier binding are removed and both views
        // reset before the branch below picks one state.
        layout.removeAllViews()
        layout.visibility = View.GONE
        statusIcon.visibility = View.VISIBLE
        // Branches run in order: state is tested before position, so a sent or delivered message
        // at mostRecentIndex still shows its icon rather than seen avatars.
        when {
            message.state == 0 -> statusIcon.setImageResource(R.drawable.ic_message_sent)
            message.state == 1 -> statusIcon.setImageResource(R.drawable.ic_message_delivered)
            // INVISIBLE keeps the icon's space, so the row's layout does not shift.
            position != mostRecentIndex -> statusIcon.visibility = View.INVISIBLE
            // For a non-group chat the else branch loads the chat's avatar into the status icon
            // itself.
            chat.isGroup -> {
                statusIcon.visibility = View.INVISIBLE
                layout.visibility = View.VISIBLE
                for (member in seenMembers.filter { it.active }) {
                    val seen = RoundedImageView(layout.context)
                    seen.isOval = true
                    seen.scaleType = ImageView.ScaleType.CENTER_CROP
                    val size = dp(layout, 14)
                    seen.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = dp(layout, 2) }
                    loadAvatar(member.avatar, seen)
                    layout.addView(seen)
                }
            }
            else -> loadAvatar(chat.avatar, statusIcon)
        }
    }

    /**
     * The friend side's avatar and name: the member at memberId in a group, the chat itself otherwise.
     */
    fun bindMemberView(chat: ChatModel, members: List<UserInfo>, avatarView: View, nameView: TextView, memberId: Int) {
        val avatar = avatarView.findViewById<ImageView>(R.id.myImageViewFriendIcon)
        if (chat.isGroup) {
            // memberId is used as a list index, not matched against an id; an index outside
            // members gives null, so the default icon and an empty name.
            val member = members.getOrNull(memberId)
            loadAvatar(member?.avatar, avatar)
            nameView.text = member?.name ?: ""
        } else {
            loadAvatar(chat.avatar, avatar)
            nameView.text = chat.name
        }
    }

    /**
     * A group starts with a wider gap above it; rows inside a group sit close together.
     */
    fun applyBubblePadding(root: View, pos: BubblePosition) {
        // Bottom padding is always 1dp, so two rows of one group sit 2dp apart and a new group
        // starts 9dp below the previous row.
        val top = if (pos == BubblePosition.SINGLE || pos == BubblePosition.TOP) dp(root, 8) else dp(root, 1)
        root.setPadding(root.paddingLeft, top, root.paddingRight, dp(root, 1))
    }

    /**
     * Rounds a photo like a bubble: the corners on the sender's side that touch a neighbour of the
     * same group stay square (RoundedImageView takes one nonzero radius only).
     */
    fun applyBubbleShape(photo: ImageView, message: MessageModel, pos: BubblePosition) {
        val big = dp(photo, 18).toFloat()
        val small = 0f
        // Top corners go square when a same-group row is above (MIDDLE, BOTTOM); bottom corners
        // when one is below (MIDDLE, TOP).
        val top = if (pos == BubblePosition.MIDDLE || pos == BubblePosition.BOTTOM) small else big
        val bottom = if (pos == BubblePosition.MIDDLE || pos == BubblePosition.TOP) small else big
        if (photo is RoundedImageView) {
            // setCornerRadius takes top-left, top-right, bottom-left, bottom-right, so side 0
            // varies the right corners and other sides the left. Example: MIDDLE on side 0 gives
            // 18dp, 0, 18dp, 0.
            if (message.side == 0) {
                photo.setCornerRadius(big, top, big, bottom)
            } else {
                photo.setCornerRadius(top, big, bottom, big)
            }
        }
    }

    /**
     * Seconds as mm:ss, e.g. 75 as "01:15".
     */
    fun formatDuration(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
