/*
 * Passes a row click and its bind-time position to the adapter's listener, which gets the same
 * onViewClicked call as for a delete click and tells them apart by the view.
 */
package app.ui.addmember.adapter

import android.view.View

class RootClickListener(
    val holder: AddMemberAdapter.MemberViewHolder,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.listener?.let { it.onViewClicked(view!!, position) }
    }
}
