/*
 * Shows the edit screen's native ad container once the ad loads and hides it on failure, using
 * INVISIBLE so its space stays reserved.
 */
package app.message.edit

import android.view.View
import com.garsaza.fakechat2020.ui.message.EditMessageFragment
import smarttools.bananaone.ui.widget.medium.OnLoadedResponse

class AdStatusCallback(val fragment: EditMessageFragment) : OnLoadedResponse {
    override fun onFailed() {
        fragment.binding!!.myNativeAdsLayout.visibility = View.INVISIBLE
    }

    override fun onSuccess() {
        fragment.binding!!.myNativeAdsLayout.visibility = View.VISIBLE
    }
}
