/*
 * Renders a view into a bitmap on the calling thread and writes it as a JPEG to the app's
 * screenshot folder on a pool thread. It then registers the saved path as an image export. A
 * non-cancelable spinner dialog covers the work until the write ends or setup throws. Any failure
 * shows a short "unsuccessful" toast.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.AsyncTask
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.Toast
import app.util.AppStorage
import com.fake.chat.garsaza.free.R
import dmax.dialog.SpotsDialog
import toolkit.export.data.manager.ExportManager
import toolkit.export.data.type.ExportType
import toolkit.export.ui.BaseExportActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

open class ScreenShotActivity : BaseExportActivity() {

    private lateinit var screenshotDir: File

    // Saves the view as a JPEG in the screenshot folder and registers it as an exported image
    fun captureScreenShot(view: View) {
        // The dialog is kept in a field so the task's callback can dismiss it later.
        progressDialog = SpotsDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        try {
            val now = Date()
            // The folder is created here as well, so a capture doesn't depend on the two-argument
            // onCreate having run.
            screenshotDir = File(AppStorage.screenshotPath)
            if (!screenshotDir.exists()) {
                screenshotDir.mkdirs()
            }
            // The file name is the current time in epoch milliseconds. Two captures in the same
            // millisecond therefore write to one file.
            val imagePath = screenshotDir.absolutePath + "/" + now.time + ".jpg"
            // The view is drawn right here, so this method must run on the main thread. A view
            // with zero width or height makes createBitmap throw, which the outer catch handles.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            object : AsyncTask<Bitmap?, Void?, String?>() {
                // A file that can't be written (full storage, no folder) gives null.
                override fun doInBackground(vararg params: Bitmap?): String? {
                    val imageFile = File(imagePath)
                    try {
                        if (!imageFile.exists()) {
                            imageFile.createNewFile()
                        }
                        FileOutputStream(imageFile).use {
                            // 100 is the highest JPEG quality. use closes the stream even if
                            // compress throws.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                            it.flush()
                        }
                    } catch (e: IOException) {
                        return null
                    }
                    return imageFile.absolutePath
                }

                // The ExportManager instance is created on the first export if none exists, then
                // the file path is registered. A failed write is told instead.
                override fun onPostExecute(savedPath: String?) {
                    super.onPostExecute(savedPath)
                    // The dialog is dismissed before the null check, so a failed write also clears
                    // it.
                    progressDialog?.dismiss()
                    if (savedPath == null) {
                        Toast.makeText(this@ScreenShotActivity, getString(R.string.unsuccessful), Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (ExportManager.instance == null) {
                        ExportManager.instance = ExportManager(context)
                    }
                    ExportManager.instance!!.newExported(
                        ExportType.IMAGE,
                        savedPath
                    )
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap)
        } catch (t: Throwable) {
            // This catch covers only errors thrown before the task starts, such as a failed bitmap
            // allocation. Failures inside the task reach onPostExecute as a null path instead.
            progressDialog?.dismiss()
            Toast.makeText(this, getString(R.string.unsuccessful), Toast.LENGTH_SHORT).show()
            t.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // Creates the screenshot folder if it is missing.
        screenshotDir = File(AppStorage.screenshotPath)
        if (!screenshotDir.exists()) {
            screenshotDir.mkdirs()
        }
    }

    /**
     * Null until the first capture creates the dialog.
     */
    private var progressDialog: SpotsDialog? = null
}
