/*
 * Shows images bundled in the app's assets, one item_theme cell per name in stickerNames. Each
 * bind loads the asset through Picasso and attaches a ThemeClickListener, which reports the cell
 * index to itemClickListener.
 */
package app.chat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewListener
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.MainActivity
import com.squareup.picasso.Picasso

class ThemeAdapter(
  val activity: MainActivity, var stickerNames: List<String>, val itemClickListener:
  ViewListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val inflater: LayoutInflater

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    val vh = holder as ThemeViewHolder

    Picasso.get()
        .load("file:///android_asset/" + stickerNames[position])
        .fit()
        .centerCrop()
        .into(vh.themeImage)
    vh.rootLayout.setOnClickListener(ThemeClickListener(vh, position))
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val view: View = inflater.inflate(R.layout.item_theme, parent, false)
    return ThemeViewHolder(view)
  }

  override fun getItemCount(): Int {
    return stickerNames.size
  }

  inner class ThemeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootLayout: ConstraintLayout
    val themeImage: ImageView

    // Owning adapter, read by the click listener
    val adapter: ThemeAdapter
      get() = this@ThemeAdapter

    init {
      rootLayout = view.findViewById(R.id.myLayoutRoot)
      themeImage = view.findViewById(R.id.myImageViewTheme)
    }
  }

  init {
    inflater = LayoutInflater.from(activity)
  }
}
