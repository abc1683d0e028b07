/*
 * Forwards a click on a text-message row to MessageAdapter's listener, together with the position
 * captured at creation.
 */
package app.chat.ui.message.adapter

import android.view.View

class MemberPhotoClickListener(
    private val outerHolder: MessageAdapter.MessageTextHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        this.outerHolder.adapter.listener?.onViewClicked(view!!, this.position)
    }
}
