/*
 * Drives the app under Robolectric the way a user reaches it. start clears leftover singletons,
 * runs the splash activity and builds MainActivity from the intent the splash itself started,
 * keeping that controller for later recreation. The other helpers take the MainActivity that start
 * returns: screen reads the fragment currently inside the navigation host, pickAndCrop and
 * openChat move a flow forward, and waitFor lets background work land by idling the main looper in
 * short steps. Checks read results back through views, fragments or pixels rather than by calling
 * app internals directly.
 */
package com.garsaza.fakechat2020.ui.owner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.Fragment
import app.chat.tasks.ChatRepositoryHolder
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.db.room.FakeChatRoomDb
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.MainActivity
import com.garsaza.fakechat2020.ui.SplashActivity
import com.garsaza.fakechat2020.ui.home.HomeFragment
import com.garsaza.fakechat2020.ui.message.MessageFragment
import com.squareup.picasso.PicassoProvider
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import preference.store.MyPreference
import toolkit.export.data.manager.ExportManager
import java.io.File
import java.util.concurrent.TimeUnit

/** Test helper: starts the app from its launcher as a user would, and reaches its screens. */
object AppRun {
    /** The started MainActivity's controller, for a rebuild as a configuration change does. */
    lateinit var controller: ActivityController<MainActivity>

    fun start(): MainActivity {
        // Singletons of an earlier test point at that test's app
        MyPreference.instance = null
        FakeChatRoomDb.instance = null
        ExportManager.instance = null
        // Picasso's provider is set up here, before either activity is created, so it already
        // exists when they run.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs what the splash posted to the main looper, so its start of MainActivity is recorded
        // before it is read.
        ShadowLooper.idleMainLooper()
        // MainActivity is built from the intent the splash really started, not a fresh one, so
        // whatever that intent carries reaches it as in a real launch.
        controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        // visible() attaches the window so views are measured and laid out, which pixelAtCentre
        // needs for a non-zero size.
        val main = controller.setup().visible().get()
        ShadowLooper.idleMainLooper()
        return main
    }

    /** Answers the image pick that a tap on tap starts (request 3) with file, then runs the cropper (203) as the app does. */
    fun pickAndCrop(main: MainActivity, tap: View, file: File) {
        tap.performClick()
        // The tap must start an activity for result; if it starts nothing, the request-code check
        // below fails.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(3, pick.requestCode)
        // The pick is answered with the file's URI as data, which leads the app to start the
        // cropper next.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val crop = shadowOf(main).nextStartedActivityForResult
        assertEquals(203, crop.requestCode)
        // create() alone is used; the result code and intent the cropper has set at that point are
        // forwarded to main below as the answer to request 203.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).create().get()
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    /**
     * Takes the first child fragment of the navigation host; the !! and the index throw if the
     * host is missing or empty.
     */
    fun screen(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]

    /** Idles the main looper while background threads (AsyncTask, Picasso) finish. */
    fun waitFor(what: String, cond: () -> Boolean) {
        // At most 300 rounds of 10 ms looper time plus a 10 ms real sleep, so about 3 s of real
        // waiting before the final assert fails with what as its message.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (cond()) return
            Thread.sleep(10)
        }
        assertTrue(what, cond())
    }

    /** Saves a chat as the app does, then opens it from home as a tap on its row does. */
    fun openChat(main: MainActivity, name: String): MessageFragment {
        val chat = ChatModel().apply { this.name = name }
        // The insert runs on its own thread and is joined before going on, so the returned id is
        // already on chat when openFriendChat gets it.
        val saver = Thread { chat.id = ChatRepositoryHolder(main.application).chatRepository.insert(chat) }
        saver.start(); saver.join()
        (screen(main) as HomeFragment).openFriendChat(chat)
        waitFor("message screen open") { screen(main) is MessageFragment }
        return screen(main) as MessageFragment
    }

    /**
     * Draws the view into an ARGB bitmap of its own size and samples its middle; a 100 by 80 view
     * is read at (50, 40). A zero width or height makes createBitmap throw, so the view must be
     * laid out first.
     */
    fun pixelAtCentre(view: View): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width / 2, view.height / 2)
    }
}
