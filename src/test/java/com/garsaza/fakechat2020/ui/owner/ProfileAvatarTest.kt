/*
 * Drives the app under Robolectric through two avatar picks in a row. It opens the profile from
 * home, then feeds a solid red and then a solid blue PNG through pickAndCrop. After each pick it
 * checks that a new stored avatar file exists and that the centre pixel of the avatar view has
 * that colour. Finally it goes back and checks that home shows the blue avatar.
 */
package com.garsaza.fakechat2020.ui.owner

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.navigation.findNavController
import app.util.AppStorage
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.MainActivity
import com.garsaza.fakechat2020.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import preference.store.MyPreference
import java.io.File

/**
 * Native graphics mode draws real pixels, so the centre-pixel colour checks can work, and the
 * fixed qualifiers keep the screen size the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileAvatarTest {

    /** Picks an image of one colour as the user would: gallery (request 3), then the cropper (203). */
    private fun pickAvatar(main: MainActivity, colour: Int) {
        // The colour in hex goes into the file name, so the red and blue picks are separate source
        // files.
        val file = File(main.cacheDir, "picked_${Integer.toHexString(colour)}.png")
        file.outputStream().use {
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        AppRun.pickAndCrop(main, main.findViewById<ImageView>(R.id.myImageViewAvatar), file)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    }

    private fun isColour(view: ImageView, colour: Int): Boolean {
        val p = AppRun.pixelAtCentre(view)
        // Only the red and blue channels are compared, each within a margin under 24, since the
        // two test colours differ there; green is ignored.
        return Math.abs(Color.red(p) - Color.red(colour)) < 24 && Math.abs(Color.blue(p) - Color.blue(colour)) < 24
    }

    @Test
    fun twoAvatarsPickedOneAfterTheOtherShowOnProfileAndHome() {
        val main = AppRun.start()
        shadowOf(main.application).grantPermissions(*AppStorage.storagePermissions)
        main.findViewById<ImageView>(R.id.myButtonHomeEdit).performClick()
        AppRun.waitFor("profile open") { AppRun.screen(main) is ProfileFragment }
        val avatar = { main.findViewById<ImageView>(R.id.myImageViewAvatar) }

        pickAvatar(main, Color.RED)
        val first = MyPreference.getInstance(main).avatarPath
        assertTrue(File(first).exists())
        AppRun.waitFor("red avatar on profile") { isColour(avatar(), Color.RED) }

        pickAvatar(main, Color.BLUE)
        val second = MyPreference.getInstance(main).avatarPath
        // The second pick must store a new path rather than reuse the first, and that file must
        // exist too.
        assertTrue(second != first && File(second).exists())
        AppRun.waitFor("blue avatar on profile") { isColour(avatar(), Color.BLUE) }

        main.findViewById<ImageView>(R.id.myButtonBack).performClick()
        AppRun.waitFor("home again") { AppRun.screen(main) is HomeFragment }
        assertEquals(R.id.nav_home, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        // The same view id is looked up again, now on the home screen, so home must also show the
        // blue image.
        AppRun.waitFor("blue avatar on home") { isColour(avatar(), Color.BLUE) }
    }
}
