/*
 * A single-callback interface that AppState.load calls after updating its fields.
 */
package lib.base.ui.listener

/**
 * Told by AppState.load() that the app state is ready.
 */
interface StateListener {
    fun onStateReady()
}
