/*
 * Renders a chat's messages in a RecyclerView: each MessageModel's type selects one of seven item
 * layouts, and its side selects the owner or friend half of that layout. onCreateViewHolder
 * inflates a data-binding layout for each view type and wraps it in the matching inner holder.
 * onBindViewHolder casts the holder back by the same type number and fills it. ChatViewUtils
 * handles bubble shape, padding, seen status and member details, and receives the whole message
 * list, the shared seenMembers list and mostRecentIndex. The chat's theme index picks the tint for
 * bubbles, like icons and the header action text from the themes colour array.
 */
package app.chat.ui.message.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.callback.ViewListener
import app.chat.ui.bind.ChatViewUtils
import app.data.model.UserInfo
import app.data.model.type.BubblePosition
import app.ui.binding.ItemMessageDateTimeDevideBinding
import app.ui.binding.ItemMessageHeaderBinding
import app.ui.binding.ItemMessageLikeBinding
import app.ui.binding.ItemMessagePhotoBinding
import app.ui.binding.ItemMessageStickerBinding
import app.ui.binding.ItemMessageTextBinding
import app.ui.binding.ItemMessageVoiceBinding
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.io.File

/**
 * The adapter only reads messages, and getItemCount and every bind index into it directly, so the
 * caller must notify the adapter after changing the list it passed in. chatModel is mutable, and a
 * new value appears only in rows bound after the change.
 */
class MessageAdapter(
    private val context: Context,
    var chatModel: ChatModel,
    private val messages: List<MessageModel>,
    val listener: ViewListener?
) : RecyclerView.Adapter<ViewHolder>() {
    var itemClickListener: View.OnClickListener? = null
    /**
     * The same list instance is handed to every bindMessageSeenStatus and bindMemberView call, so
     * any change one of those calls makes to it is visible to every row bound later.
     */
    val seenMembers = mutableListOf<UserInfo>()
    /**
     * This starts as NO_POSITION (-1); MessageFragment sets it to the last seen message's
     * position, which bindMessageSeenStatus marks with who saw it.
     */
    var mostRecentIndex = RecyclerView.NO_POSITION
    /**
     * Read once at construction and boxed into an Array<Int>. chatModel.theme is used as a direct
     * index into it, so it must lie between 0 and the array size minus one, or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private var themeColors = context.resources.getIntArray(R.array.themes).toTypedArray()

    /**
     * Header and date dividers are messages with their own type values, so they count as rows like
     * any other message.
     */
    override fun getItemCount() = messages.size

    /**
     * The raw type value is the view type, so onCreateViewHolder and onBindViewHolder switch on
     * the same numbers, and the holder casts in onBindViewHolder depend on that match.
     */
    override fun getItemViewType(position: Int) =
        messages[position].type

    /**
     * The type is read again from messages rather than from holder.itemViewType, so if a message's
     * type changes without notifying the adapter, the cast fails with ClassCastException. Types
     * outside 0 to 6 bind nothing, which leaves the fallback divider layout as inflated or as last
     * bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val messageType = messages[position].type
        // View types: 0 header, 1 text, 2 like, 3 photo, 4 voice, 5 sticker, 6 date/time divider.
        // Message side: 0 owner, 1 friend.
        if (messageType == 0) {
            (holder as MessageHeaderHolder).binding.let { binding ->
                val chat = chatModel
                // isGroup is passed to the header layout as a binding variable, while the texts
                // below are set on the views directly.
                binding.isGroup = chat.isGroup
                binding.nameText.text = chat.name
                // In a group, createdText comes from the created_group format with the creator
                // filled in, and statusText shows friendlyStatus. In a one-to-one chat, the same
                // two views show friendlyStatus and live instead.
                if (chat.isGroup) {
                    val res = binding.root.context.getString(R.string.created_group)
                    // takeUnless turns an empty string into null, so the "You" fallback covers
                    // both a null and an empty live value.
                    val member = chat.live.takeUnless { it.isNullOrEmpty() } ?: "You"
                    binding.createdText.text = String.format(res, member)
                    binding.statusText.text = chat.friendlyStatus
                } else {
                    binding.createdText.text = chat.friendlyStatus
                    binding.statusText.text = chat.live
                }
                binding.actionText.setOnClickListener(MemberHeaderClickListener(holder))
                binding.actionText.setTextColor(themeColors[chat.theme])
                // A new Gson instance is created for each header bind and passed to the helper
                // with the group layout and three avatar views.
                ChatViewUtils.bindGroupAvatars(
                    binding.myLayoutGroup,
                    binding.myImageViewFriendIcon,
                    binding.myImageViewMember1,
                    binding.myImageViewMember2,
                    chat,
                    Gson()
                )
            }
        } else if (messageType == 1) {
            (holder as MessageTextHolder).binding.let { binding ->
                val message = messages[position]
                val bubblePosition: BubblePosition
                // Any side other than 0 is shown as a friend message. Both halves have their
                // visibility set on every bind because holders are recycled and may last have
                // shown the other side.
                if (message.side == 0) {
                    binding.myLayoutFriend.visibility = View.GONE
                    binding.myLayoutOwner.visibility = View.VISIBLE
                    // The helper gets the whole list and the side, so a bubble can be shaped by
                    // its neighbours. Its result drives the background, the avatar and name
                    // visibility, and the padding set below.
                    bubblePosition = ChatViewUtils.resolveBubblePosition(
                        position,
                        messages,
                        0
                    )
                    when (bubblePosition) {
                        BubblePosition.SINGLE ->
                            binding.ownerMessageText.setBackgroundResource(R.drawable.bg_owner_message_rectangle_single)

                        BubblePosition.TOP ->
                            binding.ownerMessageText.setBackgroundResource(R.drawable.bg_owner_message_rectangle_multiple_top)

                        BubblePosition.MIDDLE ->
                            binding.ownerMessageText.setBackgroundResource(R.drawable.bg_owner_message_rectangle_multiple_midle)

                        BubblePosition.BOTTOM ->
                            binding.ownerMessageText.setBackgroundResource(R.drawable.bg_owner_message_rectangle_multiple_bottom)
                    }
                    // The tint must follow setBackgroundResource, because each call installs a new
                    // background drawable and a tint applied earlier would stay on the replaced
                    // one.
                    DrawableCompat.setTint(
                        binding.ownerMessageText.background,
                        themeColors[chatModel.theme]
                    )
                    // Only owner messages get seen status. mostRecentIndex is passed by value, so
                    // it must be set before the row binds, or the adapter must be notified
                    // afterwards.
                    ChatViewUtils.bindMessageSeenStatus(
                        position,
                        messages,
                        chatModel,
                        seenMembers,
                        binding.myLayoutMemberSeen,
                        binding.myImageViewMessageStatus,
                        mostRecentIndex
                    )
                    binding.ownerMessageText.text = message.content
                } else {
                    binding.myLayoutOwner.visibility = View.GONE
                    binding.myLayoutFriend.visibility = View.VISIBLE
                    bubblePosition = ChatViewUtils.resolveBubblePosition(
                        position,
                        messages,
                        1
                    )
                    // The avatar is VISIBLE on SINGLE and BOTTOM and INVISIBLE on TOP and MIDDLE.
                    // INVISIBLE keeps its space reserved, so every bubble in a run keeps the same
                    // indent while only the last one shows a face. The sender name appears only on
                    // SINGLE or TOP, and only in group chats.
                    when (bubblePosition) {
                        BubblePosition.SINGLE -> {
                            binding.friendMessageText.setBackgroundResource(R.drawable.bg_friend_message_rectangle_single)
                            binding.myLayoutAvatar.visibility = View.VISIBLE
                            binding.myTextViewFriendName.visibility =
                                if (chatModel.isGroup) View.VISIBLE else View.GONE
                        }

                        BubblePosition.TOP -> {
                            binding.friendMessageText.setBackgroundResource(R.drawable.bg_friend_message_rectangle_multiple_top)
                            binding.myLayoutAvatar.visibility = View.INVISIBLE
                            binding.myTextViewFriendName.visibility =
                                if (chatModel.isGroup) View.VISIBLE else View.GONE
                        }

                        BubblePosition.MIDDLE -> {
                            binding.friendMessageText.setBackgroundResource(R.drawable.bg_friend_message_rectangle_multiple_midle)
                            binding.myLayoutAvatar.visibility = View.INVISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }

                        BubblePosition.BOTTOM -> {
                            binding.friendMessageText.setBackgroundResource(R.drawable.bg_friend_message_rectangle_multiple_bottom)
                            binding.myLayoutAvatar.visibility = View.VISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }
                    }
                    // This runs after the visibility choices for this position. memberId picks
                    // which member's details fill the avatar and name views.
                    ChatViewUtils.bindMemberView(
                        chatModel,
                        seenMembers,
                        binding.myLayoutAvatar,
                        binding.myTextViewFriendName,
                        message.memberId
                    )
                    binding.friendMessageText.text = message.content
                }
                // bubblePosition is a val assigned in either branch, so padding is applied once
                // here for both sides from the same value.
                ChatViewUtils.applyBubblePadding(binding.myLayoutRoot, bubblePosition)
                // Each message type attaches its own listener class, built from this holder and
                // the position bound now.
                binding.myLayoutRoot.setOnClickListener(MemberPhotoClickListener(holder, position))
            }
        } else if (messageType == 2) {
            (holder as MessageLikeHolder).binding.let { binding ->
                val message = messages[position]
                val bubblePosition: BubblePosition
                // Like rows have no bubble background to swap. The owner's like icon is recoloured
                // with SRC_IN, which keeps the icon's shape and replaces its colour with the theme
                // colour.
                if (message.side == 0) {
                    binding.myLayoutFriend.visibility = View.GONE
                    binding.myLayoutOwner.visibility = View.VISIBLE
                    bubblePosition = ChatViewUtils.resolveBubblePosition(
                        position,
                        messages,
                        0
                    )
                    ChatViewUtils.bindMessageSeenStatus(
                        position,
                        messages,
                        chatModel,
                        seenMembers,
                        binding.myLayoutMemberSeen,
                        binding.myImageViewMessageStatus,
                        mostRecentIndex
                    )
                    binding.ownerLikeImage.setColorFilter(
                        themeColors[chatModel.theme],
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    binding.myLayoutOwner.visibility = View.GONE
                    binding.myLayoutFriend.visibility = View.VISIBLE
                    bubblePosition = ChatViewUtils.resolveBubblePosition(
                        position,
                        messages,
                        1
                    )
                    // Unlike text rows, like rows hide the friend name in every position, even in
                    // group chats.
                    when (bubblePosition) {
                        BubblePosition.SINGLE -> {
                            binding.myLayoutAvatar.visibility = View.VISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }

                        BubblePosition.TOP -> {
                            binding.myLayoutAvatar.visibility = View.INVISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }

                        BubblePosition.MIDDLE -> {
                            binding.myLayoutAvatar.visibility = View.INVISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }

                        BubblePosition.BOTTOM -> {
                            binding.myLayoutAvatar.visibility = View.VISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }
                    }
                    ChatViewUtils.bindMemberView(
                        chatModel,
                        seenMembers,
                        binding.myLayoutAvatar,
                        binding.myTextViewFriendName,
                        message.memberId
                    )
                    binding.friendLikeImage.setColorFilter(
                        themeColors[chatModel.theme],
                        PorterDuff.Mode.SRC_IN
                    )
                }
                ChatViewUtils.applyBubblePadding(binding.myLayoutRoot, bubblePosition)
                binding.myLayoutRoot.setOnClickListener(MemberNameClickListener(holder, position))
            }
        } else if (messageType == 3) {
            (holder as MessagePhotoHolder).binding.let { binding ->
                val message = messages[position]
                val bubblePosition: BubblePosition
                if (message.side == 0) {
                    binding.myLayoutFriend.visibility = View.GONE
                    binding.myLayoutOwner.visibility = View.VISIBLE
                    bubblePosition = ChatViewUtils.resolveBubblePosition(
                        position,
                        messages,
                        0
                    )
                    ChatViewUtils.bindMessageSeenStatus(
                        position,
                        messages,
                        chatModel,
                        seenMembers,
                        binding.myLayoutMemberSeen,
                        binding.myImageViewMessageStatus,
                        mostRecentIndex
                    )
                    // content is treated as a local file path. Picasso loads it asynchronously, so
                    // the shape and ratio set below apply to the view before the image arrives.
                    Picasso.get().load(File(message.content)).into(binding.myImageViewOwnerPhoto)
                    val photoView = binding.myImageViewOwnerPhoto
                    // The helper receives the message as well as the position, so the photo's
                    // outline can follow the same run grouping as text bubbles.
                    ChatViewUtils.applyBubbleShape(photoView, message, bubblePosition)
                    val params = photoView.layoutParams as ConstraintLayout.LayoutParams
                    // extra holds a ConstraintLayout dimensionRatio string. The !! throws
                    // NullPointerException when extra is null, while an empty string falls back to
                    // photo_ratio_format_default.
                    val ratio = message.extra!!
                    params.dimensionRatio = if (ratio.isEmpty()) {
                        context.getString(R.string.photo_ratio_format_default)
                    } else {
                        ratio
                    }
                    // The params object is mutated in place, and reassigning it makes the view
                    // request a new layout so the new ratio takes effect.
                    photoView.layoutParams = params
                } else {
                    binding.myLayoutOwner.visibility = View.GONE
                    binding.myLayoutFriend.visibility = View.VISIBLE
                    bubblePosition = ChatViewUtils.resolveBubblePosition(
                        position,
                        messages,
                        1
                    )
                    // Friend photos follow the same avatar and name rules as friend text rows,
                    // including the group-only name on SINGLE and TOP.
                    when (bubblePosition) {
                        BubblePosition.SINGLE -> {
                            binding.myLayoutAvatar.visibility = View.VISIBLE
                            binding.myTextViewFriendName.visibility =
                                if (chatModel.isGroup) View.VISIBLE else View.GONE
                        }

                        BubblePosition.TOP -> {
                            binding.myLayoutAvatar.visibility = View.INVISIBLE
                            binding.myTextViewFriendName.visibility =
                                if (chatModel.isGroup) View.VISIBLE else View.GONE
                        }

                        BubblePosition.MIDDLE -> {
                            binding.myLayoutAvatar.visibility = View.INVISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }

                        BubblePosition.BOTTOM -> {
                            binding.myLayoutAvatar.visibility = View.VISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }
                    }
                    ChatViewUtils.bindMemberView(
                        chatModel,
                        seenMembers,
                        binding.myLayoutAvatar,
                        binding.myTextViewFriendName,
                        message.memberId
                    )
                    Picasso.get().load(File(message.content)).into(binding.myImageViewFriendPhoto)
                    val photoView = binding.myImageViewFriendPhoto
                    ChatViewUtils.applyBubbleShape(photoView, message, bubblePosition)
                    val params = photoView.layoutParams as ConstraintLayout.LayoutParams
                    // This follows the same ratio rule as the owner photo: a null extra throws and
                    // an empty one uses the default ratio string.
                    val ratio = message.extra!!
                    params.dimensionRatio = if (ratio.isEmpty()) {
                        context.getString(R.string.photo_ratio_format_default)
                    } else {
                        ratio
                    }
                    photoView.layoutParams = params
                }
                ChatViewUtils.applyBubblePadding(binding.myLayoutRoot, bubblePosition)
                binding.myLayoutRoot.setOnClickListener(MemberSelectClickListener(holder, position))
            }
        } else if (messageType == 4) {
            (holder as MessageVoiceHolder).binding.let { binding ->
                val message = messages[position]
                // content holds the duration in seconds as text. toFloat throws
                // NumberFormatException for text that is not a number, and !! throws on null.
                val durationSeconds = message.content!!.toFloat()
                // For example, 30 s gives (0.85 - 0.6) * (30 / 60) + 0.6 = 0.725, 0 s gives 0.6
                // and 60 s gives 0.85. Nothing clamps the result, so 90 s gives 0.975.
                var ratio = holder.maxRatio
                // Scale the bubble width between minRatio and maxRatio by the duration in seconds
                ratio = (ratio - holder.minRatio) * (durationSeconds / 60) + holder.minRatio
                val bubblePosition: BubblePosition
                if (message.side == 0) {
                    binding.myLayoutFriend.visibility = View.GONE
                    binding.myLayoutOwner.visibility = View.VISIBLE
                    bubblePosition = ChatViewUtils.resolveBubblePosition(
                        position,
                        messages,
                        0
                    )
                    when (bubblePosition) {
                        BubblePosition.SINGLE ->
                            binding.ownerBubble.setBackgroundResource(R.drawable.bg_owner_message_rectangle_single)

                        BubblePosition.TOP ->
                            binding.ownerBubble.setBackgroundResource(R.drawable.bg_owner_message_rectangle_multiple_top)

                        BubblePosition.MIDDLE ->
                            binding.ownerBubble.setBackgroundResource(R.drawable.bg_owner_message_rectangle_multiple_midle)

                        BubblePosition.BOTTOM ->
                            binding.ownerBubble.setBackgroundResource(R.drawable.bg_owner_message_rectangle_multiple_bottom)
                    }
                    DrawableCompat.setTint(
                        binding.ownerBubble.background,
                        themeColors[chatModel.theme]
                    )
                    ChatViewUtils.bindMessageSeenStatus(
                        position,
                        messages,
                        chatModel,
                        seenMembers,
                        binding.myLayoutMemberSeen,
                        binding.myImageViewMessageStatus,
                        mostRecentIndex
                    )
                    // The owner guideline sits at 1 - ratio, while the friend side below uses
                    // ratio itself. For 30 s the owner guideline is at 0.275 and the friend
                    // guideline at 0.725, mirrored percentages measured from opposite edges.
                    binding.guideline.setGuidelinePercent(1 - ratio)
                    // toInt truncates toward zero, so 12.9 s is formatted as 12 s.
                    binding.ownerDuration.text = ChatViewUtils.formatDuration(durationSeconds.toInt())
                } else {
                    binding.myLayoutOwner.visibility = View.GONE
                    binding.myLayoutFriend.visibility = View.VISIBLE
                    bubblePosition = ChatViewUtils.resolveBubblePosition(
                        position,
                        messages,
                        1
                    )
                    // Friend voice bubbles swap backgrounds and set avatar and name visibility
                    // exactly as friend text bubbles do. The bubble is left untinted here.
                    when (bubblePosition) {
                        BubblePosition.SINGLE -> {
                            binding.friendBubble.setBackgroundResource(R.drawable.bg_friend_message_rectangle_single)
                            binding.myLayoutAvatar.visibility = View.VISIBLE
                            binding.myTextViewFriendName.visibility =
                                if (chatModel.isGroup) View.VISIBLE else View.GONE
                        }

                        BubblePosition.TOP -> {
                            binding.friendBubble.setBackgroundResource(R.drawable.bg_friend_message_rectangle_multiple_top)
                            binding.myLayoutAvatar.visibility = View.INVISIBLE
                            binding.myTextViewFriendName.visibility =
                                if (chatModel.isGroup) View.VISIBLE else View.GONE
                        }

                        BubblePosition.MIDDLE -> {
                            binding.friendBubble.setBackgroundResource(R.drawable.bg_friend_message_rectangle_multiple_midle)
                            binding.myLayoutAvatar.visibility = View.INVISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }

                        BubblePosition.BOTTOM -> {
                            binding.friendBubble.setBackgroundResource(R.drawable.bg_friend_message_rectangle_multiple_bottom)
                            binding.myLayoutAvatar.visibility = View.VISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }
                    }
                    ChatViewUtils.bindMemberView(
                        chatModel,
                        seenMembers,
                        binding.myLayoutAvatar,
                        binding.myTextViewFriendName,
                        message.memberId
                    )
                    binding.friendDuration.text = ChatViewUtils.formatDuration(durationSeconds.toInt())
                    binding.guideline.setGuidelinePercent(ratio)
                }
                ChatViewUtils.applyBubblePadding(binding.myLayoutRoot, bubblePosition)
                binding.myLayoutRoot.setOnClickListener(MemberEditClickListener(holder, position))
            }
        } else if (messageType == 5) {
            (holder as MessageStickerHolder).binding.let { binding ->
                val message = messages[position]
                val imageUri = "file:///android_asset/${message.content}"
                val bubblePosition: BubblePosition
                if (message.side == 0) {
                    binding.myLayoutFriend.visibility = View.GONE
                    binding.myLayoutOwner.visibility = View.VISIBLE
                    bubblePosition = ChatViewUtils.resolveBubblePosition(
                        position,
                        messages,
                        0
                    )
                    ChatViewUtils.bindMessageSeenStatus(
                        position,
                        messages,
                        chatModel,
                        seenMembers,
                        binding.myLayoutMemberSeen,
                        binding.myImageViewMessageStatus,
                        mostRecentIndex
                    )
                    // fit() waits until the view is measured and sizes the image to it, and
                    // centerCrop() then fills those bounds, cropping any overflow.
                    Picasso.get()
                        .load(imageUri)
                        .fit()
                        .centerCrop()
                        .into(binding.ownerSticker)
                } else {
                    binding.myLayoutOwner.visibility = View.GONE
                    binding.myLayoutFriend.visibility = View.VISIBLE
                    bubblePosition = ChatViewUtils.resolveBubblePosition(
                        position,
                        messages,
                        1
                    )
                    // As with likes, stickers never show the friend name, and only the avatar
                    // follows the run position.
                    when (bubblePosition) {
                        BubblePosition.SINGLE -> {
                            binding.myLayoutAvatar.visibility = View.VISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }

                        BubblePosition.TOP -> {
                            binding.myLayoutAvatar.visibility = View.INVISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }

                        BubblePosition.MIDDLE -> {
                            binding.myLayoutAvatar.visibility = View.INVISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }

                        BubblePosition.BOTTOM -> {
                            binding.myLayoutAvatar.visibility = View.VISIBLE
                            binding.myTextViewFriendName.visibility = View.GONE
                        }
                    }
                    ChatViewUtils.bindMemberView(
                        chatModel,
                        seenMembers,
                        binding.myLayoutAvatar,
                        binding.myTextViewFriendName,
                        message.memberId
                    )
                    Picasso.get()
                        .load(imageUri)
                        .fit()
                        .centerCrop()
                        .into(binding.friendSticker)
                }
                ChatViewUtils.applyBubblePadding(binding.myLayoutRoot, bubblePosition)
                binding.myLayoutRoot.setOnClickListener(MemberRemoveClickListener(holder, position))
            }
        } else if (messageType == 6) {
            (holder as DateTimeDivideHolder).binding.let { binding ->
                val message = messages[position]
                // When content is non-empty, date_at_time combines content and extra. Otherwise
                // only extra is shown, and a null extra leaves the text empty.
                val dateText = message.content
                if (!dateText.isNullOrEmpty()) {
                    val timeText = holder.itemView.context.getString(R.string.date_at_time)
                    binding.dateText.text = String.format(timeText, message.content, message.extra)
                } else {
                    binding.dateText.text = message.extra
                }
                binding.dateText.setOnClickListener(MemberRowClickListener(holder, position))
            }
        }
    }

    /**
     * Every view type has its own data-binding layout, inflated with attachToRoot false because
     * RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        if (viewType == 0) {
            val binding =
                DataBindingUtil.inflate<ItemMessageHeaderBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_message_header,
                    parent,
                    false
                )
            return MessageHeaderHolder(
                binding
            )
        } else if (viewType == 1) {
            val binding = DataBindingUtil.inflate<ItemMessageTextBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_message_text,
                parent,
                false
            )
            return MessageTextHolder(binding)
        } else if (viewType == 2) {
            val binding = DataBindingUtil.inflate<ItemMessageLikeBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_message_like,
                parent,
                false
            )
            return MessageLikeHolder(binding)
        } else if (viewType == 3) {
            val binding = DataBindingUtil.inflate<ItemMessagePhotoBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_message_photo,
                parent,
                false
            )
            return MessagePhotoHolder(binding)
        } else if (viewType == 4) {
            val binding = DataBindingUtil.inflate<ItemMessageVoiceBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_message_voice,
                parent,
                false
            )
            return MessageVoiceHolder(binding)
        } else if (viewType == 5) {
            val binding = DataBindingUtil.inflate<ItemMessageStickerBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_message_sticker,
                parent,
                false
            )
            return MessageStickerHolder(binding)
        } else if (viewType == 6) {
            val binding = DataBindingUtil.inflate<ItemMessageDateTimeDevideBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_message_date_time_devide,
                parent,
                false
            )
            return DateTimeDivideHolder(binding)
        }

        // Any view type outside 0 to 6 falls back to the date/time divider layout, so creating a
        // holder never fails. onBindViewHolder then leaves such rows unfilled.
        val binding = DataBindingUtil.inflate<ItemMessageDateTimeDevideBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_message_date_time_devide,
            parent,
            false
        )
        return DateTimeDivideHolder(binding)
    }

    /**
     * Each inner holder keeps its generated binding and exposes its owning adapter through
     * this@MessageAdapter.
     */
    inner class MessageHeaderHolder(var binding: ItemMessageHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val adapter: MessageAdapter
            get() = this@MessageAdapter
    }

    inner class MessageTextHolder(var binding: ItemMessageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val adapter: MessageAdapter
            get() = this@MessageAdapter
    }

    inner class MessageVoiceHolder(var binding: ItemMessageVoiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val adapter: MessageAdapter
            get() = this@MessageAdapter

        /**
         * These fractions bound the voice bubble's guideline position: 0.6 at zero seconds, rising
         * linearly to 0.85 at sixty seconds, as computed in onBindViewHolder.
         */
        val maxRatio = 0.85f
        val minRatio = 0.6f
    }

    inner class MessageLikeHolder(var binding: ItemMessageLikeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val adapter: MessageAdapter
            get() = this@MessageAdapter
    }

    inner class MessageStickerHolder(var binding: ItemMessageStickerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val adapter: MessageAdapter
            get() = this@MessageAdapter
    }

    inner class MessagePhotoHolder(var binding: ItemMessagePhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val adapter: MessageAdapter
            get() = this@MessageAdapter
    }

    inner class DateTimeDivideHolder(var binding: ItemMessageDateTimeDevideBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val adapter: MessageAdapter
            get() = this@MessageAdapter
    }

}
