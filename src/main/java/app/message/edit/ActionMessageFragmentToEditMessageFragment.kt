/*
 * Describes the navigation from the message screen to the message editor. It carries the message
 * and chat being edited, packs both into a Bundle under the keys "messageModel" and "chatModel",
 * and names the navigation action that uses them.
 */
package app.message.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections

import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel

import java.io.Serializable

data class ActionMessageFragmentToEditMessageFragment(
    val messageModel: MessageModel,
    val chatModel: ChatModel
): NavDirections {

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check tests the class, not the value, so the branch is fixed by what MessageModel
        // implements, and Parcelable wins if both apply. A model implementing neither throws when
        // navigation asks for arguments.
        if (Parcelable::class.java.isAssignableFrom(MessageModel::class.java)) {
            result.putParcelable("messageModel", messageModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MessageModel::class.java)) {
            result.putSerializable("messageModel", messageModel as Serializable)
        } else {
            throw UnsupportedOperationException(MessageModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ChatModel::class.java)) {
            result.putParcelable("chatModel", chatModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChatModel::class.java)) {
            result.putSerializable("chatModel", chatModel as Serializable)
        } else {
            throw UnsupportedOperationException(ChatModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int =
        R.id.action_messageFragment_to_editMessageFragment
}
