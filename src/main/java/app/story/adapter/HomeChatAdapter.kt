/*
 * Section of the home screen list: one header, either an ads row or a horizontal stories strip,
 * followed by one row per chat. The header kind depends only on headerLayoutId. Row taps and long
 * presses reach actionListener through StoryClickListener and StoryLongClickListener, while story
 * taps reach chatListener through StoryAdapter and ItemSelectListener.
 */
package app.story.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ChatListener
import app.callback.ItemListener
import app.data.model.ChatWithUnread
import app.ui.binding.ItemHomeChatBinding
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.MainActivity
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import smarttools.bananaone.ui.widget.medium.NativeAdsLayout
import java.io.File

class HomeChatAdapter(
        val activity: MainActivity,
        var headerLayoutId: Int,
        val chatList: List<ChatModel>?,
        val storyModels: List<ChatWithUnread>,
        val actionListener: ItemListener?,
        val chatListener: ChatListener?
) : Section(SectionParameters(SectionParameters.Builder().apply {
    itemResourceId = R.layout.item_home_chat
    /**
     * The header layout is read from the constructor value once, when the parameters are built; a
     * later change to headerLayoutId alters getHeaderViewHolder but not the layout inflated.
     */
    headerResourceId = headerLayoutId
})) {
    val gson = Gson()

    override fun getContentItemsTotal(): Int {
        // A null chat list counts as zero rows, so onBindItemViewHolder, which uses chatList!!, is
        // not reached for it.
        return chatList?.size ?: 0
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return BindingHolder(ItemHomeChatBinding.bind(view))
    }

    // Shows the chat's avatar, name and last message; a tap reports the position as selected, a
    // long press as clicked (the conversation menu).
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as BindingHolder
        val chat = chatList!![position]
        val binding = itemHolder.binding
        // A non-empty avatar is a file path loaded with Picasso, with the default icon as
        // placeholder and on error; otherwise the default icon is set directly, which also
        // replaces an image left by a recycled row.
        if (!chat.avatar.isNullOrEmpty()) {
            Picasso.get().load(File(chat.avatar!!)).placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default).into(binding.myImageViewFriendIcon)
        } else {
            binding.myImageViewFriendIcon.setImageResource(R.drawable.ic_user_default)
        }
        binding.myTextViewName.text = chat.name
        val lastMessage = chat.lastMessage
        // Type 1 shows the message text; any other type shows the entry at that index of
        // home_last_message, or an empty string when the index is out of range, for example type 7
        // with a five-entry array.
        binding.myTextViewLastMessage.text = when {
            lastMessage == null -> ""
            lastMessage.type == 1 -> lastMessage.content
            else -> activity.resources.getStringArray(R.array.home_last_message).getOrElse(lastMessage.type) { "" }
        }
        // New listeners are made on each bind so the position they hold matches this row.
        binding.root.setOnClickListener(StoryClickListener(itemHolder, position))
        binding.root.setOnLongClickListener(StoryLongClickListener(itemHolder, position))
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        // The ads header layout gives AdsHolder; any other layout id gives StoryListHolder.
        return if (headerLayoutId == R.layout.item_my_ads_header) AdsHolder(view) else StoryListHolder(view)
    }

    // The stories header lists "your story" and the online friends, or shows its empty text when
    // there is no friend; the ads header asks its ad view to load.
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is StoryListHolder) {
            holder.recyclerView.adapter = StoryAdapter(activity, storyModels, ItemSelectListener(this))
            // A new StoryAdapter is set on each header bind; the size test counts the your-story
            // entry, so lists of 0 or 1 entries show the empty layout.
            holder.emptyLayout.visibility = if (storyModels.size <= 1) View.VISIBLE else View.GONE
        } else if (holder is AdsHolder) {
            holder.adsLayout.setOnLoadedResponse(AdCallback(holder))
        }
    }

    inner class BindingHolder(var binding: ItemHomeChatBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Lets the row click listeners reach this adapter's listeners.
         */
        val adapter: HomeChatAdapter
            get() = this@HomeChatAdapter
    }

    class AdsHolder(view: View) : RecyclerView.ViewHolder(view) {
        var adsLayout: NativeAdsLayout = view.findViewById(R.id.myNativeAdsLayout)

    }

    class StoryListHolder(view: View) : RecyclerView.ViewHolder(view) {

        val recyclerView: RecyclerView = view.findViewById(R.id.recycleView)
        val emptyLayout: LinearLayout = view.findViewById(R.id.myLayoutEmptyStory)
        val emptyText: TextView = view.findViewById(R.id.myTextViewSms)

        init {
            val mLayoutManager: LinearLayoutManager = LinearLayoutManager(recyclerView.context)
            mLayoutManager.setSmoothScrollbarEnabled(true)
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            recyclerView.setLayoutManager(mLayoutManager)
        }
    }
}
