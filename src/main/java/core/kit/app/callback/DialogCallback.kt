/*
 * A single-method interface, so a gate can report back through any implementer.
 */
package core.kit.app.callback

/**
 * Called once a gate (interstitial ad, splash) is over. isShow is true when something was shown,
 * so callers may wait a little before navigating.
 */
interface DialogCallback {
    fun onResult(isShow: Boolean)
}
