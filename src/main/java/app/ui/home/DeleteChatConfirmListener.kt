/*
 * Confirms a chat deletion. Any button wired to it runs DeleteChatTask for the chat on the
 * thread-pool executor. On success it calls HomeViewModel.loadChats, which refreshes chatLists so
 * the deleted chat drops from the list.
 */
package app.ui.home

import android.content.DialogInterface
import android.os.AsyncTask
import app.chat.tasks.DeleteChatTask
import app.data.listener.SuccessListener
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.home.HomeFragment

class DeleteChatConfirmListener(
    val fragment: HomeFragment,
    val chatModel: ChatModel
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        DeleteChatTask(fragment.homeViewModel.repository, chatModel, object :
            SuccessListener {
            override fun onSuccess() {
                fragment.homeViewModel.loadChats()
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
