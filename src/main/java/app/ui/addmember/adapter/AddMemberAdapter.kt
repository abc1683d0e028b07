package app.ui.addmember.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewListener
import app.data.model.UserInfo
import com.fake.chat.garsaza.free.R
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import java.io.File

/**
 * One row per user. The last entry is always drawn as the add-member (plus) item instead of a
 * user, so the list needs at least one element.
 */
class AddMemberAdapter(
    val context: Context,
    val members: List<UserInfo>?,
    val listener: ViewListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val textColor: Int  // text default color, for the plus icon
    val iconPadding: Float  // plus icon padding

    init {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
        val arr = context.obtainStyledAttributes(
            typedValue.data,
            intArrayOf(android.R.attr.textColorPrimary)
        )

        // Falls back to opaque white when the attribute cannot be read.
        textColor = arr.getColor(0, Color.WHITE)
        // The TypedArray must be recycled after reading so the pooled instance can be reused.
        arr.recycle()
        val scale = context.resources.displayMetrics.density
        // 10dp converted to pixels, e.g. density 2.0 gives 20px of padding.
        iconPadding = 10 * scale
    }

    override fun getItemCount(): Int {
        // The list must be non-null once the adapter is attached.
        return members!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val memberViewHolder = holder as MemberViewHolder

        // get item (collection) by its position
        val member = members!![position]
        val lastIndex = members.size - 1
        // Rows are recycled, so each branch resets the padding, color filter and delete-button
        // visibility that the other branch changes. An avatar still loading for the row's
        // earlier member is cancelled, so it can't land over this row's icon.
        Picasso.get().cancelRequest(memberViewHolder.avatar)
        if (position == lastIndex) {
            // for the last item, display add member (plus) icon
            // set plus icon
            memberViewHolder.avatar.setImageResource(R.drawable.plus)
            // set padding size for plus icon
            memberViewHolder.avatar.setPadding(
                iconPadding.toInt(), iconPadding.toInt(),
                iconPadding.toInt(), iconPadding.toInt()
            )
            // set plus icon color
            memberViewHolder.avatar.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            // hide delete button
            memberViewHolder.deleteButton.visibility = View.GONE
        } else {
            // for other items, display user friend icon
            // reset padding size (because plus icon, default padding size is changed and it affects other items)
            memberViewHolder.avatar.setPadding(0, 0, 0, 0)
            val avatarPath = member.avatar
            // A null or empty path falls back to the default avatar. A missing or unreadable file
            // shows the same image through error().
            if (avatarPath != null && !avatarPath.isEmpty()) {
                // if the member has an avatar
                Picasso.get()
                    .load(File(avatarPath))
                    .placeholder(R.drawable.ic_user_default)
                    .error(R.drawable.ic_user_default)
                    .into(memberViewHolder.avatar)
            } else {
                memberViewHolder.avatar.setImageResource(R.drawable.ic_user_default)
            }
            // clear filter
            memberViewHolder.avatar.clearColorFilter()
            // show delete button
            memberViewHolder.deleteButton.visibility = View.VISIBLE
        }

        // set user name
        memberViewHolder.nameView.text = member.name

        // Listeners are recreated on every bind so the captured position always matches this row.
        memberViewHolder.rootLayout.setOnClickListener(RootClickListener(memberViewHolder, position))
        memberViewHolder.deleteButton.setOnClickListener(DeleteClickListener(memberViewHolder, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_add_member_lanscapse, parent, false)
        // The holder keeps a reference to the adapter so its click listeners can reach the
        // adapter's listener.
        return MemberViewHolder(itemView, this)
    }

    class MemberViewHolder(
        itemView: View,
        val adapter: AddMemberAdapter
    ) : RecyclerView.ViewHolder(itemView) {
        val avatar = itemView.findViewById<RoundedImageView>(R.id.myImageViewFriendIcon)
        val nameView: TextView = itemView.findViewById(R.id.myTextViewName)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.myLayoutRoot)
        val deleteButton: View = itemView.findViewById(R.id.myImageButtonDelete)
    }
}
