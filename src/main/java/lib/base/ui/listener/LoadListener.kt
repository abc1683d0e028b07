/*
 * Forwards AppState's ready signal to MainActivity.onLoadReady.
 */
package lib.base.ui.listener

import com.garsaza.fakechat2020.ui.MainActivity

// First load of the app state
class LoadListener(private val activity: MainActivity) : StateListener {
    override fun onStateReady() {
        activity.onLoadReady()
    }
}
