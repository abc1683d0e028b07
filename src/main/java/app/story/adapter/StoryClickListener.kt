/*
 * Reports a chat row tap to the adapter's actionListener as the selection of the bound position,
 * if a listener is set.
 */
package app.story.adapter

import android.view.View

class StoryClickListener(val holder: HomeChatAdapter.BindingHolder, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.actionListener?.onItemSelected(position)
    }
}
