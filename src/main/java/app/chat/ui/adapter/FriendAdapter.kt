/*
 * Lists ChatModel friends as rows from item_list_friend, each with a round avatar, a name and a
 * delete button. onBindViewHolder loads the avatar from a local file path through Picasso and sets
 * the name. It also attaches two listeners that both report to the same itemClickListener with the
 * row index, so the receiver must tell them apart by the clicked view.
 */
package app.chat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewListener
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import java.io.File

class FriendAdapter(
  context: Context, private val friends: List<ChatModel>?, val itemClickListener: ViewListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view: View =
      LayoutInflater.from(parent.context).inflate(R.layout.item_list_friend, parent, false)
    return FriendViewHolder(view)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    val vh = holder as FriendViewHolder
    val item = friends!![position]
    // A non-null, non-empty avatar is read as a file path, and the default icon shows while it
    // loads or if loading fails. Otherwise the default is set directly, which also replaces a
    // recycled row's old picture.
    if (item.avatar != null && item.avatar!!.isNotEmpty()) Picasso.get()
        .load(File(item.avatar!!))
        .placeholder(R.drawable.ic_user_default)
        .error(R.drawable.ic_user_default)
        .into(vh.avatar)
    else vh.avatar.setImageResource(R.drawable.ic_user_default)

    vh.nameView.text = item.name
    vh.rootLayout.setOnClickListener(FriendClickListener(vh, position))
    vh.deleteButton.setOnClickListener(FriendDeleteClickListener(vh, position))
  }

  override fun getItemCount(): Int {
    return friends!!.size
  }

  inner class FriendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: RoundedImageView
    val nameView: TextView
    val rootLayout: ConstraintLayout
    val deleteButton: View

    // Owning adapter, read by the click listeners
    val adapter: FriendAdapter
      get() = this@FriendAdapter

    init {
      avatar = view.findViewById(R.id.myImageViewFriendIcon)
      nameView = view.findViewById(R.id.myTextViewName)
      rootLayout = view.findViewById(R.id.myLayoutRoot)
      deleteButton = view.findViewById(R.id.myImageButtonDelete)
      // Each holder starts with the delete button GONE, but binding still attaches its listener.
      deleteButton.visibility = View.GONE
    }
  }
}
