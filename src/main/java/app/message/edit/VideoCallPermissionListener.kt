/*
 * Navigates with ActionOnlyNavDirections, which carries only the action id and an empty argument
 * Bundle. The video call screen therefore receives no chat data, unlike the editor action.
 */
package app.message.edit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.message.MessageFragment
import core.kit.app.callback.DialogCallback

class VideoCallPermissionListener(private val f:MessageFragment) : DialogCallback {

    /**
     * Navigates to the video call screen whatever the result.
     */
    override fun onResult(isShow: Boolean) {
        val action =
            ActionOnlyNavDirections(R.id.action_messageFragment_to_videoCallActivity)
        f.findNavController().navigate(action)
    }
}
