/*
 * Dialog click handler that ignores every click, shared as one singleton object.
 */
package app.ui

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
