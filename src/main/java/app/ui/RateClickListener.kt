package app.ui

import android.content.DialogInterface
import com.garsaza.fakechat2020.ui.MainActivity
import store.StoreLinks
import toolkit.appinfo.model.ChatUserInfo

internal class RateClickListener(
    private val activity: MainActivity,
    private val appInfo: ChatUserInfo?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val link = appInfo?.nextone

        // A null appInfo, or a null or empty nextone, falls back to the store page of
        // this package.
        if (link == null || link.isEmpty()) StoreLinks.openStorePage(activity.context(), activity.packageName)
        else StoreLinks.openLink(activity.context(), link)
    }
}
