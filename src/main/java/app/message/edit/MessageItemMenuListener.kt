/*
 * Handles the popup menu of one message, which is identified by its position in the fragment's
 * message list. Editing stores an EditMessagePermissionListener as the app's pending callback and
 * shows it through the app's controller, which later calls onResult to navigate. Deleting shows a
 * confirmation dialog whose positive button runs DeleteMessageClickListener with the same message
 * and position.
 */
package app.message.edit

import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu

import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.message.MessageFragment

class MessageItemMenuListener(val f:MessageFragment,private val position:Int) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when(menuItem.itemId){

            R.id.action_update_message ->{
                // position must still index the fragment's messages; an index out of range throws.
                val message = f.messages[position]
                val listener = EditMessagePermissionListener(
                    f,
                    message
                )
                f.app.pendingCallback = listener
                f.app.controller.show(listener)
            }


            R.id.action_delete_message ->{
                val message = f.messages[position]
                // side 2 selects the dividing-item confirmation text, and every other side gets
                // the ordinary message text.
                val msg: String = if (message.side == 2) {
                    f.getString(R.string.delete_dividing_confirm)
                } else {
                    f.getString(R.string.delete_message_confirm)
                }
                val builder = AlertDialog.Builder(
                    f.mainActivity,
                    if (f.preference.isDarkTheme()) R.style.AlertDialogDark else R.style.AlertDialogLight
                )
                    .setCancelable(true)
                    .setTitle(R.string.delete_message)
                    .setMessage(msg)
                    .setNegativeButton(
                        R.string.cancel_str,
                        CancelMessageClickListener()
                    )
                    .setPositiveButton(
                        R.string.agree_str,

                        DeleteMessageClickListener(
                            f,
                            message,
                            position
                        )
                    )
                val dialog = builder.create()
                dialog.show()
            }

        }
        // Returns false for every item, so the popup treats none as consumed.
        return false
    }

}
