package app.message.edit

import com.garsaza.fakechat2020.data.model.MessageModel
import com.garsaza.fakechat2020.ui.message.MessageFragment
import app.callback.MessageListener

class DividerTimeListener(private val f:MessageFragment) : MessageListener {

    override fun onMessageReceived(message: MessageModel) {
        // The divider is bound to the current chat before it is sent.
        message.chatId = f.chatModel.id
        f.sendMessage(message)
    }

}
