/*
 * Shows color swatches, one item_theme image per color, and marks the swatch at selectedPosition.
 * Whatever array the caller passes in, the first init block swaps colors for the themes resource
 * array, so getItemCount and binding follow that resource. Clicks go through ColorClickListener to
 * itemClickListener with the swatch index.
 */
package app.chat.ui.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewListener
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.MainActivity

class ColorAdapter(
  val activity: MainActivity, var colors: Array<Int>, var selectedPosition: Int,
  val itemClickListener: ViewListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val inflater: LayoutInflater

  init {
    // The passed colors are replaced by the theme colors from resources
    colors = activity.resources.getIntArray(R.array.themes)!!.toTypedArray()
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    val vh = holder as ColorViewHolder

    // SRC_IN paints the drawable's opaque area entirely in this color and leaves its transparent
    // parts clear.
    vh.colorImage.setColorFilter(colors[position], PorterDuff.Mode.SRC_IN)
    vh.rootLayout.setOnClickListener(ColorClickListener(vh, position))

    // Both branches set a background, so a recycled holder never keeps an old highlight; with
    // selectedPosition 2, for example, only index 2 gets bg_selected_theme. A changed
    // selectedPosition only shows up after the rows are bound again.
    if (selectedPosition == position) vh.colorImage.setBackgroundResource(R.drawable.bg_selected_theme)
    else vh.colorImage.setBackgroundResource(R.color.transparent)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val view: View = inflater.inflate(R.layout.item_theme, parent, false)
    return ColorViewHolder(view)
  }

  override fun getItemCount(): Int {
    return colors.size
  }

  inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootLayout: ConstraintLayout
    val colorImage: ImageView

    // Owning adapter, read by the click listener
    val adapter: ColorAdapter
      get() = this@ColorAdapter

    init {
      rootLayout = view.findViewById(R.id.myLayoutRoot)
      colorImage = view.findViewById(R.id.myImageViewTheme)
    }
  }

  init {
    inflater = LayoutInflater.from(activity)
  }
}
