/*
 * Forwards a header click to MessageAdapter's itemClickListener, passing the binding root rather
 * than the clicked view.
 */
package app.chat.ui.message.adapter

import android.view.View

class MemberHeaderClickListener(private val outerHolder: MessageAdapter.MessageHeaderHolder) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        this.outerHolder.adapter.itemClickListener?.onClick(this.outerHolder.binding.root)
    }
}
