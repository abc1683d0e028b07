/*
 * Adapts a Kotlin function to View.OnClickListener, passing the clicked view on.
 */
package app.ui

import android.view.View

class InvokeClickListener(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        function(view)
    }
}
