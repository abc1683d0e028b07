/*
 * Sends a long press on a chat row to actionListener.onItemClicked and returns true, so the press
 * counts as handled even without a listener.
 */
package app.story.adapter

import android.view.View

class StoryLongClickListener(val holder: HomeChatAdapter.BindingHolder, val position: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        holder.adapter.actionListener?.onItemClicked(view!!, position)
        return true
    }
}
