/*
 * Shows a list of NamedCount entries as rows with a label and an icon, inflated from item_action.
 * onCreateViewHolder builds an ActionViewHolder that looks up the three views once.
 * onBindViewHolder fills them from the entry at the same index and attaches an ActionClickListener
 * holding that index, which passes clicks on to itemClickListener. The init block creates the
 * inflater once from the activity, and every row reuses it.
 */
package app.chat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewListener
import app.model.tuple.NamedCount
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.MainActivity

class ActionAdapter(
  val activity: MainActivity, val actionModels: List<NamedCount>, val itemClickListener:
  ViewListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val inflater: LayoutInflater

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // The cast holds because onCreateViewHolder only ever returns ActionViewHolder.
    val vh = holder as ActionViewHolder
    vh.titleView.text = actionModels[position].label
    vh.iconView.setImageResource(actionModels[position].iconRes)
    // Each bind makes a new listener, so a recycled row reports the index it was last bound to.
    vh.rootLayout.setOnClickListener(ActionClickListener(vh, position))
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val view: View = inflater.inflate(R.layout.item_action, parent, false)
    return ActionViewHolder(view)
  }

  override fun getItemCount(): Int {
    return actionModels.size
  }

  inner class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootLayout: LinearLayout
    val titleView: TextView
    val iconView: ImageView

    // Owning adapter, read by the click listener
    val adapter: ActionAdapter
      get() = this@ActionAdapter

    init {
      rootLayout = view.findViewById(R.id.myLayoutRoot)
      titleView = view.findViewById(R.id.myTextViewTitle)
      iconView = view.findViewById(R.id.myImageViewIcon)
    }
  }

  init {
    inflater = LayoutInflater.from(activity)
  }
}
