/*
 * Shows the profile fragment's native ad layout when the ad loads, and hides it when loading
 * fails. INVISIBLE keeps its space.
 */
package app.ui.friendinfo

import android.view.View

import com.garsaza.fakechat2020.ui.owner.ProfileFragment

import smarttools.bananaone.ui.widget.medium.OnLoadedResponse

class ProfileAdsListener(val fragment: ProfileFragment) : OnLoadedResponse {
    override fun onSuccess() {
        fragment.binding!!.myNativeAdsLayout.visibility = View.VISIBLE
    }

    override fun onFailed() {
        fragment.binding!!.myNativeAdsLayout.visibility = View.INVISIBLE
    }
}
