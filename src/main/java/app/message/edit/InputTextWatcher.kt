/*
 * Watches the input text and sets the seen and delivered indicators from it.
 */
package app.message.edit

import android.text.Editable
import android.text.TextWatcher

import com.garsaza.fakechat2020.ui.message.MessageFragment

class InputTextWatcher (private val f:MessageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.toString().isNotEmpty()) {
            val text = s.toString().trim()
            // Whitespace-only text is non-empty but trims to "", so showSeenIndicator becomes
            // true; any visible character makes it false.
            f.binding!!.showSeenIndicator = text == ""
        } else {
            // Null or empty text shows the seen indicator and hides the delivered one.
            f.binding!!.showSeenIndicator = true
            f.binding!!.showDeliveredIndicator = false

        }
    }

}
