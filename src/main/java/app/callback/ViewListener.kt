/*
 * A single-method callback that receives a View together with its integer position.
 */
package app.callback

import android.view.View

interface ViewListener {
    fun onViewClicked(view: View, position: Int)
}
