/*
 * Dialog button handler that deletes the fragment's current message through its view model and
 * navigates up from the fragment once the delete reports success.
 */
package app.message.edit

import android.content.DialogInterface
import androidx.navigation.fragment.NavHostFragment
import app.data.listener.SuccessListener
import com.garsaza.fakechat2020.ui.message.EditMessageFragment

class DeleteMessageListener(private val fragment: EditMessageFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.deleteMessage(fragment.messageModel, object : SuccessListener {
            override fun onSuccess() {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        })
    }
}
