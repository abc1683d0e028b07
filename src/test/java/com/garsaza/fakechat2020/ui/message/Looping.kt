/*
 * Runs the main looper for the message tests: idle moves its clock 100 ms, and waitUntil repeats
 * until done holds.
 */
package com.garsaza.fakechat2020.ui.message

import android.os.Looper.getMainLooper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers of the message screens: run the main looper, its clock moving on. */
internal fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))

/** Runs the main looper while background tasks finish, until done holds (5 s at most). */
internal fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Real sleep lets background threads progress, then 20 ms of looper time run their posted
        // work.
        Thread.sleep(10)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
