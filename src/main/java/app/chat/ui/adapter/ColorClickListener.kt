/*
 * Passes a click on a color swatch to the adapter's itemClickListener with the bound position, and
 * does nothing when that listener is null.
 */
package app.chat.ui.adapter

import android.view.View

class ColorClickListener(
  val holder: ColorAdapter.ColorViewHolder,
  val position: Int
) : View.OnClickListener {

  override fun onClick(view: View?) {
    if (holder.adapter.itemClickListener != null) holder.adapter.itemClickListener!!
        .onViewClicked(view!!, position)
  }

}
