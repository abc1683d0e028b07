/*
 * Forwards the ready signal to MainActivity.onLoadReady, just as the first-load listener does.
 */
package lib.base.ui.listener

import com.garsaza.fakechat2020.ui.MainActivity

// Reload of an app state older than 10 minutes
class ReloadListener(private val activity: MainActivity) : StateListener {
    override fun onStateReady() {
        activity.onLoadReady()
    }
}
