// Stand-in for the in-house ads SDK's interstitial controller (not rebuilt): shows no ad and
// calls the callback with false at once, so the navigation behind it goes on.
package lib.base.app

import core.kit.app.callback.DialogCallback

class InterstitialController {
    fun show(cb: DialogCallback) {
        cb.onResult(false)
    }
}
