/*
 * Robolectric tests of screenshots taken from the home and chat screens, rendered natively on a
 * 360x640 dp xhdpi screen, which is 720x1280 px at density 2. Each tap must first ask for storage,
 * and only after the grant do a JPEG in the screenshot folder, a closed progress dialog and an
 * IMAGE entry in ExportManager appear. The last test makes the folder impossible to write.
 */
package app.ui.screenshot

import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import app.util.AppStorage
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.owner.AppRun
import dmax.dialog.SpotsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import toolkit.export.data.manager.ExportManager
import toolkit.export.data.type.ExportType
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenshotTest {

    /**
     * listFiles returns null when the path is missing or is a plain file, and orEmpty turns that
     * into an empty list.
     */
    private fun jpegs() = File(AppStorage.screenshotPath).listFiles { f -> f.name.endsWith(".jpg") }.orEmpty().toList()

    /** Waits for the progress dialog to close, then checks the one JPEG against the shown screen. */
    private fun assertShot(shown: View) {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        assertTrue(dialog is SpotsDialog)
        AppRun.waitFor("progress dialog dismissed") { !dialog!!.isShowing }
        // single() fails on zero files and on more than one.
        val file = jpegs().single()
        val bytes = file.readBytes()
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertTrue(bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte())
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The saved image has the view's exact width and height, so it was saved unscaled.
        assertEquals(shown.width, image.width)
        assertEquals(shown.height, image.height)
        val last = ExportManager.instance!!.exported.last()
        assertEquals(ExportType.IMAGE, last.type)
        assertEquals(file.absolutePath, last.path)
    }

    /** Taps the button, which asks for storage with request 124 and takes no shot, then grants it. */
    private fun tapThenGrant(main: android.app.Activity, button: Int) {
        main.findViewById<View>(button).performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(124, request.requestCode)
        assertTrue(jpegs().isEmpty())
        // Robolectric does not deliver the permission result itself, so the test grants the
        // permissions and calls the callback with every result set to granted.
        shadowOf(main.application).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(124, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    @Test
    fun homeCameraAsksForStorageThenSavesHomeAsJpegOnGrant() {
        val main = AppRun.start()
        tapThenGrant(main, R.id.myButtonHomeCamera)
        assertShot(main.findViewById(R.id.myLayoutRoot))
    }

    @Test
    fun chatScreenshotAsksForStorageThenTakesShotOnGrant() {
        val main = AppRun.start()
        val chat = AppRun.openChat(main, "Bob")
        tapThenGrant(main, R.id.myButtonMoreOption)
        assertShot(chat.binding!!.myLayoutRoot)
    }

    @Test
    fun aShotThatCannotBeWrittenClosesTheProgressAndSaysSo() {
        val main = AppRun.start()
        // A plain file at the folder's path means the folder can't be created or written.
        File(AppStorage.screenshotPath).apply { deleteRecursively(); parentFile!!.mkdirs(); writeText("") } // no folder
        // Granting in advance makes the tap go straight to taking the shot.
        shadowOf(main.application).grantPermissions(*AppStorage.permissions)
        main.findViewById<View>(R.id.myButtonHomeCamera).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // one task at a time: a spinner left showing never lets the looper go idle
        for (i in 0 until 1000) if (dialog.isShowing) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).runOneTask() }
        // The loop allows at most 1000 × 5 ms, about 5 s, for the failure to close the dialog.
        assertTrue(!dialog.isShowing)
        assertEquals(main.getString(R.string.unsuccessful), ShadowToast.getTextOfLatestToast())
        // Passes both when the manager was never created and when it holds no entries.
        assertTrue(ExportManager.instance?.exported.isNullOrEmpty())
    }
}
