/*
 * Builds an ACTION_SEND intent for the given share type and text, then starts it wrapped in the
 * system chooser.
 */
package core.base.util.share.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import core.base.util.share.type.ShareType

/**
 * Shares content through the system share chooser.
 */
class ShareHelper(private val context: Context) {

    fun share(type: ShareType, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        when (type) {
            ShareType.TEXT -> {
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
            }
        }
        val chooser = Intent.createChooser(intent, null)
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires a new task, otherwise Android refuses the start.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    companion object {
        var instance: ShareHelper? = null
    }
}
