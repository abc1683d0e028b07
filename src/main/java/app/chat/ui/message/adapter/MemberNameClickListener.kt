/*
 * Forwards a click on a like-message row to MessageAdapter's listener, with the position captured
 * at creation.
 */
package app.chat.ui.message.adapter

import android.view.View

class MemberNameClickListener(
    private val outerHolder: MessageAdapter.MessageLikeHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        this.outerHolder.adapter.listener?.onViewClicked(view!!, this.position)
    }
}
