/*
 * Negative-button handler of the single-message delete dialog; it takes no action.
 */
package app.message.edit

import android.content.DialogInterface

class CancelMessageClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        //NOTHING
    }
}
