/*
 * Gives subclasses the activity as a Context, by property or by function, and the application cast
 * to AppState, which throws ClassCastException for any other type.
 */
package toolkit.export.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import lib.base.app.AppState

/**
 * Base of the activities that export files (screenshots).
 */
open class BaseExportActivity : AppCompatActivity() {

    val context: Context
        get() = this

    fun context(): Context = this

    val appState: AppState
        get() = application as AppState
}
