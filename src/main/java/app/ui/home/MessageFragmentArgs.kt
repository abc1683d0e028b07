/*
 * Navigation directions for the home-to-message action, carrying the chat to open under the
 * friendChat key.
 */
package app.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import java.io.Serializable

data class MessageFragmentArgs(
    val friendChat : ChatModel?
) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_nav_home_to_messageFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on ChatModel's class, not on the instance, so every call takes the same
        // branch. Parcelable wins when the class implements both interfaces, and Serializable is
        // tried next.
        if (Parcelable::class.java.isAssignableFrom(ChatModel::class.java)) {
            result.putParcelable("friendChat",
                this.friendChat as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(ChatModel::class.java)) {
            result.putSerializable("friendChat",
                this.friendChat as Serializable
            )
        } else {
            // Reached only when ChatModel implements neither interface, so in that case no Bundle
            // is ever returned.
            throw UnsupportedOperationException(ChatModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String =
        "ActionNavHomeToMessageFragment(friendChat=$friendChat)"
}
