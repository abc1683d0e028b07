/*
 * Builds the splash activity and idles the main looper so it can start the next one, then builds
 * MainActivity from that intent and makes it visible. After another idle it walks the decor view
 * for texts and draws it into a bitmap saved as a PNG.
 */
package com.garsaza.fakechat2020.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app in Robolectric, its host here, as the launcher would (README: "Start"): the
 * launcher activity, then the MainActivity it starts. Prints the texts the screen shows and writes
 * a PNG of it to target/app-start.png. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // visible() attaches the window so the decor view is laid out; a view that was never laid
        // out has zero size, and createBitmap would throw.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().visible().get()
        ShadowLooper.idleMainLooper()
        val root = main.window.decorView
        println("Screen of ${main.javaClass.simpleName}:")
        printTexts(root)
        // A full-screen decor view at 720x1280 px needs about 3.7 MB as ARGB_8888.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/app-start.png")
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A view that isn't VISIBLE is skipped along with all its children, and blank texts are
        // skipped too.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
