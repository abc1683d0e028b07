/*
 * Follows a cold start through both activities: SplashActivity is built and its main looper
 * drained, then the activity it started is taken from its shadow and must be MainActivity. That
 * same intent then builds MainActivity, whose nav host must rest on the home destination with
 * MyPreference's stored home title in the title view.
 */
package com.garsaza.fakechat2020.ui

import android.widget.TextView
import androidx.navigation.findNavController
import com.fake.chat.garsaza.free.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import preference.store.MyPreference

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensMainActivityOnHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Drained first, so anything the splash posts to the main looper has run before its next
        // started activity is read.
        ShadowLooper.idleMainLooper()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_home, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        assertEquals(MyPreference.getInstance(main).homeTitle,
            main.findViewById<TextView>(R.id.myTextViewTitle).text.toString())
    }
}
