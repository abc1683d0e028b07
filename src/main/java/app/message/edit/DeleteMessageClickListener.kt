/*
 * Positive-button handler of the single-message delete dialog. It asks the view model to delete
 * the message, and on success it removes the message from the fragment's list by position, then
 * refreshes the editable state and the adapter.
 */
package app.message.edit

import android.content.DialogInterface

import com.garsaza.fakechat2020.data.model.MessageModel
import com.garsaza.fakechat2020.ui.message.MessageFragment
import app.data.listener.SuccessListener

class DeleteMessageClickListener(
    private val f: MessageFragment,
    private val message: MessageModel,
    private val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        f.messageViewModel.deleteMessage(message, object:SuccessListener{

            override fun onSuccess() {
                // position was captured when the menu opened, so this relies on the list not
                // having shifted since then.
                f.messages.removeAt(position)
                f.updateEditableMessages()
                f.messageChatAdapter.notifyDataSetChanged()
            }

        })
    }
}
