/*
 * Two callbacks keyed by an integer position; the click variant also passes the View.
 */
package app.callback

import android.view.View

interface ItemListener {
    fun onItemSelected(position: Int)
    fun onItemClicked(view: View, position: Int)
}
