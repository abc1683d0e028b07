/*
 * Dialog click handler that does nothing, whichever button it is attached to.
 */
package app.message.edit

import android.content.DialogInterface

class NoOpDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, count: Int) {}
}
