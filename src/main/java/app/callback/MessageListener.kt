/*
 * A single-method callback that receives one non-null MessageModel.
 */
package app.callback

import com.garsaza.fakechat2020.data.model.MessageModel

interface MessageListener {
    fun onMessageReceived(message: MessageModel)
}
