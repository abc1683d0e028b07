/*
 * Passes a story tap, with the clicked view and the bound position, to the story adapter's
 * itemListener when one is set.
 */
package app.story.adapter

import android.view.View

class StoryItemClickListener(
        val holder: StoryAdapter.StoryHolder,
        val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.itemListener?.onViewClicked(view!!, position)
    }
}
