/*
 * Each touch on the input shows the delivered indicator, lets the field grow to six lines, and
 * restarts the typing timer: any pending what=0 message is dropped and a new one is posted after
 * typingDelayMillis.
 */
package app.message.edit

import android.view.MotionEvent
import android.view.View

import com.garsaza.fakechat2020.ui.message.MessageFragment

class EditTextTouchListener(val f:MessageFragment) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        f.binding!!.showDeliveredIndicator = true
        f.binding!!.editMessage.setSingleLine(false)
        f.binding!!.editMessage.setMaxLines(6)
        f.typingHandler.removeMessages(0)
        val message = f.typingHandler.obtainMessage()
        message.what = 0
        f.typingHandler.sendMessageDelayed(message, f.typingDelayMillis)
        // Returning false leaves the touch unconsumed, so the EditText still handles focus and the
        // cursor.
        return false
    }
}
