package app.story.adapter

import android.view.View

/**
 * Collapses the ad slot on failure so it takes up no space.
 */
class AdCallback(val holder: HomeChatAdapter.AdsHolder) : o.a.a.a {
    override fun onFailed() {
        holder.adsLayout.setVisibility(View.GONE)
    }

    override fun onSuccess() {
        holder.adsLayout.setVisibility(View.VISIBLE)
    }
}
