package app.message.edit

import android.graphics.Rect
import android.view.ViewTreeObserver

import com.garsaza.fakechat2020.ui.message.MessageFragment

/**
 * Detects the soft keyboard by how much the visible frame shrinks. isKeyboardOpen tracks whether
 * the keyboard is open, so each branch runs once per change.
 */
class KeyboardLayoutListener(val f:MessageFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        f.binding!!.root.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = f.binding!!.root.rootView.height

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight = screenHeight - (r.bottom - r.top)

        if (keypadHeight > screenHeight / 3) {
            if (!f.isKeyboardOpen) {
                f.binding!!.recyclerView.scrollToPosition(f.messages.size - 1)
                f.isKeyboardOpen = true
                f.binding!!.editMessage.setSingleLine(false)
                f.binding!!.editMessage.setMaxLines(6)
            }
        } else {
            if (f.isKeyboardOpen) {
                f.isKeyboardOpen = false
                f.binding!!.editMessage.setSingleLine(true)
                // The typing message is resent only while the seen indicator is visible, so it
                // fires 10 ms after the keyboard closes.
                if (f.binding!!.showSeenIndicator == true) {
                    f.typingHandler.removeMessages(f.typingMessageWhat)
                    val message = f.typingHandler.obtainMessage()
                    message.what = f.typingMessageWhat
                    f.typingHandler.sendMessageDelayed(message, 10)
                }
                f.binding!!.recyclerView.scrollToPosition(f.messages.size - 1)
            }
        }
    }

}
