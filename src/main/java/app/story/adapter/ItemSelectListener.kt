/*
 * Turns a story tap into a chat callback: the chat at that position of storyModels goes to
 * chatListener, and nothing happens without a listener.
 */
package app.story.adapter

import android.view.View
import app.callback.ViewListener

class ItemSelectListener(private val owner: HomeChatAdapter) : ViewListener {
    override fun onViewClicked(view: View, position: Int) {
        val chatListener = owner.chatListener
        if (chatListener != null) {
            val chatModel = owner.storyModels[position].chat
            chatListener.onChatReceived(chatModel!!)
        }
    }

}
