/*
 * Forwards a click on a date divider row to MessageAdapter's listener, with the position captured
 * at creation.
 */
package app.chat.ui.message.adapter

import android.view.View

class MemberRowClickListener(
    private val outerHolder: MessageAdapter.DateTimeDivideHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        this.outerHolder.adapter.listener?.onViewClicked(view!!, position)
    }
}
