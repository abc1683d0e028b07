/*
 * A single-method callback that receives an integer position.
 */
package app.callback

interface PositionListener {
    fun onPositionSelected(position: Int)
}
