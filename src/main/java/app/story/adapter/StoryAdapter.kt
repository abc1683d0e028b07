/*
 * Horizontal list of stories in which each entry's layoutId is its view type, and
 * onCreateViewHolder inflates that layout directly. Position 0 is drawn as the your-story plus
 * icon; every other position shows the chat's avatar, name and online badge and reports taps to
 * itemListener through StoryItemClickListener. The theme text colour and a 10 dp icon padding are
 * worked out once in init and reused on every bind.
 */
package app.story.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewListener
import app.data.model.ChatWithUnread
import com.fake.chat.garsaza.free.R
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import java.io.File

class StoryAdapter(val context: Context, val stories: List<ChatWithUnread>?, val itemListener: ViewListener?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Pixel size of 10 dp, for example 25 px at a density of 2.5.
     */
    private val iconPadding: Float

    private val textColor: Int

    /**
     * The theme's primary text colour is resolved once and used to tint the plus icon. The
     * fallback is opaque white.
     */
    init {
        val typedValue = TypedValue()

        context.theme.resolveAttribute(
                android.R.attr.textColorPrimary,
                typedValue,
                true)
        val arr = context.obtainStyledAttributes(
                typedValue.data,
                intArrayOf(android.R.attr.textColorPrimary))
        textColor = arr.getColor(0, Color.WHITE)
        // The TypedArray is recycled once the colour has been read.
        arr.recycle()
        val displayMetrics = context.resources.displayMetrics
        iconPadding = 10 * displayMetrics.density
    }

    override fun getItemCount(): Int {
        return stories?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // getItemCount returns 0 for a null list, so this !! is only reached when a list exists.
        return stories!![position].layoutId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoryHolder).apply {
            val storyModel = stories!![position]
            // Row 0 gets the plus icon, padding, tint and no online badge. A recycled holder's
            // click listener is cleared, so a tap opens no chat.
            if (position == 0) {
                rootView.setOnClickListener(null)
                friendIcon.setImageResource(R.drawable.plus)
                // Truncates toward zero, so 27.5 px becomes 27.
                val padding = iconPadding.toInt()
                friendIcon.setPadding(padding, padding, padding, padding)
                onlineIcon.visibility = View.GONE
                friendIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                nameText.text = context.getText(R.string.home_your_story)
            } else {
                // Padding, badge and tint set for row 0 are all reset here, because a recycled
                // holder may have shown the plus icon before.
                friendIcon.setPadding(0, 0, 0, 0)
                onlineIcon.visibility = View.VISIBLE

                // A non-empty avatar path is loaded from its file; a null or empty one falls back
                // to the default icon.
                if (!stories[position].chat!!.avatar.isNullOrEmpty()) {
                    val photoFile = File(stories[position].chat!!.avatar!!)
                    Picasso.get().load(photoFile).placeholder(R.drawable.ic_user_default).error(
                            R.drawable.ic_user_default
                    ).into(friendIcon)
                } else {
                    friendIcon.setImageResource(R.drawable.ic_user_default)
                }
                friendIcon.clearColorFilter()
                // The listener keeps this holder and position; a tap goes to itemListener only if
                // one was given.
                rootView.setOnClickListener(StoryItemClickListener(this, position))
                nameText.text = storyModel.chat!!.name
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // the view type is the layout resource to inflate
        return StoryHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    inner class StoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var friendIcon: RoundedImageView = itemView.findViewById(R.id.myImageViewFriendIcon)
        var onlineIcon: RoundedImageView = itemView.findViewById(R.id.myImageViewOnline)
        var nameText: TextView = itemView.findViewById(R.id.myTextViewName)
        var rootView: View = itemView.findViewById(R.id.myLayoutRoot)

        val adapter: StoryAdapter
            get() = this@StoryAdapter
    }
}
