/*
 * Forwards a click on a voice-message row to MessageAdapter's listener, with the position captured
 * at creation.
 */
package app.chat.ui.message.adapter

import android.view.View

class MemberEditClickListener(
    private val outerHolder: MessageAdapter.MessageVoiceHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        this.outerHolder.adapter.listener?.onViewClicked(view!!, position)
    }
}
