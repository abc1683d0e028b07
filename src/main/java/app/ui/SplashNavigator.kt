package app.ui

import android.content.Intent
import com.garsaza.fakechat2020.ui.MainActivity
import com.garsaza.fakechat2020.ui.SplashActivity
import toolkit.splash.callback.DialogCallback

class SplashNavigator(private val activity: SplashActivity) : DialogCallback {
    override fun onDialogResult(result: Boolean) {
        // MainActivity starts whatever the result is. The splash then finishes so Back does not
        // return to it.
        activity.startActivity(Intent(activity.context(), MainActivity::class.java))
        activity.finish()
    }
}
