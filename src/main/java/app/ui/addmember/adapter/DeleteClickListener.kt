/*
 * Passes a delete-button click and the row position fixed at bind time to the adapter's listener;
 * a null listener ignores the click.
 */
package app.ui.addmember.adapter

import android.view.View

class DeleteClickListener(
    val holder: AddMemberAdapter.MemberViewHolder,
    val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.listener?.let {
            it.onViewClicked(view!!, position)
        }
    }
}
