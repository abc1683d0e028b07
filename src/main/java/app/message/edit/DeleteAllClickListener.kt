/*
 * Positive-button handler of the delete-all dialog. It runs DeleteMessageByIdTask for the current
 * chat's id, and MessageRefreshCallback reloads the message list when the task reports success.
 */
package app.message.edit

import android.content.DialogInterface
import android.os.AsyncTask

import app.chat.tasks.DeleteMessageByIdTask
import com.garsaza.fakechat2020.ui.message.MessageFragment

class DeleteAllClickListener(val f:MessageFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val messageViewModel:EditMessageViewModel = f.messageViewModel
        // The id is narrowed to Int and widened back to Long, so ids beyond the Int range wrap
        // before reaching the task.
        val chatId = f.chatModel.id.toInt()
        // THREAD_POOL_EXECUTOR runs the task in parallel rather than queuing it behind other
        // AsyncTasks.
        DeleteMessageByIdTask(
            messageViewModel.repository,
            chatId.toLong(),
            MessageRefreshCallback(f)
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
