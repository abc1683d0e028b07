/*
 * Robolectric tests of the voice and video call screens reached from a chat. openCall starts the
 * app, opens Alice's chat, taps a call button and checks that the intent the main activity fired
 * names the expected class. It then builds that activity from the same intent, so the intent's
 * extras reach it.
 */
package app.ui.call

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.MainActivity
import com.garsaza.fakechat2020.ui.owner.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallScreensTest {

    /** Opens the chat, taps the button, and starts the activity the message screen asked for. */
    private fun <T : TimedCallActivity> openCall(button: Int, type: Class<T>): T {
        val main: MainActivity = AppRun.start()
        AppRun.openChat(main, "Alice")
        main.findViewById<View>(button).performClick()
        shadowOf(getMainLooper()).idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun voiceCallShowsChatAndTimerIgnoresBackAndClosesAtCap() {
        val call = openCall(R.id.myButtonCall, VocieCallActivity::class.java)
        val timer = call.findViewById<TextView>(R.id.textViewTimer)
        assertEquals("Alice", call.findViewById<TextView>(R.id.textViewName).text.toString())
        assertEquals("00:00", timer.text.toString())
        // The timeline: 65 s shows 01:05, eight more minutes show 09:05 (545 s), and 55 s more
        // reach 600 s, when the screen finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(65))
        assertEquals("01:05", timer.text.toString())
        // Back is pressed mid-call, and the activity must keep running.
        call.onBackPressed()
        assertFalse(call.isFinishing)
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(8))
        assertEquals("09:05", timer.text.toString())
        assertFalse(call.isFinishing)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(55))
        assertTrue(call.isFinishing)
    }

    @Test
    fun voiceAndVideoCallsOpenFromMessageScreenAndEndWithEndCallButton() {
        // Each pair starts a fresh app through openCall, so the two calls never share an activity.
        for ((button, type) in listOf(R.id.myButtonCall to VocieCallActivity::class.java, R.id.myButtonVideoCall to VideoCallActivity::class.java)) {
            val call = openCall(button, type)
            // The end-call button alone finishes the screen, without waiting on the timer.
            call.findViewById<View>(R.id.buttonEndCall).performClick()
            assertTrue(call.isFinishing)
        }
    }
}
