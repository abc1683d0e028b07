package app.story.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ChatListener
import app.callback.ItemListener
import app.data.model.ChatWithUnread
import app.ui.binding.StoryItemBinding
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.MainActivity
import com.google.gson.Gson
import i.a.a.a.b
import i.a.a.a.d_2
import smarttools.bananaone.ui.widget.medium.NativeAdsLayout

/**
 * Adapter for the home chat list. Through their holders, the click and ad callbacks in this
 * package reach its chat lists and listeners.
 */
class HomeChatAdapter(
        val activity: MainActivity,
        var mode: Int,
        val chatList: List<ChatModel>?,
        val storyModels: List<ChatWithUnread>,
        val actionListener: ItemListener?,
        val chatListener: ChatListener?
) : d_2(b(b.b_2(null).apply {
    a = R.layout.item_home_chat
    b = mode
}, null)) {
    val gson = Gson()


    // Exposes the outer adapter so the click listeners can reach actionListener from the holder
    // alone.
    inner class BindingHolder(var binding: StoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val adapter: HomeChatAdapter
            get() = this@HomeChatAdapter
    }

    class AdsHolder(view: View) : RecyclerView.ViewHolder(view) {
        var adsLayout: NativeAdsLayout = view.findViewById(R.id.myNativeAdsLayout)

    }

    // Row that hosts a nested story RecyclerView and an empty-state layout with its text.
    class StoryListHolder(view: View) : RecyclerView.ViewHolder(view) {

        val recyclerView: RecyclerView = view.findViewById(R.id.recycleView)
        val emptyLayout: LinearLayout = view.findViewById(R.id.myLayoutEmptyStory)
        val emptyText: TextView = view.findViewById(R.id.myTextViewSms)

        /**
         * Runs once per holder, so a recycled row keeps its layout manager instead of building a
         * new one.
         */
        init {
            val mLayoutManager: LinearLayoutManager = LinearLayoutManager(recyclerView.context)
            mLayoutManager.z = true
            mLayoutManager.A1(LinearLayoutManager.HORIZONTAL)
            recyclerView.setLayoutManager(mLayoutManager)
        }
    }
}
