/*
 * Reads the screen's required chat back out of a Bundle under the key "friendChat" and wraps it in
 * MessageFragmentArgs. fromBundle throws IllegalArgumentException when the key is absent or holds
 * null.
 */
package app.message.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

import com.garsaza.fakechat2020.data.model.ChatModel

import java.io.Serializable

@SuppressWarnings("unchecked")
data class MessageFragmentArgs(val friendChat:ChatModel): NavArgs {



    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageFragmentArgs {
            // The class loader is set before reading so that Parcelable values can be rebuilt with
            // this app's classes.
            bundle.classLoader = MessageFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("friendChat")) {
                throw IllegalArgumentException("Required argument \"friendChat\" is missing and does not have an android:defaultValue")
            }
            val friendChat: ChatModel?
            if (Parcelable::class.java.isAssignableFrom(ChatModel::class.java) || Serializable::class.java.isAssignableFrom(
                    ChatModel::class.java
                )
            ) {
                friendChat = bundle.get("friendChat") as ChatModel?
            } else {
                throw UnsupportedOperationException(ChatModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (friendChat == null) {
                throw IllegalArgumentException("Argument \"friendChat\" is marked as non-null but was passed a null value.")
            }
            return MessageFragmentArgs(friendChat)
        }
    }
}
