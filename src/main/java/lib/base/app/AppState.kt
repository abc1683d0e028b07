/*
 * An Application subclass that holds one InterstitialController and a pending callback for the
 * life of the process; load() updates fields whose setters are private, then calls the listener
 * synchronously on the caller's thread.
 */
package lib.base.app

import android.app.Application
import core.kit.app.callback.DialogCallback
import lib.base.ui.listener.StateListener

/**
 * The application's state: when the app info was last loaded, the pending gate callback, and
 * the interstitial controller. Nothing is fetched from a server: load() finishes at once and
 * reports to the listener.
 */
open class AppState : Application() {

    var pendingCallback: DialogCallback? = null

    val controller: InterstitialController = InterstitialController()

    var isLoaded: Boolean = false
        private set

    var loadTime: Long = 0L
        private set

    var listener: StateListener? = null

    fun load() {
        isLoaded = true
        // Wall-clock milliseconds; the age is currentTimeMillis() minus this, so a difference of
        // 600000 is ten minutes.
        loadTime = System.currentTimeMillis()
        listener?.onStateReady()
    }
}
