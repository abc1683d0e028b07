/*
 * Builds one AlertDialog when ExitDialog is constructed, using the Builder's values: the negative
 * button takes the cancel text, the positive the exit text, the neutral the rate text. Changing
 * the builder afterwards does not touch the dialog already made.
 */
package core.kit.dialog.exit

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * The dialog shown on Back at home: exit, rate, or cancel. The builder holds its texts, listeners
 * and style.
 */
class ExitDialog(builder: Builder) {

    val dialog: Dialog = AlertDialog.Builder(builder.activity, builder.styleDialog)
        .setTitle(builder.title)
        .setMessage(builder.message)
        .setNegativeButton(builder.cancelText, builder.cancelListener)
        .setPositiveButton(builder.exitText, builder.exitListener)
        .setNeutralButton(builder.rateText, builder.rateListener)
        .create()

    class Builder(val activity: Activity) {
        var title: String = ""
        var message: String = ""
        var cancelText: String = ""
        var cancelListener: DialogInterface.OnClickListener? = null
        var exitText: String = ""
        var exitListener: DialogInterface.OnClickListener? = null
        var rateText: String = ""
        var rateListener: DialogInterface.OnClickListener? = null
        // With 0, AlertDialog.Builder falls back to the activity theme's alert dialog style.
        var styleDialog: Int = 0
    }
}
