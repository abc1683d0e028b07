package app.ui

import android.content.DialogInterface
import com.garsaza.fakechat2020.ui.MainActivity
import toolkit.appinfo.model.ChatUserInfo

internal class RateClickListener(
    private val activity: MainActivity,
    private val appInfo: ChatUserInfo?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val link = appInfo?.nextone

        // A null appInfo, or a null or empty nextone, falls back to the call with the package
        // name.
        if (link == null || link.isEmpty()) f.t.b.a.t0.a.r(activity.context(), activity.packageName)
        else f.t.b.a.t0.a.x(activity.context(), link)
    }
}
