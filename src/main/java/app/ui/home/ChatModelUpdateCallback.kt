package app.ui.home

import android.os.Handler
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.home.HomeFragment
import core.kit.app.callback.DialogCallback

class ChatModelUpdateCallback(
    val fragment: HomeFragment,
    val chatModel: ChatModel
) : DialogCallback {
    /**
     * Opens the chat's info screen, after 50 ms when delayed. The destination check is in openFriendAndGroupInfo.
     */
    override fun onResult(delayed: Boolean) {
        if(delayed)
            Handler().postDelayed({
                fragment.openFriendAndGroupInfo(chatModel)
            },50)
        else fragment.openFriendAndGroupInfo(chatModel)
    }
}
