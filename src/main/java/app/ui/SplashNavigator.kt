/*
 * Once the splash dialog callback fires, it opens MainActivity and finishes the splash activity,
 * whatever isShow is.
 */
package app.ui

import android.content.Intent
import com.garsaza.fakechat2020.ui.MainActivity
import com.garsaza.fakechat2020.ui.SplashActivity
import core.kit.app.callback.DialogCallback

class SplashNavigator(private val activity: SplashActivity) : DialogCallback {
    override fun onResult(isShow: Boolean) {
        activity.startActivity(Intent(activity.context(), MainActivity::class.java))
        activity.finish()
    }
}
