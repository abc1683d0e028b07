/*
 * Passes a click on a row's delete button to the same itemClickListener with the bound position,
 * and does nothing when that listener is null.
 */
package app.chat.ui.adapter

import android.view.View

class FriendDeleteClickListener(val holder: FriendAdapter.FriendViewHolder, val position: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
    if (holder.adapter.itemClickListener != null) {
      holder.adapter.itemClickListener!!.onViewClicked(view!!, position)
    }
  }
}
