/*
 * Reloads the current chat's messages after success; the chat id is narrowed to Int.
 */
package app.message.edit

import app.data.listener.SuccessListener
import com.garsaza.fakechat2020.ui.message.MessageFragment

class MessageRefreshCallback(val f:MessageFragment) : SuccessListener {


    override fun onSuccess() {
        f.messageViewModel.loadMessages(f.chatModel.id.toInt())
    }
}
