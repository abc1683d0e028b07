/*
 * Forwards a click on a photo-message row to MessageAdapter's listener, with the position captured
 * at creation.
 */
package app.chat.ui.message.adapter

import android.view.View

class MemberSelectClickListener(
    private val outerHolder: MessageAdapter.MessagePhotoHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        this.outerHolder.adapter.listener?.onViewClicked(view!!, position)
    }
}
