package app.message.edit

import androidx.navigation.fragment.findNavController

import com.garsaza.fakechat2020.ui.message.MessageFragment
import core.base.dialog.callback.DialogCallback

class ChatDetailPermissionListener(private val f:MessageFragment) : DialogCallback {

    /**
     * Opens the chat info screen for the current chat whatever the permission result.
     */
    override fun onPermissionResult(isGranted: Boolean) {
        val action =
            ActionMessageFragmentToChatInfoFragment(
                f.chatModel
            )
        f.findNavController().navigate(action)
    }

}
