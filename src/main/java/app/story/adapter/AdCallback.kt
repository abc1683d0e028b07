/*
 * Shows an ads header's native ad layout when the ad loads and removes it with GONE on failure, so
 * the row takes no space.
 */
package app.story.adapter

import android.view.View
import smarttools.bananaone.ui.widget.medium.OnLoadedResponse

class AdCallback(val holder: HomeChatAdapter.AdsHolder) : OnLoadedResponse {
    override fun onFailed() {
        holder.adsLayout.setVisibility(View.GONE)
    }

    override fun onSuccess() {
        holder.adsLayout.setVisibility(View.VISIBLE)
    }
}
