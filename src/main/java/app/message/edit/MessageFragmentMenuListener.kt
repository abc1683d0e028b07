/*
 * Handles the chat screen's popup menu. Four item ids are acted on: opening friend info,
 * confirming deletion of all the chat's messages through DeleteAllClickListener, opening the
 * time-divider dialog whose result goes to DividerTimeListener, and sharing text through
 * ShareHelper. Any other id does nothing.
 */
package app.message.edit

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu

import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.MainActivity
import com.garsaza.fakechat2020.ui.message.MessageFragment
import app.chat.ui.AddDivideDialogFragment
import core.base.util.share.helper.ShareHelper
import core.base.util.share.type.ShareType

class MessageFragmentMenuListener (private val f:MessageFragment) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when(menuItem.itemId){
            R.id.action_update_info ->
            { f.openFriendInfo() }
            R.id.action_remove_messages ->
            {

                // The dialog theme follows the dark-theme preference. The message fills the chat
                // name into the delete_all_message_des format string.
                val builder = AlertDialog.Builder(
                    f.mainActivity,
                    if (f.preference.isDarkTheme()) R.style.AlertDialogDark else R.style.AlertDialogLight
                )
                    .setCancelable(true)
                    .setTitle(R.string.delete_all_message)
                    .setMessage(
                        String.format(
                            f.getString(R.string.delete_all_message_des),
                            f.chatModel.name
                        )
                    )
                    .setNegativeButton(R.string.cancel_str, CancelAllClickListener())
                    .setPositiveButton(R.string.agree_str, DeleteAllClickListener(
                        f
                    ))
                val deleteDialog = builder.create()
                deleteDialog.show()
            }
            R.id.action_add_divide ->  {

                f.hideKeyboard()

                val addDivideDialog = AddDivideDialogFragment()
                // The arguments and the listener are set before show, so the dialog has its
                // callback from the start.
                addDivideDialog.arguments = Bundle()
                addDivideDialog.messageListener = DividerTimeListener(f)
                addDivideDialog.show(f.childFragmentManager, "Time_Divide")
            }

            R.id.action_share_friend -> {
                // Shares the store link of this app as text
                val activity: MainActivity = f.requireMainActivity()
                val context: Context = activity.context
                // ShareHelper is a lazily created shared instance: the first share builds it from
                // the activity's context, and later shares reuse it.
                if (ShareHelper.instance == null) {
                    ShareHelper.instance = ShareHelper(context)
                }
                ShareHelper.instance!!.share(
                    ShareType.TEXT,
                    activity.getString(R.string.application_url) + activity.packageName
                )
            }
        }
        // Returning false reports every item as unhandled to the popup, including those acted on
        // above.
        return false
    }

}
