package app.ui.home

import android.os.Handler
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.home.HomeFragment

class ChatModelUpdateCallback(
    val fragment: HomeFragment,
    val chatModel: ChatModel
) : o.a.c.b.a {
    /**
     * Opens the chat, after 50 ms when delayed. There is no destination check on either path.
     */
    override fun a(delayed: Boolean) {
        if(delayed)
            Handler().postDelayed({
                fragment.navigateToChat(chatModel)
            },50)
        else fragment.navigateToChat(chatModel)
    }
}
