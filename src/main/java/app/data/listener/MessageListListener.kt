/*
 * A single-method callback that receives a non-null list of MessageModel.
 */
package app.data.listener

import com.garsaza.fakechat2020.data.model.MessageModel

interface MessageListListener {
    fun onMessagesLoaded(messages: List<MessageModel>)
}
