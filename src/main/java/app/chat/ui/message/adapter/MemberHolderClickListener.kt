/*
 * Forwards a member row tap to MemberAdapter's listener, with the row position captured at bind
 * time.
 */
package app.chat.ui.message.adapter

import android.view.View

class MemberHolderClickListener(
    private val outerHolder: MemberAdapter.MemberHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        this.outerHolder.adapter.listener?.onViewClicked(view!!, this.position)
    }
}
