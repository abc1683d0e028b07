/*
 * Holds the screenshot folder path and the permission arrays that callers pass to permission
 * requests.
 */
package app.util

import android.Manifest
import android.os.Environment
import java.io.File

/**
 * Where the app keeps its files, and the permissions it asks for.
 */
object AppStorage {
    /**
     * Computed again on each read from the current external storage root, under the
     * FakeChat/Screenshots subfolder.
     */
    val screenshotPath: String
        get() = File(Environment.getExternalStorageDirectory(), "FakeChat/Screenshots").absolutePath

    /**
     * Asks for both read and write access, since a caller requesting these gets both in one
     * prompt.
     */
    val storagePermissions: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val contactPermissions: Array<String> = arrayOf(Manifest.permission.READ_CONTACTS)

    // Same as storagePermissions
    val permissions: Array<String>
        get() = storagePermissions
}
