/*
 * Dialog button handler that finishes the given MainActivity, whichever button was pressed.
 */
package app.ui

import android.content.DialogInterface
import com.garsaza.fakechat2020.ui.MainActivity

internal class FinishClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
