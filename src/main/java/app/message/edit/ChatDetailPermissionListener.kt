package app.message.edit

import androidx.navigation.fragment.findNavController

import com.garsaza.fakechat2020.ui.message.MessageFragment
import core.kit.app.callback.DialogCallback

class ChatDetailPermissionListener(private val f:MessageFragment) : DialogCallback {

    /**
     * Opens the voice call screen for the current chat whatever the result.
     */
    override fun onResult(isShow: Boolean) {
        val action =
            ToVoiceCallAction(
                f.chatModel
            )
        f.findNavController().navigate(action)
    }

}
