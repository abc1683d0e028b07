/*
 * Callback that sends the message screen to the editor for one message once the permission dialog
 * reports a result. Both branches build the same ActionMessageFragmentToEditMessageFragment from
 * the message and the fragment's chat.
 */
package app.message.edit

import android.os.Handler
import androidx.navigation.fragment.findNavController

import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.MessageModel
import com.garsaza.fakechat2020.ui.message.MessageFragment
import core.kit.app.callback.DialogCallback

/**
 * Opens the message editor whatever the result. Only the shown path waits 50 ms before
 * navigating.
 */
class EditMessagePermissionListener(
    private val f: MessageFragment,
    private val message: MessageModel
) : DialogCallback {
    override fun onResult(isShow: Boolean) {
        if (isShow) {
            // Handler() binds to the calling thread's Looper, so the delayed block runs on that
            // thread.
            Handler().postDelayed({
                // It navigates only while the current destination is still the message screen, so
                // a repeated result or a screen already left causes no navigation. A null
                // destination throws.
                if ((f.findNavController().currentDestination!!.id == R.id.messageFragment)) {
                    val action =
                        ActionMessageFragmentToEditMessageFragment(
                            message,
                            f.chatModel
                        )
                    f.findNavController().navigate(action)
                }
            }, 50)
        } else {

            if ((f.findNavController().currentDestination!!.id == R.id.messageFragment)) {
                val action =
                    ActionMessageFragmentToEditMessageFragment(
                        message,
                        f.chatModel
                    )
                f.findNavController().navigate(action)
            }

        }
    }
}
