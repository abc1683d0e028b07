/*
 * A single-method callback interface that takes no arguments and returns nothing.
 */
package app.callback

interface CompleteCallback {
    fun onComplete()
}
