/*
 * Binds a list of UserInfo to member rows, each showing an avatar, a name and a selection marker.
 * The marker is visible only on the row whose position equals selectedPosition. A tap on a row's
 * root goes to a MemberHolderClickListener, which reaches back to this adapter through
 * MemberHolder.adapter and passes the view and the row position to listener.
 */
package app.chat.ui.message.adapter

import android.text.TextUtils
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

class MemberAdapter(
    var selectedPosition: Int,
    val members: List<UserInfo>?,
    val listener: ViewListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_member, parent, false)
        return this.MemberHolder(view)
    }

    override fun getItemCount(): Int {
        // members must be non-null here and in onBindViewHolder; a null list throws instead of
        // showing zero rows.
        return this.members!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MemberHolder
        val item = this.members!![position]
        // TextUtils.isEmpty is true for both null and "", so either case shows the default icon
        // without calling Picasso.
        if (TextUtils.isEmpty(item.avatar)) {
            holder.icon.setImageResource(R.drawable.ic_user_default)
        } else {
            // The avatar string is treated as a local file path, not a URL; the default icon
            // stands in while loading and when the file cannot be read.
            val file = File(item.avatar!!)
            Picasso.get().load(file)
                .placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default)
                .into(holder.icon)
        }
        // selectedPosition is only read during binding, so after changing it the affected rows
        // must be rebound for the marker to move.
        if (this.selectedPosition == position) {
            holder.selectedIcon.visibility = View.VISIBLE
        } else {
            holder.selectedIcon.visibility = View.GONE
        }
        holder.nameText.text = item.name
        // The position is captured at bind time, and every bind attaches a new listener that
        // replaces the previous one.
        holder.root.setOnClickListener(MemberHolderClickListener(holder, position))
    }

    inner class MemberHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Gives the click listeners a way to reach this adapter's listener from the holder.
         */
        val adapter: MemberAdapter
            get() = this@MemberAdapter
        val icon: RoundedImageView = itemView.findViewById(R.id.myImageViewFriendIcon)
        val nameText: TextView = itemView.findViewById(R.id.myTextViewName)
        val root: ConstraintLayout = itemView.findViewById(R.id.myLayoutRoot)
        val selectedIcon: View = itemView.findViewById(R.id.myImageButtonSelected)
    }
}
