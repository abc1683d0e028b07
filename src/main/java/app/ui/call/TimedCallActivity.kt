package app.ui.call

import android.os.Bundle
import android.os.PersistableBundle
import app.ui.ScreenShotActivity

/**
 * there's timer on calls
 *
 * we need to finish activity if reach timer
 */
open class TimedCallActivity : ScreenShotActivity() {

    /**
     * Shared cap for call screens: 10 * 60 * 1000 = 600000 ms. CallTimer measures elapsed time
     * against it.
     */
    val timeoutMillis : Long = (10 * 60 * 1000L) //10 minute max

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    //disable back button
    override fun onBackPressed() {
    }
}
