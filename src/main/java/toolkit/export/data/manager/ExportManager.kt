/*
 * An in-memory list of exported files, appended in call order so last() is the newest; this class
 * never sets the companion instance.
 */
package toolkit.export.data.manager

import android.content.Context
import toolkit.export.data.type.ExportType

/**
 * Keeps the list of files the app has exported, newest last.
 */
class ExportManager(context: Context) {

    class Exported(val type: ExportType, val path: String)

    val exported: MutableList<Exported> = ArrayList()

    fun newExported(type: ExportType, path: String?) {
        /**
         * A null path is dropped without adding an entry.
         */
        if (path != null) exported.add(Exported(type, path))
    }

    companion object {
        var instance: ExportManager? = null
    }
}
