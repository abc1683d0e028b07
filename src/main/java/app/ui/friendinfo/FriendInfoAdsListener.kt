/*
 * Shows the fragment's native ad layout when the ad loads, and hides it when loading fails.
 * INVISIBLE keeps the space it takes.
 */
package app.ui.friendinfo

import android.view.View

import com.garsaza.fakechat2020.ui.owner.FriendAndGroupInforFragment

import smarttools.bananaone.ui.widget.medium.OnLoadedResponse

class FriendInfoAdsListener(val fragment: FriendAndGroupInforFragment) : OnLoadedResponse {
    override fun onSuccess() {
        // binding!! throws if the ad callback arrives after the fragment's binding has been
        // cleared.
        fragment.binding!!.myNativeAdsLayout.visibility = View.VISIBLE
    }

    override fun onFailed() {
        fragment.binding!!.myNativeAdsLayout.visibility = View.INVISIBLE
    }
}
