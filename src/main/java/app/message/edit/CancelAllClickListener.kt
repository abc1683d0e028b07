/*
 * Negative-button handler of the delete-all dialog that takes no action.
 */
package app.message.edit

import android.content.DialogInterface

class CancelAllClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        //NOTHING
    }

}
