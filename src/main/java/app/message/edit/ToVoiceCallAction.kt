/*
 * Navigation action from the message screen to the voice call screen, carrying one ChatModel.
 * getArguments stores it under the key chatModel, as Parcelable when the class supports that and
 * otherwise as Serializable; equals and hashCode depend only on that chat.
 */
package app.message.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import java.io.Serializable

class ToVoiceCallAction(
        val chatModel: ChatModel
) : NavDirections {
    override fun getActionId(): Int = R.id.action_messageFragment_to_vocieCallActivity

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first; the test is on the class, so every instance takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(ChatModel::class.java)) {
            result.putParcelable("chatModel", this.chatModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChatModel::class.java)) {
            result.putSerializable("chatModel", this.chatModel as Serializable)
        } else {
            throw UnsupportedOperationException(ChatModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && other is ToVoiceCallAction) {
            if (chatModel != other.chatModel) return false
            return true
        }
        return false
    }

    /**
     * Matches equals, which compares only chatModel.
     */
    override fun hashCode(): Int = chatModel.hashCode()

    override fun toString(): String = "ActionMessageFragmentToVocieCallActivity(chatModel=$chatModel)"
}
