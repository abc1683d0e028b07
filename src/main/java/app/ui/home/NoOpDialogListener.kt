/*
 * Fills a slot that requires a DialogInterface.OnClickListener when the click needs no action.
 */
package app.ui.home

import android.content.DialogInterface

/**
 * Does nothing when clicked.
 */
class NoOpDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
